/*
 * Robolectric tests of HowToActivity. On first start the terms dialog sits over a layout whose
 * last child is an ad banner. The close button finishes the activity. The take-me button always
 * shows a toast, but starts the live wallpaper chooser only when the package manager can resolve
 * one.
 */
package com.selnolor.livewallpaper.labradors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HowToActivityTest {

    @Test
    public void firstStartShowsTermsOverButtonsAndBanner() {
        HowToActivity activity = Robolectric.setupActivity(HowToActivity.class);

        // On a fresh start no agreement has been stored, so the latest alert dialog is expected to
        // be the terms dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.terms_title), shadowOf(dialog).getTitle());
        LinearLayout layout = activity.findViewById(R.id.howto_linearlayout);
        // The layout has four children and the banner is the last, at index 3, so adding a view
        // before the banner changes both numbers.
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
    public void takeMeShowsToastAndOpensChooserWhereThereIsOne() {
        // With checkActivities(true), startActivity throws when nothing resolves the intent, as on
        // a device; without it every started intent would be recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        HowToActivity activity = Robolectric.setupActivity(HowToActivity.class);

        activity.findViewById(R.id.button_takeme).performClick();

        // The expected text is toast1, a space, the app name in double quotes, a space, then
        // toast2.
        assertEquals(activity.getString(R.string.howto_toast1) + " \"" + activity.getString(R.string.app_name)
                + "\" " + activity.getString(R.string.howto_toast2), ShadowToast.getTextOfLatestToast());
        // No chooser is registered yet, so the click must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName chooser = new ComponentName("android.picker", "android.picker.Chooser");
        // The chooser needs an intent filter for the action plus CATEGORY_DEFAULT, because
        // implicit intents passed to startActivity only match activities that declare the default
        // category.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter filter = new IntentFilter(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(chooser, filter);
        activity.findViewById(R.id.button_takeme).performClick();

        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
