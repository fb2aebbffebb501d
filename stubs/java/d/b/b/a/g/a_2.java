// Stand-in for the Play Games achievements client: unlocks are recorded per player in the app's
// SharedPreferences and listed by AchievementsScreen.
package d.b.b.a.g;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OneShotTask;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

public class a_2 {
    private final Context context;
    private final String player;

    public a_2(Context context, GoogleSignInAccount account) {
        this.context = context.getApplicationContext();
        player = account.getId();
    }

    public Task<Intent> b() {
        return OneShotTask.of(new Intent(context, AchievementsScreen.class).putExtra(AchievementsScreen.PLAYER, player));
    }

    public Task<Void> a(String achievementId) {
        Set<String> ids = unlocked(context, player);
        ids.add(achievementId);
        prefs(context).edit().putStringSet(player, ids).apply();
        return OneShotTask.of(null);
    }

    static Set<String> unlocked(Context context, String player) {
        return new TreeSet<>(prefs(context).getStringSet(player, Collections.emptySet()));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("play_achievements", Context.MODE_PRIVATE);
    }
}
