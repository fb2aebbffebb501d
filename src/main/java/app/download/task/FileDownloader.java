package app.download.task;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Downloads spec.url into destDir under the spec file's name, through a temp file in spec.tempDir.
 * I/O errors are retried up to maxAttempts times. Never throws: the result holds 200 on success,
 * another HTTP status as it came, or one of the codes below.
 */
public final class FileDownloader {
    /** The url is malformed or not http(s); nothing was tried. */
    public static final int BAD_URL = 1101;
    /** Every attempt failed with an I/O error or a timeout. */
    public static final int NETWORK_FAILED = 1102;
    /** The temp file could not be written or moved into the destination folder. */
    public static final int WRITE_FAILED = 1103;

    public static final class Result {
        public final int statusCode;

        Result(int statusCode) {
            this.statusCode = statusCode;
        }
    }

    private final DownloadSpec spec;
    private final String destDir;
    private final long maxAttempts;

    public FileDownloader(DownloadSpec spec, String destDir, long maxAttempts) {
        this.spec = spec;
        this.destDir = destDir;
        this.maxAttempts = maxAttempts;
    }

    public Result download() {
        URL url;
        try {
            url = new URL(spec.url);
        } catch (IOException e) {
            return new Result(BAD_URL);
        }
        if (!url.getProtocol().equals("http") && !url.getProtocol().equals("https")) {
            return new Result(BAD_URL);
        }
        int code = NETWORK_FAILED;
        for (long i = 0; i < maxAttempts && code == NETWORK_FAILED; i++) {
            code = attempt(url);
        }
        return new Result(code);
    }

    private int attempt(URL url) {
        HttpURLConnection connection = null;
        File temp = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(spec.connectTimeoutMs);
            connection.setReadTimeout(spec.readTimeoutMs);
            int status = connection.getResponseCode();
            if (status != 200) {
                return status;
            }
            File tempDir = new File(spec.tempDir != null ? spec.tempDir : destDir);
            tempDir.mkdirs();
            try {
                temp = File.createTempFile("download", ".tmp", tempDir);
            } catch (IOException e) {
                return WRITE_FAILED;
            }
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            try {
                Files.move(temp.toPath(), new File(destDir, spec.file.getName()).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                return WRITE_FAILED;
            }
            return 200;
        } catch (IOException | RuntimeException e) {
            return NETWORK_FAILED;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (temp != null) {
                temp.delete();
            }
        }
    }
}
