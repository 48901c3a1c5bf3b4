/*
 * Hosts the home screen: a toolbar with a navigation drawer, a three-tab ViewPager that opens on
 * the middle tab, a banner, and dialogs for no internet, exit and more apps. onCreate builds these
 * in order, attaches the page-change listener after the pager exists, and starts loading the
 * more-apps list one second later. Each page change swaps the tab icons, calls refresh on that
 * page's Refreshable fragment and counts toward an interstitial. Back closes an open drawer;
 * otherwise it alternates between the exit dialog and the more-apps dialog, and either dialog can
 * finish the activity.
 */
package videostatus.creatify.com.videostatus.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.ads.InterstitialAdLoader;
import app.adapter.MainPagerAdapter;
import app.adapter.MoreAppsAdapter;
import app.model.MoreApp;
import app.network.api.MoreAppsLoader;
import app.video.status.core.receiver.ConnectivityReceiver;

import videostatus.creatify.com.videostatus.R;
import videostatus.creatify.com.videostatus.helper.AppConstants;
import videostatus.creatify.com.videostatus.helper.AppController;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ConnectivityReceiver.ConnectivityListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Indexed by tab position, as is tabIconsSelected. selectTab reads both with the same index,
     * so each array needs an entry for every tab, in tab order.
     */
    private int[] tabIcons = {
            R.drawable.ic_category,
            R.drawable.ic_popular,
            R.drawable.ic_download_gray
    };

    private int[] tabIconsSelected = {
            R.drawable.ic_category_white,
            R.drawable.ic_popular_white,
            R.drawable.ic_download_white
    };
    private MainPagerAdapter pagerAdapter;
    private AdView adView;
    private AlertDialog noInternetDialog;
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver();
    /**
     * Null until the MoreAppsLoader listener assigns it, and that load is posted one second after
     * onCreate.
     */
    private ArrayList<MoreApp> moreApps;
    /**
     * One loader, created in onCreate, serves every page-change interstitial; CategoryActivity
     * instead builds a new one for each ad.
     */
    private InterstitialAdLoader interstitialAd;
    /**
     * Starts true, so the first Back press with the drawer closed shows the exit dialog. Each such
     * press flips it.
     */
    private boolean showExitNext = true;

    private void setupDrawer(Toolbar toolbar) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Adding the toggle as a drawer listener and calling syncState keeps the toolbar's drawer
        // icon in step with whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Taps on drawer menu items go to onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
    }

    private void showMoreAppsDialog(final ArrayList<MoreApp> apps) {
        final Dialog dialog = new Dialog(this);
        // The no-title feature has to be requested before setContentView; requesting a window
        // feature after content is added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_more_app);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so Back and outside taps do nothing; only Close or Exit leaves this
        // dialog.
        dialog.setCancelable(false);
        RecyclerView recycler = dialog.findViewById(R.id.recyclerView);
        // Shows the apps in two columns.
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.setAdapter(new MoreAppsAdapter(MainActivity.this, apps, new MoreAppsAdapter.MoreAppsClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped app's link opens through ACTION_VIEW, and the dialog stays open
                // behind it.
                String url = apps.get(position).getLink();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }
        }));
        Button btnClose = dialog.findViewById(R.id.btn_close);
        Button btnExit = dialog.findViewById(R.id.btn_exit);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismissing first runs the dismiss listener, which destroys the rectangle ad
                // before the activity finishes.
                MainActivity.this.finish();
            }
        });
        LinearLayout adContainer = dialog.findViewById(R.id.fb_rectangle_ad);
        // The same showBanner switch as the bottom banner. When it is off, the empty container is
        // hidden so it takes no space.
        if (AppConstants.showBanner.equalsIgnoreCase("1")) {
            // The dialog's own ad view is destroyed when the dialog closes; adView keeps the banner.
            final AdView rectangleAd = new AdView(this, getResources().getString(R.string.fb_mediau_rectangle_id), AdSize.RECTANGLE_HEIGHT_250);
            adContainer.addView(rectangleAd);
            rectangleAd.loadAd();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    rectangleAd.destroy();
                }
            });
        } else {
            adContainer.setVisibility(View.GONE);
        }

        Window window = dialog.getWindow();
        // Copies the current window attributes so that only width and height change: full screen
        // width, and a height that fits the content. They are applied after show().
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        window.setAttributes(wlp);
    }

    private void selectTab(int pos) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Gives the tab at pos its icon from tabIconsSelected and every other tab its icon
            // from tabIcons. For example, pos 1 gives tab 1 tabIconsSelected[1], and tabs 0 and 2
            // get tabIcons[0] and tabIcons[2].
            tabLayout.getTabAt(i).setIcon(pos == i ? tabIconsSelected[i] : tabIcons[i]);
        }
    }

    /**
     * Builds the exit dialog in the same way as the more-apps dialog: no title, transparent, not
     * cancelable, an optional rectangle ad and full width. No only dismisses it, Yes finishes the
     * activity, and More opens the publisher's store page.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        Button btnNo = dialog.findViewById(R.id.btn_no);
        Button btnYes = dialog.findViewById(R.id.btn_yes);
        Button btnMore = dialog.findViewById(R.id.btn_more);
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // publisherId is appended to the store's developer address. The dialog is
                // dismissed first, so its rectangle ad is destroyed before leaving.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + AppConstants.publisherId));
                startActivity(i);
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MainActivity.this.finish();
            }
        });
        LinearLayout adContainer = dialog.findViewById(R.id.fb_rectangle_ad);

        if (AppConstants.showBanner.equalsIgnoreCase("1")) {
            // The dialog's own ad view is destroyed when the dialog closes; adView keeps the banner.
            final AdView rectangleAd = new AdView(this, getResources().getString(R.string.fb_mediau_rectangle_id), AdSize.RECTANGLE_HEIGHT_250);
            adContainer.addView(rectangleAd);
            rectangleAd.loadAd();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    rectangleAd.destroy();
                }
            });
        } else {
            adContainer.setVisibility(View.GONE);
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        window.setAttributes(wlp);
    }

    private void loadBannerAd() {
        // adView is assigned only here, and only when showBanner is "1", which is why onDestroy
        // checks it for null.
        if (AppConstants.showBanner.equalsIgnoreCase("1")) {
            LinearLayout adContainer = findViewById(R.id.ad_container);
            adView = new AdView(this, getResources().getString(R.string.fb_banner_placement_id), AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();
        }
    }

    private void createNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No Internet");
        builder.setMessage("Please Enable Internet Connection.");
        builder.setCancelable(false);
        // Built once and not cancelable, so only a reconnect in onConnectivityChanged closes it.
        noInternetDialog = builder.create();
    }

    private void setupViewPager() {

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 covers every other page from any position, so with three tabs each page
        // stays alive once it has been built.
        viewPager.setOffscreenPageLimit(3);
        // setupWithViewPager creates the tabs from the adapter, so the getTabAt calls that follow
        // only work after it.
        tabLayout.setupWithViewPager(viewPager);
        // Opens on the middle tab. selectTab is called directly because the page-change listener
        // that normally calls it is added later in onCreate, so this first selection also does not
        // count toward an interstitial.
        tabLayout.getTabAt(1).select();
        selectTab(1);
    }

    private void loadMoreApps() {
        MoreAppsLoader loader = new MoreAppsLoader(this);
        loader.loadMoreApps();
        loader.setListener(new MoreAppsLoader.MoreAppsListener() {
            @Override
            public void onSuccess(ArrayList<MoreApp> dataset) {
                // The result is only stored; nothing is shown until the more-apps dialog opens.
                moreApps = dataset;
            }
        });
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        if (!connected) {
            // The isShowing check stops repeated disconnect events from showing the dialog twice,
            // and nothing is shown while the activity is finishing.
            if (noInternetDialog != null && !noInternetDialog.isShowing() && !isFinishing()) {
                noInternetDialog.show();
            }
        } else {
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                noInternetDialog.dismiss();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each matched id starts an outside activity. Any other id skips the switch, and only the
        // drawer closes.
        int id = item.getItemId();
        Intent i;
        switch (id) {
            case R.id.nav_rate_app:
                // Opens this app's own store page, built from the running package name.
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(i);
                break;
            case R.id.nav_share:
                // Sends plain text naming the app through the system share sheet.
                i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/*");
                i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " for more Videos download this application on:https://download.example/app");
                startActivity(i);
                break;
            case R.id.nav_other_app:
                i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id="
                                + AppConstants.publisherId));
                startActivity(i);
                break;
            case R.id.nav_contact:
                // ACTION_SENDTO with a mailto Uri limits the handlers to email apps, and
                // adminEmail is the recipient.
                i = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", AppConstants.adminEmail, null));
                String cc = "";
                // "0" marks an unused CC address. If both are set, cc becomes "a,b", one
                // comma-joined string; if only one is set, just that one; if neither is set, "".
                if (!AppConstants.adminCc1.equalsIgnoreCase("0")) {
                    cc = AppConstants.adminCc1;
                }
                if (!AppConstants.adminCc2.equalsIgnoreCase("0")) {
                    if (!cc.equalsIgnoreCase("")) {
                        cc += ",";
                    }
                    cc += AppConstants.adminCc2;
                }
                // cc always goes as a one-element array, even when it is empty or holds two
                // comma-joined addresses.
                i.putExtra(Intent.EXTRA_CC, new String[]{cc});
                i.putExtra(Intent.EXTRA_SUBJECT, "Video Status Gallery Feedback");
                i.putExtra(Intent.EXTRA_TEXT, "Write your message here");
                startActivity(Intent.createChooser(i, "Send email..."));
                break;

        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // The drawer closes whatever was picked, and returning true marks the item as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the Back press before any dialog appears.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Alternates between the exit dialog and the more-apps dialog.
            if (showExitNext) {
                showExitDialog();
                showExitNext = false;
            } else {
                showMoreAppsDialog(moreApps);
                showExitNext = true;
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        createNoInternetDialog();
        AppController.setCallback(this);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        setupDrawer(toolbar);
        interstitialAd = new InterstitialAdLoader(this);
        // setupViewPager assigns viewPager, so it has to run before addOnPageChangeListener below,
        // or that call would hit null.
        setupViewPager();
        loadBannerAd();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // On every page change the icons are swapped and the fragment now shown is
                // refreshed. Every page the adapter returns must implement Refreshable, or the
                // cast throws ClassCastException.
                selectTab(position);
                ((Refreshable) pagerAdapter.instantiateItem(viewPager, position)).refresh();
                // Shows an interstitial after every videoClickRatio-th page change.
                if (AppConstants.showInterstitial.equalsIgnoreCase("1")) {
                    // The count is shared with CategoryActivity's video taps. For example, with
                    // videoClickRatio 4, a swipe that brings the count to 4 shows the ad and
                    // resets the count to 0.
                    AppConstants.count++;
                    if (AppConstants.count == AppConstants.videoClickRatio) {
                        interstitialAd.loadInterstitial();
                        AppConstants.count = 0;
                    }
                }
            }


        });

        // Posted with a 1000 ms delay on the thread that ran onCreate, so the more-apps request
        // starts after the screen has been set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.loadMoreApps();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onPause() {
        // Must pair with the registration in onResume, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(connectivityReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        super.onResume();
    }

    /**
     * The type every pager fragment must implement, since onPageSelected casts each selected page
     * to it and calls refresh.
     */
    public interface Refreshable {
        void refresh();
    }
}
