// Stand-in for the app's stats kit, which no registry serves: events go to the Android log.
package com.bellavex.darness.mysol.ggao.common.stats;

import android.util.Log;

public class EventLogger {

    public static void logEvent(String event) {
        Log.i("EventLogger", event);
    }
}
