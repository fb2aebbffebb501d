// Stand-in for the Mobile Ads start status; it only names the state.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    private final String mState;

    public InitializationStatus(String state) {
        mState = state;
    }

    @Override
    public String toString() {
        return "InitializationStatus{" + mState + "}";
    }
}
