/*
 * Shows a launch screen with the app version and an ad container, starts SupportService, then
 * polls LockHelper until the lock clears or a one-minute limit passes. Once unlocked, a one-second
 * delayed task shows a fullscreen ad and moves to MainActivity when it closes, or moves on at once
 * when no ad appears. Every poll and the delayed task run on timeoutHandler, so onDestroy can
 * cancel them all and release both ad slots used here.
 */
package com.bellavex.darness.mysol;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bellavex.darness.mysol.ggao.ads.display.callback.AdCallbacks;
import com.bellavex.darness.mysol.ggao.common.stats.EventLogger;
import com.bellavex.darness.mysol.ggao.common.stats.LaunchTimeStore;
import com.bellavex.darness.mysol.ggao.common.util.AppVersion;
import com.bellavex.darness.mysol.ggao.common.util.PageTracker;
import com.bellavex.darness.mysol.ggao.services.MSGMeAdCacheService;
import com.bellavex.darness.mysol.lock.LockHelper;

public class TextMSGSplashActivity extends BaseActivity {

    private static final String logTag = TextMSGSplashActivity.class.getSimpleName();
    /**
     * Written in onSaveInstanceState; finding it in a restored bundle means the activity is being
     * recreated, so onCreate goes straight to MainActivity.
     */
    private static final String BUNDLE_KEY = "k78jb3u76en";
    private static final String BUNDLE_VALUE = "jgiu3bgfrtdfg";
    private static final long NAVIGATE_DELAY_MILLISECOND = 1000L;
    /**
     * One minute. Polling stops and the app opens MainActivity once this much time has passed
     * since startServiceAndPoll.
     */
    private static final long TIMEOUT_MILLISECOND = 1*60*1000L;
    private static final long QUERY_INTERVAL = 200L;
    /**
     * Used when reposting a poll. handleMessage never reads msg.what, so the first message sent as
     * 200 is treated the same way.
     */
    private static final int MSG_QUERY_SERVICE = 0x1;
    private FrameLayout adContainer;
    private long startTime;
    private String pendingAction;
    // polls the lock state until it clears or the timeout is reached
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long currentTime = System.currentTimeMillis();
            // Example: with startTime at 10,000 ms, a poll at 70,001 ms is 60,001 ms later, over
            // the limit, so navigation happens.
            if (startTime != 0L && currentTime - startTime > TIMEOUT_MILLISECOND) {
                timeoutHandler.removeCallbacksAndMessages(null);
                navigateToMain(true);
                return;
            }
            // While locked, one poll is queued every 200 ms; removing pending messages first on
            // the other branches stops a second chain from running.
            if (LockHelper.isLocked(getApplicationContext())) {
                timeoutHandler.sendEmptyMessageDelayed(MSG_QUERY_SERVICE, QUERY_INTERVAL);
            } else {
                timeoutHandler.removeCallbacksAndMessages(null);
                scheduleAdOrMain("a");
            }
        }
    };

    @Override
    public int getThemeColorRes() {
        return R.color.colorPrimary;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ("toolbar".equals(pendingAction)) {
            LaunchTimeStore.save(getApplicationContext(), System.currentTimeMillis());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MSGMeAdCacheService.preloadAd(3, 34);
        setContentView(R.layout.activity_launcher);
        adContainer = findViewById(R.id.ad_container);
        TextView appVersion = findViewById(R.id.app_version);
        appVersion.setText(AppVersion.getVersionName());
        EventLogger.logEvent("entry_startup_activity_count");
        if ("toolbar".equals(this.pendingAction)) {
            LaunchTimeStore.save(getApplicationContext(), System.currentTimeMillis());
        }
        if (savedInstanceState != null) {
            String value = savedInstanceState.getString(BUNDLE_KEY);
            if (!TextUtils.isEmpty(value) && value.equals(BUNDLE_VALUE)) {
                // should not go to splash activity again.
                navigateToMain(true);
            }
        }
        // Runs even after the restore branch above has already navigated.
        startServiceAndPoll(1);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        PageTracker.onPageResumed(logTag);
        // Runs on every resume, so the ad slot is shown again when the user returns to this
        // screen.
        MSGMeAdCacheService.showAdInContainer(34,
                adContainer);
    }

    private void navigateToMain(boolean timeout) {
        EventLogger.logEvent("entry_startup_activity_appicon_count");
        // finish() follows so that Back from MainActivity does not land on the launch screen
        // again.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void startServiceAndPoll(int step) {
        startService(new Intent(this, SupportService.class));
        MSGMeAdCacheService.preloadAd(3, 7);
        // Set before the first message so the timeout check measures from this moment, not from
        // zero.
        startTime = System.currentTimeMillis();
        timeoutHandler.sendEmptyMessage(200);
    }

    private void scheduleAdOrMain(String from) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // The task can fire after the activity is already closing; this check stops a
                // second navigation.
                if (!isFinishing()) {
                    if (!TextUtils.isEmpty(pendingAction)) {
                        navigateToMain(true);
                        return;
                    }
                    // go straight to the main screen when no fullscreen ad is shown
                    if (!MSGMeAdCacheService.showFullscreenAd(7, getApplicationContext(), new AdCallbacks.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            navigateToMain(false);
                        }
                    })) {
                        navigateToMain(true);
                    }
                }
            }
        };
        // Posted on timeoutHandler so that onDestroy's removeCallbacksAndMessages also cancels
        // this delayed task.
        timeoutHandler.postDelayed(r, NAVIGATE_DELAY_MILLISECOND);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(BUNDLE_KEY, BUNDLE_VALUE);
    }

    @Override
    protected void onDestroy() {
        // The handler is cleared to null here, so the check guards against a second onDestroy
        // call.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        // Releases slot 7, preloaded in startServiceAndPoll, and slot 34, preloaded in onCreate.
        MSGMeAdCacheService.releaseAd(true, 7);
        MSGMeAdCacheService.releaseAd(true, 34);
        super.onDestroy();
    }
}
