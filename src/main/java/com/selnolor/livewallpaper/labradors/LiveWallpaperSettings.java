/*
 * Shows the wallpaper settings screen from the preferences XML and loads one interstitial ad in
 * the background, shown when the user leaves with back. onCreate shows the terms dialog when it
 * has not been accepted, starts Mobile Ads, requests the interstitial and registers a preference
 * listener that onDestroy removes. mInterstitialAd is non-null only between a successful load and
 * the moment the ad is shown.
 */
package com.selnolor.livewallpaper.labradors;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class LiveWallpaperSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener  {

    /**
     * Assigned in a callback after the load finishes, so it can still be null when back is pressed
     * soon after the screen opens.
     */
    private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new TermsDialog(this, false); // SHOW AGREE POLICY DIALOG, IF NOT AGREED

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

		// The load runs asynchronously; if the user goes back before a callback arrives, no ad is
		// shown.
		InterstitialAd.load(this,getString(R.string.admob_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				mInterstitialAd = interstitialAd;
                Log.i("ADS_INTERSTITIAL_ERROR", "onAdLoaded");
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						Log.d("ADS_INTERSTITIAL", "The ad was dismissed.");
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						// Called when fullscreen content failed to show.
						Log.d("ADS_INTERSTITIAL", "The ad failed to show.");
					}

					@Override
					public void onAdShowedFullScreenContent() {
						// Called when fullscreen content is shown.
						// Make sure to set your reference to null so you don't
						// show it a second time.
						mInterstitialAd = null;
						Log.d("ADS_INTERSTITIAL", "The ad was shown.");
					}
				});
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				Log.i("ADS_INTERSTITIAL_ERROR", loadAdError.getMessage());
				mInterstitialAd = null;
			}
		});

        addPreferencesFromResource(R.xml.preferences);
        
        // Listens on the same preferences that this screen edits; its callback here does nothing.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this); 
	}

	@Override
	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
	}

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the interstitial is shown with this activity
        // if it has loaded; if showing throws, the default handling runs again.
        super.onBackPressed();
        try {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
        catch(Exception e){
            super.onBackPressed();
        }
    }
}
