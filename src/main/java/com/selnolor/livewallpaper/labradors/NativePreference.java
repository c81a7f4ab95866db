/*
 * Adds a medium rectangle ad to a preference row, built in onCreateView each time the row's view
 * is created. It follows the same steps as BannerPreference: it initializes Mobile Ads, creates an
 * AdView for the big banner unit, adds it to the row layout and requests an ad, logging failures
 * under its own tag.
 */
package com.selnolor.livewallpaper.labradors;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class NativePreference extends Preference{

    public Activity activity;
    public NativePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NativePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativePreference(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View v = super.onCreateView(parent);

        // Needs an Activity as the preference's context; any other Context makes this cast throw
        // ClassCastException.
        final Activity ac = (Activity) getContext();

        MobileAds.initialize(ac, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView adView = new AdView(ac);
        String AD_UNIT_ID = ac.getString(R.string.admob_big_banner_id);
        adView.setAdUnitId(AD_UNIT_ID);
        // A fixed 300 by 250 dp size, unlike the width-based adaptive size used by the banner
        // rows.
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        // The inflated preference view must be a LinearLayout for this cast to succeed.
        LinearLayout layout = (LinearLayout)v;

        layout.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("ADS_BIG_BANNER_ERROR", "Message: "+adError.getMessage());
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return v;
    }
}
