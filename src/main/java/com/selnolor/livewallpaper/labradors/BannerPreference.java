/*
 * Adds an adaptive banner ad to a preference row. Each time the row's view is built, onCreateView
 * takes the default preference view and starts Mobile Ads initialization. It then builds an AdView
 * sized by G.getAdSize for the current screen width, adds it to the row's layout, starts loading
 * an ad and logs any load failure.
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

public class BannerPreference extends Preference{
	public BannerPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BannerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BannerPreference(Context context) {
		super(context);
	}

    @Override
    protected View onCreateView(ViewGroup parent) {
        View v = super.onCreateView(parent);


        // The preference must be inflated with an Activity as its context, because G.getAdSize
        // needs the Activity's window manager; any other Context makes this cast throw
        // ClassCastException.
        final Activity ac = (Activity) getContext();

        MobileAds.initialize(ac, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView adView = new AdView(ac);
        String AD_UNIT_ID = ac.getString(R.string.admob_banner_id);
        adView.setAdUnitId(AD_UNIT_ID);
        AdSize adSize = G.getAdSize(ac);
        adView.setAdSize(adSize);

        // The inflated preference view must have a LinearLayout as its root for this cast to
        // succeed, and the ad is appended as its last child.
        LinearLayout layout = (LinearLayout)v;

        layout.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("ADS_BANNER_ERROR", "Message: "+adError.getMessage());
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return v;
    }
}
