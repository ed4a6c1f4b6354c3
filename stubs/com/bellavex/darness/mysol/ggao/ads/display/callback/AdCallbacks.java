// Stand-in for the app's ad kit, which no registry serves: only what the app calls.
package com.bellavex.darness.mysol.ggao.ads.display.callback;

public class AdCallbacks {

    public interface AdCloseListener {
        void onAdClosed();
    }
}
