// Stand-in for the UMP callback of a consent form that failed to load.
package d.b.b.b;

public interface f {
    void a(e_2 formError);
}
