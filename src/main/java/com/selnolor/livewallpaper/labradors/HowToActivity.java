/*
 * Shows the instruction screen for setting the wallpaper, with buttons to reopen the terms dialog,
 * to close, and to open the system live wallpaper chooser, plus a banner ad. onCreate wires the
 * three buttons and shows the terms dialog when it has not yet been accepted. It then builds and
 * loads the banner in the same way as BannerPreference. The take-me button shows a centred toast
 * naming the app, then starts the chooser only when some activity handles that action.
 */
package com.selnolor.livewallpaper.labradors;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.List;

public class HowToActivity extends Activity {

    /**
     * Base context saved in onCreate; the take-me listener reads resources and builds its toast
     * from it, so it has to be set before any click.
     */
    Context context;

	/**
	 * Asks the package manager for activities that accept a bare intent with this action in the
	 * default category; an empty list means no activity would handle it, so this returns false and
	 * the caller skips startActivity.
	 */
	public static boolean isIntentAvailable(Context context, String action) {
	    final PackageManager packageManager = context.getPackageManager();
	    final Intent intent = new Intent(action);
	    List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
	    return resolveInfo.size() > 0;
	}    

    /**
     * String resource id of the app name that the take-me toast puts in quotes.
     */
    protected int APP_NAME = R.string.app_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.howto);
        Button button = findViewById(R.id.button_terms);
        button.setOnClickListener(new ButtonTermsListener());
        Button buttonClose = findViewById(R.id.button_close);
        buttonClose.setOnClickListener(new ButtonCloseListener());

        Button buttonTakeMe = findViewById(R.id.button_takeme);
        buttonTakeMe.setOnClickListener(new ButtonTakeMeListener());

        context = getBaseContext();

        new TermsDialog(this, false); // SHOW AGREE POLICY DIALOG, IF NOT AGREED

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The banner is added as the last child of this layout, so it comes after the views
        // declared in the howto layout.
        LinearLayout layout = findViewById(R.id.howto_linearlayout);

        AdView adView = new AdView(this);
        String AD_UNIT_ID = getString(R.string.admob_banner_id);
        adView.setAdUnitId(AD_UNIT_ID);
        AdSize adSize = G.getAdSize(this);
        adView.setAdSize(adSize);

        layout.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("ADS_BANNER_ERROR", "Message: "+adError.getMessage());
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private class ButtonTakeMeListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            Resources resources = context.getResources();
            // The app name is wrapped in double quotes with a space on each side, between the two
            // howto toast strings.
            String message = resources.getString(R.string.howto_toast1) + " \"" +
                    resources.getString(APP_NAME) + "\" " + resources.getString(R.string.howto_toast2);
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            // Centres the toast, halves its default horizontal offset and moves it 200 px down
            // from the centre.
            toast.setGravity(Gravity.CENTER, toast.getXOffset()/2, 200);
            toast.show();
            // The toast is shown first so that it stays on screen over the chooser, if the device has
            // one.
            if (isIntentAvailable(context, WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)) {
                startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
            }
        }
    }

    private class ButtonTermsListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            new TermsDialog(HowToActivity.this, true); // FORCE SHOWING AGREE POLICY DIALOG
        }
    }

    private class ButtonCloseListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            finish();
        }
    }

}
