/*
 * Builds a full-screen progress overlay and adds it to the activity's content view. A white,
 * vertical, centered LinearLayout holds a text label showing services.mProgressBarText followed by
 * a horizontal ProgressBar. The new layout and bar are stored back on services, and the text field
 * is cleared once it has been copied into the label. Because it adds views to the activity's
 * window, this Runnable has to run on the UI thread.
 */
package app.gameservices;

import SelviTo.RaptCoreServices;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProgressOverlayRunnable implements Runnable {
    public final RaptCoreServices services;

    public ProgressOverlayRunnable( final RaptCoreServices rcs ) { services = rcs; }


    @Override
    public void run() {
        LinearLayout pbView = new LinearLayout(services.mActivity.getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pbView.setLayoutParams(layoutParams);
        pbView.setBackgroundColor(Color.WHITE);
        pbView.setOrientation(LinearLayout.VERTICAL);
        pbView.setGravity(Gravity.CENTER);

        // The horizontal style is used, and its size is fixed at 300 by 25 pixels with 20 pixel
        // margins on each side.
        ProgressBar bar = new ProgressBar(
                services.mActivity.getApplicationContext(), null,
                android.R.attr.progressBarStyleHorizontal);
        android.widget.FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                300, 25);
        layoutParams2.leftMargin = 20;
        layoutParams2.rightMargin = 20;
        layoutParams2.gravity = Gravity.CENTER;
        bar.setLayoutParams(layoutParams2);

        TextView progressTextLabel = new TextView(services.mActivity.getApplicationContext());
        RelativeLayout.LayoutParams textLayout = new RelativeLayout.LayoutParams(300, 50);

        // Set layout parameters
        textLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textLayout.addRule(RelativeLayout.ABOVE, bar.getId());

        // Set layout
        progressTextLabel.setLayoutParams(textLayout);

        // Fill the text view with the message
        progressTextLabel.setText(services.mProgressBarText);
        progressTextLabel.setTextColor(Color.BLACK);
        progressTextLabel.setGravity(Gravity.CENTER);
        // The size unit is scaled pixels, so the label follows the user's font scale setting.
        progressTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        pbView.addView(progressTextLabel);

        // The label is added before the bar, so in the vertical layout it is placed above it.
        pbView.addView(bar);
        ((ViewGroup) services.mActivity.findViewById(android.R.id.content))
                .addView(pbView);

        // Stored on services so the overlay and bar can still be reached after this runnable has
        // finished; the text is set to null once shown.
        services.mProgressBarView = pbView;
        services.mProgressBar = bar;
        services.mProgressBarText = null;
    }
}
