/*
 * Holds static state shared by the wallpaper drawing code: surface size, scaled image size,
 * parallax offset and per-frame timing from update(); getAdSize derives a banner size from the
 * screen width for the ad views.
 */
package com.selnolor.livewallpaper.labradors;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdSize;

//Global Public Variables
public class G {
	public static final String prefix = "photo_";
	
	public static boolean isPreview = false;

	public static int width = 200, height = 200, imageWidth = 1080, imageHeight = 960;
	public static float xPixelOffset = 0, yPixelOffset = 0;

	public static long time;
	public static double gravity = 9.8, elapsed;
	
	public static boolean lwpAirpushEnable = false;
	public static long lwpAirpushNextCheck;
	public static long lwpAirpushTimeout = 1000*60;
	
	protected static long lastTime = 0;
	public static void update() {

		time = System.currentTimeMillis();
		elapsed = (time - lastTime) / 1000.0;

		// A gap of over one second, such as the first call while lastTime is 0 or a resume after a
		// pause, counts as 0.3 s so a fade does not advance by the whole gap.
		if (elapsed > 1) {
			elapsed = 0.3;
		}

		lastTime = time;
	}

    public static AdSize getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent pixels, the unit the adaptive banner takes; for
        // example 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Here is where you can set the ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,adWidth);
    }
}
