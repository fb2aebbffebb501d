/*
 * Three compile-time boolean constants, all true; being static final, their values are inlined
 * wherever they are read.
 */
package com.callarex.Global;

import androidx.annotation.Keep;

@Keep
public final class Global {
    public static final boolean mUseAdmob = true;
    public static final boolean mUseIronsource = true;
    public static final boolean mVerboseLogging = true;
}
