// Stand-in for the Play Games achievements screen: lists the achievements recorded for the player
// named in the intent; Back closes it.
package d.b.b.a.g;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

public class AchievementsScreen extends Activity {
    static final String PLAYER = "player";

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        TextView text = new TextView(this);
        text.setText("Achievements unlocked:\n"
                + TextUtils.join("\n", a_2.unlocked(this, getIntent().getStringExtra(PLAYER))));
        setContentView(text);
    }
}
