// Stand-in for the Play Games opened snapshot: its metadata and contents.
package d.b.b.a.g.e;

public class d_2 implements a_2 {
    public e_2 a;
    private final c_2 contents;

    public d_2(e_2 metadata, c_2 contents) {
        a = metadata;
        this.contents = contents;
    }

    public b_2 P() {
        return contents;
    }
}
