// Stand-in for the Mobile Ads global request settings: the child-directed tag and the maximum
// content rating that its Builder set (-1 and "" when unspecified).
package com.google.android.gms.ads;

public class RequestConfiguration {
    private final int mTag;
    private final String mRating;

    private RequestConfiguration(int tag, String rating) {
        mTag = tag;
        mRating = rating;
    }

    public int getTagForChildDirectedTreatment() {
        return mTag;
    }

    public String getMaxAdContentRating() {
        return mRating;
    }

    public Builder toBuilder() {
        return new Builder().setTagForChildDirectedTreatment(mTag).setMaxAdContentRating(mRating);
    }

    public static class Builder {
        private int mTag = -1;
        private String mRating = "";

        public Builder setTagForChildDirectedTreatment(int tag) {
            mTag = tag;
            return this;
        }

        public Builder setMaxAdContentRating(String rating) {
            mRating = rating;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(mTag, mRating);
        }
    }
}
