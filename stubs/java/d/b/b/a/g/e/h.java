// Stand-in for the Play Games metadata change applied on commit. The cover image and progress
// value are not kept.
package d.b.b.a.g.e;

import android.graphics.Bitmap;

public class h {
    public final String description;
    public final long playedTime;
    public final long lastModified;

    public h(String description, Long playedTime, Bitmap cover, Long progress, Long lastModified) {
        this.description = description;
        this.playedTime = playedTime;
        this.lastModified = lastModified;
    }
}
