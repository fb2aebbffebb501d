// Stand-in for a Mobile Ads request; the project sets no targeting or extras.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
