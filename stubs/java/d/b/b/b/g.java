// Stand-in for the UMP callback of a loaded consent form.
package d.b.b.b;

public interface g {
    void a(b_2 form);
}
