// Stand-in for the Play Games opened-snapshot type.
package d.b.b.a.g.e;

public interface a_2 {
}
