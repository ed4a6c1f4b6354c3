// Stand-in for the app's stats kit, which no registry serves: keeps the launch time in
// SharedPreferences.
package com.bellavex.darness.mysol.ggao.common.stats;

import android.content.Context;

public class LaunchTimeStore {

    public static void save(Context context, long time) {
        context.getSharedPreferences("launch_time", Context.MODE_PRIVATE).edit().putLong("time", time).apply();
    }
}
