/*
 * Stores whether the privacy policy was accepted as a boolean in a private preferences file named
 * after the app name string; isAgree reads false until saveAgree(true) has been called.
 */
package com.selnolor.livewallpaper.labradors;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

public class PreferenceLoader {

    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    PreferenceLoader(Activity ac){
        prefs = ac.getSharedPreferences(ac.getString(R.string.app_name), ac.MODE_PRIVATE);
        editor = prefs.edit();
        editor.apply();
    }

    public void saveAgree(boolean value){

        Log.i("TEST", "SAVE AGREE POLICY "+value);

        editor.putBoolean("privacypolicy", value).apply();
        editor.commit();
    }

    public boolean isAgree() {
        return prefs.getBoolean("privacypolicy",false);
    }
}
