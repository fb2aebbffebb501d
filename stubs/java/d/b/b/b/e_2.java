// Stand-in for a UMP consent form or update error (the stand-ins never report one).
package d.b.b.b;

public class e_2 {
    public String a;
}
