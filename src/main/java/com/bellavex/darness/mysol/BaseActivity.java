package com.bellavex.darness.mysol;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's screens: tints the status bar with the screen's theme colour.
 */
public class BaseActivity extends Activity {

    /**
     * Override to tint the status bar another colour; it is read only once, in onCreate.
     */
    public int getThemeColorRes() {
        return R.color.colorPrimaryDark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getColor with a theme needs API 23.
        getWindow().setStatusBarColor(getResources().getColor(getThemeColorRes(), getTheme()));
    }
}
