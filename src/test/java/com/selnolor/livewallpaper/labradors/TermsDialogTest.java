/*
 * Tests TermsDialog through the activities that open it. After Agree, the agreement is stored and
 * later launches show no dialog. The terms button forces the dialog again even after agreement,
 * and Decline stores the refusal and finishes the activity.
 */
package com.selnolor.livewallpaper.labradors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TermsDialogTest {

    @Test
    public void agreeIsStoredAndNoLongerAsked() {
        HowToActivity activity = Robolectric.setupActivity(HowToActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work queued by the click run before the stored agreement is read.
        ShadowLooper.idleMainLooper();

        assertTrue(new PreferenceLoader(activity).isAgree());
        Robolectric.setupActivity(HowToActivity.class);
        Robolectric.setupActivity(LiveWallpaperSettings.class);
        // Only the first-start dialog was ever shown: launching HowToActivity and
        // LiveWallpaperSettings after agreeing adds none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void termsButtonAsksAgainAndDeclineFinishes() {
        HowToActivity activity = Robolectric.setupActivity(HowToActivity.class);
        // Agreement is stored after the first-start dialog has shown, so only the forced dialog
        // from the terms button can add a second one.
        new PreferenceLoader(activity).saveAgree(true);

        activity.findViewById(R.id.button_terms).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(dialog.isShowing());
        // Decline stores false and finishes the activity; idling lets that work run before the
        // checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(new PreferenceLoader(activity).isAgree());
        assertTrue(activity.isFinishing());
    }
}
