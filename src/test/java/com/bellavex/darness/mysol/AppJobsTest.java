/*
 * Robolectric tests that walk the app's screens and its usage store, checking what each step
 * starts rather than how it renders. Each test builds an activity through Robolectric, drives it
 * by clicks, menu items or recreation, and then reads the next started activity or service from
 * the shadow's queue. Time is simulated: idle advances the main looper's clock, so the splash's
 * delays run without real waiting. The last test writes usage records through the database helper
 * on the test application and reads back their aggregated counts and times.
 */
package com.bellavex.darness.mysol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.bellavex.darness.mysol.model.AppUsageRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

// instrumentedPackages lets Robolectric's clock drive System.currentTimeMillis() in the app
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bellavex.darness.mysol")
public class AppJobsTest {

    /**
     * Moves the main looper's simulated clock forward by the given seconds and runs every task
     * posted within that span, so delayed starts fire at once.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Pops the next activity intent from the shadow's queue, so each call consumes one; null means
     * nothing further was started.
     */
    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launchShowsVersionStartsServiceAndOpensMain() {
        TextMSGSplashActivity splash = Robolectric.buildActivity(TextMSGSplashActivity.class).setup().get();
        assertEquals("1.0", ((TextView) splash.findViewById(R.id.app_version)).getText().toString());
        // Two simulated seconds are enough for an unlocked splash to start both the service and
        // the main screen.
        idle(2);
        assertEquals(SupportService.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void lockedSplashWaitsUntilTimeoutAndRecreatedGoesStraightOn() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        TextMSGSplashActivity locked = Robolectric.buildActivity(TextMSGSplashActivity.class).setup().get();
        // With the keyguard reported locked, the splash has started nothing after 55 seconds; six
        // more, 61 in all, pass its wait and the main screen opens.
        idle(55);
        assertNull(nextStarted(locked));
        idle(6);
        assertEquals(MainActivity.class.getName(), nextStarted(locked));

        ActivityController<TextMSGSplashActivity> recreated = Robolectric.buildActivity(TextMSGSplashActivity.class).setup();
        // A recreated splash, as after a configuration change, is expected to open the main screen
        // at once, with no idling.
        recreated.recreate();
        assertEquals(MainActivity.class.getName(), nextStarted(recreated.get()));
    }

    @Test
    public void mainButtonOpensGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.open_web_apps).performClick();
        assertEquals(TextMSGFreeAppNavigationActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void gridTapsOpenTheirPagesAndHomeFinishes() {
        TextMSGFreeAppNavigationActivity grid = Robolectric.buildActivity(TextMSGFreeAppNavigationActivity.class).setup().get();
        GridView view = grid.findViewById(R.id.web_app_grid);
        // Positions 24 and 0 cover both ends of the grid; each tap must carry the URL and name
        // stored at the same index of the public arrays.
        for (int position : new int[]{24, 0}) {
            view.getAdapter().getView(position, null, view).performClick();
            Intent page = shadowOf(grid).getNextStartedActivity();
            assertEquals(TextMSGFreeAppActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(TextMSGFreeAppNavigationActivity.appUrls[position], page.getStringExtra(TextMSGFreeAppActivity.EXTRA_URL));
            assertEquals(TextMSGFreeAppNavigationActivity.appNames[position], page.getStringExtra(TextMSGFreeAppActivity.EXTRA_NAME));
        }
        // A set keeps each icon once, so any two entries sharing an icon would leave it smaller
        // than the number of names.
        Set<Integer> icons = new HashSet<>();
        for (int icon : TextMSGFreeAppNavigationActivity.appIcons) {
            icons.add(icon);
        }
        assertEquals(TextMSGFreeAppNavigationActivity.appNames.length, icons.size());

        // Home-as-up must be shown, and selecting android.R.id.home must finish the grid.
        assertTrue((grid.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        grid.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(grid.isFinishing());
    }

    @Test
    public void startLoadsPageInsideApp() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextMSGFreeAppActivity.start(host, "https://medium.com/", "Medium", R.mipmap.fp_medium, 2);
        Intent intent = shadowOf(host).getNextStartedActivity();
        TextMSGFreeAppActivity page = Robolectric.buildActivity(TextMSGFreeAppActivity.class, intent).setup().get();
        // The WebView was set as the whole content view, so it is the content frame's first child.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://medium.com/", shadowOf(web).getLastLoadedUrl());
        assertEquals("Medium", page.getTitle().toString());
    }

    @Test
    public void recordsCountPositiveTimesKeepLatestAndClear() {
        MessengerDbHelper db = new MessengerDbHelper(RuntimeEnvironment.getApplication());
        // Times 5, 0 and 9 for one package: the zero time is expected not to count, giving a count
        // of 2, and the latest time, 9, is kept.
        for (long time : new long[]{5, 0, 9}) {
            AppUsageRecord record = new AppUsageRecord();
            record.setPackageName("com.example.chat");
            record.setLastTime(time);
            db.insertRecord(record);
        }
        AppUsageRecord record = db.queryRecord("com.example.chat");
        assertEquals(2, record.getCount());
        assertEquals(9, record.getLastTime());

        // A package with no records still yields a record carrying its name, with count 0, rather
        // than null.
        AppUsageRecord unknown = db.queryRecord("com.example.none");
        assertEquals("com.example.none", unknown.getPackageName());
        assertEquals(0, unknown.getCount());

        db.clearRecords();
        assertEquals(0, db.queryRecord("com.example.chat").getCount());
    }
}
