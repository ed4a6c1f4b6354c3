package com.bellavex.darness.mysol.lock;

import android.app.KeyguardManager;
import android.content.Context;

public class LockHelper {

    /**
     * @return whether the device's lock screen is showing
     */
    public static boolean isLocked(Context context) {
        // Asked each call, so the answer reflects the lock screen right now.
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the lock screen shows, with or without a PIN or pattern.
        return keyguardManager.isKeyguardLocked();
    }
}
