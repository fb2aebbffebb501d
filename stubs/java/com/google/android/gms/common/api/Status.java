// Stand-in for Google's API status: a code (0 = success) and an optional message.
package com.google.android.gms.common.api;

public final class Status {
    public static final Status a = new Status(0, null);

    private final int code;
    public String h;

    public Status(int code, String message) {
        this.code = code;
        h = message;
    }

    public boolean P() {
        return code == 0;
    }

    public int getStatusCode() {
        return code;
    }
}
