package com.selnolor.livewallpaper.labradors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HowToActivityTest {

    @Test
    public void firstStartShowsTermsOverButtonsAndBanner() {
        HowToActivity activity = Robolectric.setupActivity(HowToActivity.class);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.terms_title), shadowOf(dialog).getTitle());
        LinearLayout layout = activity.findViewById(R.id.howto_linearlayout);
        assertEquals(4, layout.getChildCount());
        assertTrue(layout.getChildAt(3) instanceof AdView);
    }

    @Test
    public void closeFinishes() {
        HowToActivity activity = Robolectric.setupActivity(HowToActivity.class);

        activity.findViewById(R.id.button_close).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void takeMeShowsToastAndOpensChooser() {
        HowToActivity activity = Robolectric.setupActivity(HowToActivity.class);

        activity.findViewById(R.id.button_takeme).performClick();

        assertEquals(activity.getString(R.string.howto_toast1) + " \"" + activity.getString(R.string.app_name)
                + "\" " + activity.getString(R.string.howto_toast2), ShadowToast.getTextOfLatestToast());
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void intentIsAvailableOnlyWhenAnActivityHandlesIt() {
        HowToActivity activity = Robolectric.setupActivity(HowToActivity.class);
        IntentFilter filter = new IntentFilter("com.selnolor.SETTINGS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(
                new ComponentName(activity, LiveWallpaperSettings.class), filter);

        assertTrue(HowToActivity.isIntentAvailable(activity, "com.selnolor.SETTINGS"));
        assertFalse(HowToActivity.isIntentAvailable(activity, "com.selnolor.NOTHING"));
    }
}
