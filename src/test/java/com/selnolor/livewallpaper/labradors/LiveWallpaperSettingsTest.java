/*
 * Tests LiveWallpaperSettings. The four preferences show their resource defaults, and the list
 * ends in two rows that carry ads. Back shows the interstitial once it has loaded, at most once,
 * and never before the load arrives. Shown ads are counted from log lines.
 */
package com.selnolor.livewallpaper.labradors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingsTest {

    @Test
    public void listsSettingsWithDefaultsAndAdRows() {
        LiveWallpaperSettings activity = Robolectric.setupActivity(LiveWallpaperSettings.class);

        assertEquals(activity.getString(R.string.settingsDurationTimeDefault),
                ((ListPreference) activity.findPreference("duration_time")).getValue());
        assertEquals(activity.getString(R.string.settingsTimeoutDefault),
                ((ListPreference) activity.findPreference("timeout")).getValue());
        assertEquals(activity.getResources().getBoolean(R.bool.settingsParallaxDefault),
                ((CheckBoxPreference) activity.findPreference("parallax")).isChecked());
        assertEquals(activity.getResources().getBoolean(R.bool.settingsRandomDefault),
                ((CheckBoxPreference) activity.findPreference("random")).isChecked());
        ListView list = activity.getListView();
        // Rows 0 to 3 are the four preferences and rows 4 and 5 are ad rows, each with an AdView
        // as its last child.
        assertEquals(6, list.getAdapter().getCount());
        for (int row = 4; row < 6; row++) {
            ViewGroup view = (ViewGroup) list.getAdapter().getView(row, null, list);
            assertTrue(view.getChildAt(view.getChildCount() - 1) instanceof AdView);
        }
    }

    @Test
    public void backShowsLoadedInterstitialOnce() {
        LiveWallpaperSettings activity = Robolectric.setupActivity(LiveWallpaperSettings.class);

        // InterstitialAd.load answers only on a later main-looper turn. The test relies on the ad
        // having loaded by the time setupActivity returns.
        activity.onBackPressed();
        // The second back press must not show the ad again, so the count stays 1.
        activity.onBackPressed();

        assertEquals(1, shownAds());
    }

    @Test
    public void backBeforeLoadShowsNoInterstitial() {
        // The activity is only created and the looper has not run, so the posted load callback is
        // still pending when back is pressed.
        LiveWallpaperSettings activity = Robolectric.buildActivity(LiveWallpaperSettings.class).create().get();

        activity.onBackPressed();
        // Idling now delivers the load, which must not trigger a late show.
        ShadowLooper.idleMainLooper();

        assertEquals(0, shownAds());
    }

    /**
     * Counts log lines under the tag ADS_INTERSTITIAL whose message is exactly "The ad was
     * shown."; ShadowLog collects android.util.Log calls.
     */
    private static long shownAds() {
        return ShadowLog.getLogsForTag("ADS_INTERSTITIAL").stream()
                .filter(log -> log.msg.equals("The ad was shown.")).count();
    }
}
