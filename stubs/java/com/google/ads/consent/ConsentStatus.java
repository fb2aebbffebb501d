// Stand-in for the old consent SDK's ad-personalisation choice.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, PERSONALIZED, NON_PERSONALIZED
}
