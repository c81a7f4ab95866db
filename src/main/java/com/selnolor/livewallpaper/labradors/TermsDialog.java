package com.selnolor.livewallpaper.labradors;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Privacy policy dialog, shown on construction when forced or while the policy is not agreed.
 * Agree stores the agreement; Decline stores the refusal and finishes the activity that opened it.
 */
public class TermsDialog {

    public TermsDialog(final Activity activity, boolean force) {
        final PreferenceLoader preferenceLoader = new PreferenceLoader(activity);
        if (!force && preferenceLoader.isAgree()) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setTitle(R.string.terms_title)
                .setMessage(R.string.terms_text)
                .setCancelable(false)
                .setPositiveButton(R.string.terms_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        preferenceLoader.saveAgree(true);
                    }
                })
                .setNegativeButton(R.string.terms_decline, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        preferenceLoader.saveAgree(false);
                        activity.finish();
                    }
                })
                .show();
    }
}
