/*
 * Starts the app's only screen. It fills the shared statics from the activity, builds a two-page
 * ViewPager whose first page is the download page and whose second is the history page, and links
 * the two tab views to the pager both ways. A tab click moves the pager. Every page change, by
 * click or by swipe, marks the matching tab, and a change to the history page also hides the
 * badge.
 */
package photo.save.repost.free;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;

import photo.save.repost.free.down.fragment.RepostPageFragment;
import photo.save.repost.free.list.fragment.HistoryFragment;

/**
 * The launcher: the download page and the history page in a ViewPager, with a tab for each. The
 * statics are what the pages, the downloader and the DAO read, so they are filled before the pages
 * are created.
 */
public class MainActivity extends FragmentActivity {

    public static Context mContext;
    public static File mFilesDir;
    /**
     * Display size in pixels, read from the display metrics each time onCreate runs and not
     * updated anywhere else.
     */
    public static int ScreenWidth;
    public static int ScreenHeight;
    public static String mPackageName;
    public static String mLocalClassName;
    /** The last link typed on the download page. */
    public static String mText;
    public static ViewPager mMyViewPager;
    /** The marker on the History tab: a download shows it, opening History hides it. */
    public static Badge mBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mFilesDir = getFilesDir();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ScreenWidth = metrics.widthPixels;
        ScreenHeight = metrics.heightPixels;
        mPackageName = getPackageName();
        mLocalClassName = getLocalClassName();
        setContentView(R.layout.activity_main);

        // Built only after setContentView, because the badge view exists only once the layout is
        // inflated.
        mBadge = new Badge(findViewById(R.id.badge));
        mMyViewPager = (ViewPager) findViewById(R.id.view_pager);
        mMyViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for a position it holds no fragment for
                // yet, so each page is created once and then reused. Any position other than 0
                // gives the history page.
                return position == 0 ? new RepostPageFragment() : new HistoryFragment();
            }

            @Override
            public int getCount() {
                // Must match the two cases in getItem above.
                return 2;
            }
        });
        // onPageSelected also runs when the user swipes, so the tabs follow the pager and not only
        // the clicks.
        mMyViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                findViewById(R.id.tab_repost).setSelected(position == 0);
                findViewById(R.id.tab_history).setSelected(position == 1);
                if (position == 1) {
                    mBadge.hide();
                }
            }
        });
        // ViewPager does not call onPageSelected for the page it starts on, so the first tab is
        // marked here by hand.
        findViewById(R.id.tab_repost).setSelected(true);
        findViewById(R.id.tab_repost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the page fires onPageSelected above, which updates both tabs. Tapping
                // the tab already shown changes nothing.
                mMyViewPager.setCurrentItem(0);
            }
        });
        findViewById(R.id.tab_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyViewPager.setCurrentItem(1);
            }
        });
    }

    /**
     * Wraps one view. hide uses GONE rather than INVISIBLE, so a hidden badge takes no room in the
     * layout.
     */
    public static class Badge {
        private final View mView;

        Badge(View view) {
            mView = view;
        }

        public void show() {
            mView.setVisibility(View.VISIBLE);
        }

        public void hide() {
            mView.setVisibility(View.GONE);
        }
    }
}
