// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: no ad network behind it.
package com.google.android.gms.ads;

import android.content.Context;

/** A width and height in dp. */
public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as asked and 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
