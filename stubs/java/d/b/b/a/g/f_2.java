// Stand-in for the Play Games games client: it only keeps the view that popups would attach to.
package d.b.b.a.g;

import android.view.View;

import com.google.android.gms.tasks.OneShotTask;
import com.google.android.gms.tasks.Task;

public class f_2 {
    View popupView;

    public Task<Void> a(int kind, C call) {
        popupView = call.view;
        return OneShotTask.of(null);
    }
}
