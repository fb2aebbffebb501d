/*
 * Whenever the system UI visibility changes, reapplies the flag value 5894 to the decor view, so
 * any reported change is answered by restoring those same flags.
 */
package app.ui.activity;

import android.view.View;

import com.callarex.SB.SBActivity;

public class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener
{
    public final SBActivity activity;

    public UiVisibilityListener(SBActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility)
    {
        activity.getWindow().getDecorView().setSystemUiVisibility
                (5894);
    }
}
