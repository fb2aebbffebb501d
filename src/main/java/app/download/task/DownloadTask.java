/*
 * Runs one download and reports the outcome to the handler as a Message. The message's obj is the
 * destination object built from spec's parent and name, and its what is a status code. run can be
 * called on any thread, because the result goes back only through handler.sendMessage.
 */
package app.download.task;

import android.os.Handler;
import android.os.Message;

import com.ironsource.sdk.utils.IronSourceStorageUtils;

public final class DownloadTask implements Runnable {

    public final DownloadSpec spec;
    public final Handler handler;

    public DownloadTask(DownloadSpec spec, Handler handler) {
        this.spec = spec;
        this.handler = handler;
    }

    @Override public final void run() {

        final com.ironsource.sdk.h.c_2 file = new com.ironsource.sdk.h.c_2(spec.file.getParent(), spec.file.getName());

        Message result = new Message();

        result.obj = file;

        int resultCode;

        // makeDir returns null when the folder cannot be created, which yields 1020. Otherwise the
        // returned path is passed to FileDownloader.
        final String dir = IronSourceStorageUtils.makeDir(file.getParent());

        // 1020 - the destination folder could not be created
        if(dir == null) {
            resultCode = 1020;
        } else {
            // The spec is rebuilt around the new destination object, carrying over spec's url,
            // both timeouts and tempDir.
            final DownloadSpec downloadSpec = new DownloadSpec(file, spec.url, spec.connectTimeoutMs, spec.readTimeoutMs, spec.tempDir);
            resultCode = new FileDownloader(downloadSpec, dir, 3L).download().statusCode;

            // Only 200 is mapped to 1016; any other downloader status is sent unchanged as the
            // message code.
            if(resultCode == 200) {
                // 1016 - File downloaded successfully
                resultCode = 1016;
            }
        }

        result.what = resultCode;

        // The message is sent on every path, so the handler hears about failures as well as
        // successes.
        handler.sendMessage(result);
    }
}
