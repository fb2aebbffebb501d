package app.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.callarex.SB.SBActivity;

public class ClipboardReader implements Runnable //Read clipboard worker thread
{
    public final SBActivity activity;

    public ClipboardReader(SBActivity _activity)
    {
        activity = _activity;
    }

    /**
     * Only the first item of the clip is read. When there is no clip or no text, mClipboardResult
     * keeps its previous value.
     */
    @Override
    public void run()
    {

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipboard.hasPrimaryClip())
        {

            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            // If the contents of the clipboard wasn't text, the contents text
            // will be null



            if (item.getText() != null)
            {
                activity.mClipboardResult = item.getText().toString();
            }
        }

        // This must run on every path, or the thread waiting on mThreadWait never resumes.
        activity.mThreadWait = false; //unblock calling thread anyway
        
    }
}
