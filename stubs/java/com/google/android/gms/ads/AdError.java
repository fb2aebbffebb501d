// Stand-in for a Mobile Ads error: a code and a message.
package com.google.android.gms.ads;

public class AdError {
    private final int mCode;
    private final String mMessage;

    public AdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    @Override
    public String toString() {
        return "AdError{" + mCode + ", " + mMessage + "}";
    }
}
