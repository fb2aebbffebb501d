// Stand-in for the ironSource SDK's table of download status messages.
package com.ironsource.environment;

import app.download.task.FileDownloader;

public final class a_2$1 {
    public static String a(int code) {
        switch (code) {
            case 1015:
                return "download finished (1015)";
            case 1016:
                return "File downloaded successfully";
            case 1020:
                return "destination folder could not be created";
            case FileDownloader.BAD_URL:
                return "bad or unsupported url";
            case FileDownloader.NETWORK_FAILED:
                return "network failure on every attempt";
            case FileDownloader.WRITE_FAILED:
                return "could not write the downloaded file";
            default:
                return code >= 100 && code < 600 ? "HTTP error " + code : "unknown download error " + code;
        }
    }
}
