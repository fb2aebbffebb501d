// Stand-in for the Play Games snapshot-contents type.
package d.b.b.a.g.e;

public interface b_2 {
}
