// Stand-in for the Play Games snapshot metadata: unique name, description, played time and
// last-modified time (ms).
package d.b.b.a.g.e;

public class e_2 {
    public String k;
    public final String description;
    public final long playedTime;
    public final long lastModified;

    public e_2(String name, String description, long playedTime, long lastModified) {
        k = name;
        this.description = description;
        this.playedTime = playedTime;
        this.lastModified = lastModified;
    }
}
