// Stand-in for the holder of the UMP consent-info update listeners.
package d.b.b.b;

public interface c_2 {
    interface a_2 {
        void a(e_2 formError);
    }

    interface b_2 {
        void a();
    }
}
