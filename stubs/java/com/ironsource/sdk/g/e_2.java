// Stand-in for the ironSource SDK's download error: a status code and its message.
package com.ironsource.sdk.g;

public final class e_2 {
    public final int code;
    public final String message;

    public e_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
