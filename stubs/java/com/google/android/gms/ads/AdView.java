// Stand-in for the Mobile Ads banner view; the project only declares a field of this type.
package com.google.android.gms.ads;

public class AdView {
}
