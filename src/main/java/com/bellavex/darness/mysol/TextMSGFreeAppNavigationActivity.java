/*
 * Shows a four-column grid of web destinations built from three parallel static arrays of icons,
 * URLs and titles. Tapping a tile first asks the ad cache to show a fullscreen ad in slot 8. The
 * tile's page opens through TextMSGFreeAppActivity.start, either once that ad is closed or at once
 * when no ad is shown. After an ad closes, the slot is released and a new ad is preloaded.
 */
package com.bellavex.darness.mysol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavex.darness.mysol.ggao.ads.display.callback.AdCallbacks;
import com.bellavex.darness.mysol.ggao.services.MSGMeAdCacheService;

public class TextMSGFreeAppNavigationActivity extends BaseActivity {

    /**
     * Parallel to appUrls and appNames, entry for entry. The grid's size comes from appNames, so
     * this array must be at least that long and in the same order, or a tile shows the wrong logo
     * or indexing throws.
     */
    public static final int[] appIcons = new int[]{
            R.mipmap.fp_facebook,
            R.mipmap.fp_twitter,
            R.mipmap.fp_instagram,
            R.mipmap.fp_snapchat,
            R.mipmap.fp_dailymotion,
            R.mipmap.fp_vk,
            R.mipmap.fp_pinterest,
            R.mipmap.fp_outlook,
            R.mipmap.fp_google_mail,
            R.mipmap.fp_quora,
            R.mipmap.fp_yahoo,
            R.mipmap.fp_aol,
            R.mipmap.fp_yandex,
            R.mipmap.fp_vine,
            R.mipmap.fp_badoo,
            R.mipmap.fp_flickr,
            R.mipmap.fp_9gag,
            R.mipmap.fp_google_plus,
            R.mipmap.fp_zoosk,
            R.mipmap.fp_vimeo,
            R.mipmap.fp_linkedin,
            R.mipmap.fp_flipboard,
            R.mipmap.fp_topface,
            R.mipmap.fp_myspace,
            R.mipmap.fp_mocospace,
            R.mipmap.fp_tumblr,
            R.mipmap.fp_reddit,
            R.mipmap.fp_mailru,
            R.mipmap.fp_plenty_of_fish,
            R.mipmap.fp_buzzfeed,
            R.mipmap.fp_weheartit,
            R.mipmap.fp_yelp,
            R.mipmap.fp_sound_cloud,
            R.mipmap.fp_fandango,
            R.mipmap.fp_cyworld,
            R.mipmap.fp_digg,
            R.mipmap.fp_classmates_media,
            R.mipmap.fp_matchandtalk,
            R.mipmap.fp_meetme,
            R.mipmap.fp_lastfm,
            R.mipmap.fp_twoo,
            R.mipmap.fp_boxlogo,
            R.mipmap.fp_ok,
            R.mipmap.fp_wayn,
            R.mipmap.fp_slack,
            R.mipmap.fp_netflix,
            R.mipmap.fp_medium,
            R.mipmap.fp_meetup,
    };

    /**
     * Same index as appIcons and appNames. Each URL is passed to TextMSGFreeAppActivity as the
     * page a tile opens.
     */
    public static final String[] appUrls = new String[]{
            "https://www.facebook.com/",
            "https://twitter.com/login",
            "https://www.instagram.com/?hl=en",
            "https://accounts.snapchat.com/accounts/login",
            "http://www.dailymotion.com",
            "https://vk.com/",
            "https://in.pinterest.com/",
            "https://outlook.live.com/owa/",
            "https://mail.google.com/mail/u/0/",
            "https://www.quora.com/",
            "https://messenger.yahoo.com/",
            "http://www.aol.in/",
            "https://mail.yandex.com/",
            "https://vine.co/",
            "https://badoo.com/",
            "https://www.flickr.com/",
            "http://9gag.com/",
            "https://plus.google.com/",
            "https://www.zoosk.com/",
            "https://vimeo.com/",
            "https://in.linkedin.com/",
            "https://flipboard.com/",
            "https://topface.com/",
            "https://myspace.com/signin",
            "http://www.mocospace.com/",
            "https://www.tumblr.com/",
            "https://www.reddit.com/",
            "https://mail.ru/",
            "http://www.pof.com/",
            "https://www.buzzfeed.com/?country=in",
            "http://weheartit.com/",
            "https://www.yelp.com/sf",
            "https://soundcloud.com/",
            "http://www.fandango.com/",
            "http://www.cyworld.com/cymain/?f=cymain",
            "http://digg.com/",
            "http://www.classmates.com/",
            "https://www.matchandtalk.com/en/",
            "https://www.meetme.com/",
            "https://www.last.fm/",
            "https://www.twoo.com/",
            "https://www.box.com/home",
            "https://ok.ru/",
            "http://www2.wayn.com/",
            "https://slack.com/",
            "https://www.netflix.com/in/",
            "https://medium.com/",
            "https://www.meetup.com/",
    };

    /**
     * Sets the tile count through getCount, so adding a title needs a matching icon and URL at the
     * same index.
     */
    public static final String[] appNames = new String[]{
            "Facebook",
            "Twitter",
            "Instagram",
            "Snapchat",
            "Dailymotion",
            "VK",
            "Pinterest",
            "Outlook",
            "Gmail",
            "Quora",
            "Yahoo Messenger",
            "Aol",
            "Yandex mail",
            "Vine",
            "Badoo",
            "Flickr",
            "9gag",
            "Google+",
            "Zoosk",
            "Vimeo",
            "Linkedin",
            "Flipboard",
            "Topface",
            "My space",
            "Mocospace",
            "Tumblr",
            "Reddit",
            "Mail.ru",
            "Plenty of fish",
            "Buzzfeed",
            "Weheartit",
            "Yelp",
            "Soundcloud",
            "Fandango",
            "Cyworld",
            "Digg",
            "Classmates",
            "Matchandtalk",
            "Meetme",
            "Last.fm",
            "Twoo",
            "Box",
            "Ok",
            "Wayn",
            "Slack",
            "Netflix",
            "Medium",
            "Meetup",
    };

    /**
     * The up arrow finishes this screen, and the item is still passed to super afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preloading before the layout is set gives the slot-8 ad time to be ready before the
        // first tap; the same slot number is used by the show and release calls below.
        MSGMeAdCacheService.preloadAd(2, 8);
        setContentView(R.layout.activity_free_app);
        // Turns on the up arrow that onOptionsItemSelected handles through android.R.id.home.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        GridView grid = findViewById(R.id.web_app_grid);
        grid.setNumColumns(4);
        grid.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                // One tile per title. Both getItem and getView index the arrays directly with the
                // position, so no bounds check is made.
                return appNames.length;
            }

            @Override
            public Object getItem(int position) {
                return appNames[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Recycled views are reused and only inflated when the grid has none to hand over.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_watched_app, parent, false);
                }
                ImageView appLogo = convertView.findViewById(R.id.logo);
                TextView appName = convertView.findViewById(R.id.app_name);
                // The same position picks the icon, the title and, on tap, the URL, so all three
                // arrays must stay aligned.
                appLogo.setImageResource(appIcons[position]);
                appName.setText(appNames[position]);
                // A new listener is set on every bind, so a recycled view opens its current
                // position and not the one it showed before.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // open the app directly when no fullscreen ad is shown
                        if (!MSGMeAdCacheService.showFullscreenAd(8, TextMSGFreeAppNavigationActivity.this.getApplicationContext(), new AdCallbacks.AdCloseListener() {
                            // The page opens only after the ad is dismissed. The used ad is then
                            // released and another is preloaded for the next tap.
                            @Override
                            public void onAdClosed() {
                                TextMSGFreeAppActivity.start(v.getContext(), appUrls[position], appNames[position], appIcons[position],
                                        2);
                                MSGMeAdCacheService.releaseAd(true, 8);
                                MSGMeAdCacheService.preloadAd(2, 8);
                            }
                        })) {
                            // showFullscreenAd returned false, so no close callback will come and
                            // the page must open here.
                            TextMSGFreeAppActivity.start(v.getContext(), appUrls[position], appNames[position], appIcons[position],
                                    2);
                        }
                    }
                });
                return convertView;
            }
        });

    }
}
