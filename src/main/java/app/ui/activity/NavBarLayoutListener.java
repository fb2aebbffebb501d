/*
 * On each global layout pass, estimates how much of the root view is covered and tells the
 * activity how much of the bottom is obscured. When the covered height is small, it clears the
 * inset and reapplies the system UI flags instead.
 */
package app.ui.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.callarex.SB.SBActivity;

public class NavBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final SBActivity activity;
    public final View view;

    public NavBarLayoutListener(SBActivity _activity, View _view)
    {
        activity = _activity;
        view = _view;
    }

    @Override
    public void onGlobalLayout ()
    {
        try
        {
            Thread.sleep(50);
        }
        catch (Exception e )
        {
        }
        

        Rect r = new Rect();

        view.getWindowVisibleDisplayFrame(r);

        // Example: root height 2000 and visible frame top 0, bottom 1200 give 800. That is not
        // below 100, so with mKeyboardRatio 1.0 and a navigation bar y of 100 the call is
        // PostObscureBottom(900).
        int heightDiff = view.getRootView().getHeight() - (r.bottom - r.top);

        if (heightDiff < 100)
        {

            // Keyboard hidden: clear the bottom inset and restore immersive mode
            activity.PostObscureBottom(0);
            activity.getWindow().getDecorView().setSystemUiVisibility(5894);
            activity.getWindow().getDecorView().setSystemUiVisibility(5894);


        }
        else
        {
            // The navigation bar size is queried again on every pass that takes this branch, and
            // the result is stored on the activity.
            activity.mNavigationBarSize = activity.getNavigationBarSize(activity.getBaseContext());
            activity.PostObscureBottom((int) (activity.mKeyboardRatio * heightDiff) + activity.mNavigationBarSize.y);
        }

    }
}
