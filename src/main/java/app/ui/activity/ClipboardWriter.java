package app.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.callarex.SB.SBActivity;

public class ClipboardWriter implements Runnable //Write clipboard worker thread
{
    public final SBActivity activity;
    public final String text;

    public ClipboardWriter(SBActivity _activity,String _txt)
    {
        activity = _activity;
        text = _txt;
        
        
    }

    /**
     * Replaces whatever primary clip is on the clipboard. The label is always "text" and only the
     * given string is stored.
     */
    @Override
    public void run()
    {
        // Gets a handle to the clipboard service.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Creates a new text clip to put on the clipboard
        ClipData clip = ClipData.newPlainText("text", text);
        // Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip);

    }
}
