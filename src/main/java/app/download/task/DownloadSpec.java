package app.download.task;

import java.io.File;

/**
 * One download: the destination file, the url, the connect and read timeouts in milliseconds and
 * the folder where the partial file is written.
 */
public final class DownloadSpec {
    public final File file;
    public final String url;
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    public final String tempDir;

    public DownloadSpec(File file, String url, int connectTimeoutMs, int readTimeoutMs, String tempDir) {
        this.file = file;
        this.url = url;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.tempDir = tempDir;
    }
}
