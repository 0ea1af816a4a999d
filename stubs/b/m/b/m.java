// Stand-in for a shrunk library object that TextHelper.concatWithObject prints; it prints as Object does.
package b.m.b;

public class m {
}
