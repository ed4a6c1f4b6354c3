// Stand-in for the app's ad kit, which no registry serves. There is no ad network here: a
// preloaded slot is "ready", and showing its fullscreen ad reports it closed at once.
package com.bellavex.darness.mysol.ggao.services;

import android.content.Context;
import android.widget.FrameLayout;

import com.bellavex.darness.mysol.ggao.ads.display.callback.AdCallbacks;

import java.util.HashSet;
import java.util.Set;

public class MSGMeAdCacheService {

    private static final Set<Integer> readySlots = new HashSet<>();

    public static void preloadAd(int type, int slot) {
        readySlots.add(slot);
    }

    /**
     * @return false when the slot has no ad ready, so the caller goes on without one
     */
    public static boolean showFullscreenAd(int slot, Context context, AdCallbacks.AdCloseListener listener) {
        if (!readySlots.remove(slot)) {
            return false;
        }
        listener.onAdClosed();
        return true;
    }

    public static void releaseAd(boolean destroy, int slot) {
        readySlots.remove(slot);
    }

    public static void showAdInContainer(int slot, FrameLayout container) {
        // no banner ads in the stand-in
    }
}
