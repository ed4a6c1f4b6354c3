// Stand-in for the app's util kit, which no registry serves: reads the version name that the
// manifest gives, through the running application.
package com.bellavex.darness.mysol.ggao.common.util;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageManager;

public class AppVersion {

    public static String getVersionName() {
        Application app = ActivityThread.currentApplication();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
