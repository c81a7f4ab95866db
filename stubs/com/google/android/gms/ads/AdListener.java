// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: no ad network behind it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
