/*
 * Shared values; LOG is the tag passed to Log.v in GameThread and SBGLView.
 */
package com.callarex.SB;

import androidx.annotation.Keep;

@Keep
public class IDS {
    public static String ASSETS_FILENAME = "assets.mp3";
    public static String LOG = "::GAMESTUDIO";

    public static float SMALL_DEVICE_SIZE = 6.75f;
}
