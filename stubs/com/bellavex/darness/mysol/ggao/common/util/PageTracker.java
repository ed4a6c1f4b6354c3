// Stand-in for the app's stats kit, which no registry serves: page views go to the Android log.
package com.bellavex.darness.mysol.ggao.common.util;

import android.util.Log;

public class PageTracker {

    public static void onPageResumed(String page) {
        Log.i("PageTracker", "resumed " + page);
    }
}
