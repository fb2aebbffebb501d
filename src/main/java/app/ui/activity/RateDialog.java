/*
 * Builds and shows the rate prompt when run: a vertical layout holding an invitation text, three
 * buttons (rate, later, never) and a thank-you text. Each button gets a listener holding this
 * object and the same dialog, so any of them can close it. Listeners reach the activity through
 * the public activity field. Like any Android view code, run needs the UI thread.
 */
package app.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callarex.SB.SBActivity;

public class RateDialog implements Runnable
{

    public final SBActivity activity;
    public final String appName;
    /**
     * displayName starts equal to appName and is not final, so it can be replaced before run
     * builds the title, texts and rate button label.
     */
    public String displayName;
    /**
     * The width is read once at construction. Text views use it minus 25, and the Later and Never
     * buttons use it minus 50.
     */
    public int screenWidth;


    public RateDialog(SBActivity _activity, String _appName)
    {
        activity = _activity;
        appName = _appName;
        displayName = appName;
        screenWidth = activity.GetScreenXRes();
    }

    @Override
    public void run()
    {
        final Dialog dialog = new Dialog(activity);

        dialog.setTitle("Rate "+displayName + "?");

        LinearLayout ll = new LinearLayout(activity);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.parseColor("#000052"));

        // One params object is shared by both text views, giving margins of 30 left, 20 top, 30
        // right and 0 bottom.
        LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvparams.setMargins(30,20,30,0);

        TextView tv2 = new TextView(activity);
        tv2.setText("If you are enjoying " + displayName + ", please take a moment to rate it!\r\n");
        tv2.setTextColor(Color.WHITE);
        tv2.setWidth(screenWidth-25);
        tv2.setPadding(20,0,20,20);
        tv2.setLayoutParams(tvparams);

        ll.addView(tv2);



        Button b1 = new Button(activity);
        b1.setText("Rate " + displayName);
        b1.setTextSize(20);
        b1.setMinHeight(40);
        // The rate button sets a text size and minimum height but no explicit width, unlike the
        // other two buttons.
        b1.setOnClickListener(new RateButtonListener(this, dialog));

        ll.addView(b1);

        Button b2 = new Button(activity);
        b2.setText("Later");
        b2.setWidth(screenWidth-50);
        b2.setOnClickListener(new LaterButtonListener(this, dialog));

        ll.addView(b2);

        Button b3 = new Button(activity);
        b3.setText("Never!");
        b3.setWidth(screenWidth-50);
        b3.setOnClickListener(new NeverButtonListener(this, dialog));

        ll.addView(b3);

        TextView tv3 = new TextView(activity);
        tv3.setText("\r\nThank you for your support!\r\n");
        tv3.setTextColor(Color.WHITE);
        tv3.setWidth(screenWidth-25);
        tv3.setPadding(20,0,20,20);
        tv3.setLayoutParams(tvparams);
        ll.addView(tv3);

        dialog.setContentView(ll);

        dialog.show();

        // After show, the decor view's background is replaced by a rounded shape with the same
        // fill colour as the layout and a white 10-pixel stroke.
        GradientDrawable shape =  new GradientDrawable();
        shape.setColor(Color.parseColor("#000052"));
        shape.setCornerRadius(50);
        shape.setStroke(10, Color.parseColor("#ffffff"));
        dialog.getWindow().getDecorView().setBackground( shape );
    }
}
