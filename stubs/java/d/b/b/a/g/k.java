// Stand-in for the Play Games players client; the app only keeps it.
package d.b.b.a.g;

public class k {
}
