/*
 * Runs the app's home screen. It goes fullscreen, asks for storage and network permissions, loads
 * an AdMob banner, an AdMob native template and a Facebook native ad, and wires up three cards and
 * a navigation drawer. Each card click plays a short scale animation and passes a callback to
 * AdMobInterstitialManager, which opens the next screen once its interstitial step ends. onCreate
 * also resets the "score" preference to "0" and starts one Install Referrer connection whose
 * details are only logged. Back presses close the drawer first; otherwise a second press within
 * two seconds is needed to leave.
 */
package demo.master.status;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.navigation.NavigationView;

import growth.info.goodnightsayri.R;

/**
 * Handles drawer menu selections itself through onNavigationItemSelected, which onCreate registers
 * on the NavigationView.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Time in milliseconds of the back press that showed the exit toast; starting at 0 makes the
     * first press always differ by more than 2000 ms.
     */
    private long lastBackPressTime = 0;
    /**
     * Set by startReferrerConnection and read again inside its listener, so a second call replaces
     * the client that the pending callback will use.
     */
    InstallReferrerClient referrerClient;

    public void startReferrerConnection() {
        referrerClient = InstallReferrerClient.newBuilder(MainActivity.this).build();
        // The connection is asynchronous; results arrive on the listener, and only the OK branch
        // reads referrer data.
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Any other response code is ignored.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        Log.e("REFERREL_DETAIL", "===" +  "Connection established");
                        try {
                            // Reading the referrer is a remote call, so a RemoteException only
                            // skips the logging; the client is closed afterwards either way.
                            ReferrerDetails referrerDetails = referrerClient.getInstallReferrer();
                            String referrerUrl = referrerDetails.getInstallReferrer();
                            long referrerClickTime = referrerDetails.getReferrerClickTimestampSeconds();
                            long appInstallTime = referrerDetails.getInstallBeginTimestampSeconds();
                            boolean instantExperienceLaunched = referrerDetails.getGooglePlayInstantParam();
                            // Joins the four values with "+", so a click at 100 s and an install
                            // at 160 s with no instant launch logs "===<url>+100+160+false".
                            Log.e("REFERREL_DETAIL", "===" +referrerUrl+"+"+referrerClickTime+"+"
                                    + appInstallTime+"+"+instantExperienceLaunched);
                        } catch (RemoteException e) { e.printStackTrace(); }
                        referrerClient.endConnection();
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        Log.e("REFERREL_DETAIL", "===" + "Connection couldn't be established.");
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        Log.e("REFERREL_DETAIL", "===" + "API not available on the current Play Store app");
                        break;
                }
            }

            // A dropped connection is not retried; the referrer is read only in the first setup
            // callback.
            @Override
            public void onInstallReferrerServiceDisconnected() { }
        });

    }

    /**
     * Log tag for the Facebook native ad callbacks.
     */
    private final String className = MainActivity.class.getSimpleName();


    RelativeLayout bannerContainer;
    /**
     * Found in onCreate, and each card gets its own launcher listener.
     */
    CardView allStatusCard, favoriteCard, newDailyCard;

    /**
     * The private "demo" preferences file; the editor stays in a field after the score reset.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    // Admob Native code
    private void loadAdmobNativeAd() {
        // The ad unit id comes from a string resource, and this loader requests only unified
        // native ads.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_ad));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // The template view is made visible only when an ad arrives, and then it fills
                // itself from that ad.
                Admob_NativeAds nativeAds = findViewById(R.id.my_template);
                nativeAds.setVisibility(View.VISIBLE);
                nativeAds.setNativeAd(unifiedNativeAd);
            }
        });

        // Video creatives in the native ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptions.build());
        // A failed load is not retried, and the template keeps its layout visibility.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        // Loading is asynchronous, so the listener above runs later.
        builder.build().loadAd(new AdRequest.Builder()
                .build());

    }

    // Admob Banner code
    public void loadBannerAd() {
        // Each call creates a new AdView and adds it to bannerContainer, so bannerContainer must
        // be set first and every call adds one more banner.
        AdView bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.admob_banner_id));
        bannerContainer.addView(bannerAd);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        AdSize adSize = getBannerAdSize();
        adSize = AdSize.BANNER;
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
    }

    /**
     * Converts the display width from pixels to dp for an adaptive anchored size: 1080 px at
     * density 2.625 gives 411.43, which is truncated to 411 dp.
     */
    private AdSize getBannerAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Facebook Native code
    private NativeAd nativeAd;
    ScrollView adScrollView;

    private void loadFacebookNativeAd() {
        // The placement id comes from a string resource; the listener reads the nativeAd field, so
        // it is assigned before the load starts.
        nativeAd = new NativeAd(this, getResources().getString(R.string.MainActivity_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(className, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load
                Log.e(className, "Native ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                View adView = NativeAdView.render(MainActivity.this, nativeAd);
                LinearLayout fbNativeLayout = findViewById(R.id.native_ad_container);

                float density = getResources().getDisplayMetrics().density;
                // Converts 250 dp to pixels with rounding: at density 2.625, 250 × 2.625 + 0.5 =
                // 656.75, cast to 656 px.
                int px = (int) (250 * density + 0.5f);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, px);
                fbNativeLayout.addView(adView, params);
                // The scroll view holding the ad is shown only after an ad has been added; on
                // error it keeps its layout visibility.
                adScrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(className, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(className, "Native ad impression logged!");
            }

        });

        // Request an ad
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }


    /**
     * Request code that links requestPermissions to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int MULTIPLE_PERMISSIONS = 112;

    /**
     * Returns false at the first permission not granted. Below API 23, with a null context or
     * array, or with an empty array, it returns true without checking.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true when no request is needed and false when the system dialog was just launched;
     * the user's answer arrives later in onRequestPermissionsResult. onCreate ignores the return
     * value, so the rest of setup runs while the dialog is pending.
     */
    private boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d("TAG", "@@@ IN IF Build.VERSION.SDK_INT >= 23");

            // INTERNET and the two network-state entries are normal permissions granted at
            // install; the two storage entries are runtime permissions the user must approve.
            String[] PERMISSIONS = {android.Manifest.permission.INTERNET,
                    android.Manifest.permission.ACCESS_WIFI_STATE,
                    android.Manifest.permission.ACCESS_NETWORK_STATE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE};


            if (!hasPermissions(this, PERMISSIONS)) {
                Log.d("TAG", "@@@ IN IF hasPermissions");
                ActivityCompat.requestPermissions(this, PERMISSIONS, MULTIPLE_PERMISSIONS);
                return false;
            } else {
                Log.d("TAG", "@@@ IN ELSE hasPermissions");

                return true;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                // Only grantResults[0], the INTERNET entry, decides the outcome; an empty array,
                // which comes back when the request is interrupted, counts as denied and shows the
                // toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permissions granted.
                    Log.d("TAG", "@@@ PERMISSIONS grant");
                } else {
                    Log.d("TAG", "@@@ PERMISSIONS Denied");
                    Toast.makeText(this, "PERMISSIONS Denied", Toast.LENGTH_LONG).show();
                }
                // Other request codes fall through the switch and nothing happens.
                return;
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        checkPermissions();

        //        Admob Banner code
        bannerContainer = findViewById(R.id.banner_container);
        // bannerContainer must be found before this call, since loadBannerAd adds its AdView to
        // it.
        loadBannerAd();

        //        Admob Native code
        loadAdmobNativeAd();

        //        Facebook Native code
        adScrollView = findViewById(R.id.n1);
        // adScrollView must be found first because onAdLoaded makes it visible.
        loadFacebookNativeAd();

        // edit sharedPrefrence
        prefs = getSharedPreferences("demo", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Resets "score" to the string "0" every time the activity is created, including
        // recreation; commit writes synchronously.
        editor.putString("score", String.valueOf(0));
        editor.commit();

        //        card references
        allStatusCard = findViewById(R.id.card_allStatus);
        // Each launcher keeps this activity and, when clicked, passes itself to its open callback.
        allStatusCard.setOnClickListener(new Recycle2Launcher(this));
        favoriteCard = findViewById(R.id.card_favorite);
        favoriteCard.setOnClickListener(new FavoriteLauncher(this));
        newDailyCard = findViewById(R.id.card_newDaily);
        newDailyCard.setOnClickListener(new DailyNewLauncher(this));

        // The cards go through the AdMob interstitial, and click counting shows the Facebook one.
        AdMobInterstitialManager.getInstance().initialize(this);
        // Loaded with the application context rather than the activity.
        InterstitialAdManager.getInstance().loadAd(getApplicationContext());

        // navigation bar code
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer; calling syncState after adding
        // the listener sets the icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.vNavigation);
        navigationView.setNavigationItemSelectedListener(this);

        // Install referrer connection
        startReferrerConnection();
        

    }

    //    navigation menu options code
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Every branch falls through to closing the drawer, and menu_home does nothing else.
        switch (menuItem.getItemId()) {
            case R.id.menu_home:
                break;
            case R.id.menu_fav:
                Intent favIntent = new Intent(MainActivity.this, favorite.class);
                startActivity(favIntent);
                break;
            case R.id.menu_rate:
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                // Opens this package's store page; if no app handles market: links, the
                // ActivityNotFoundException is swallowed and nothing happens.
                rateIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                }
                break;
            case R.id.menu_share:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The share text is a line break, the app name, a blank line, then this
                    // package's store link followed by a blank line.
                    String shareText = "\n" + getString(R.string.app_name) + "\n\n";
                    shareText = shareText + "https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName() + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    // Any exception while building or starting the chooser is swallowed.
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }

                break;
            case R.id.menu_more:
                Intent more = new Intent(Intent.ACTION_VIEW);
                more.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                startActivity(more);
                break;
        }
        // Reached for every item, so the drawer closes even after another screen starts.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        // Returning true shows the item as selected.
        return true;
    }

    //    backpress code
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the press and leaves lastBackPressTime unchanged.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            long t = System.currentTimeMillis();
            // A first press at t = 10000 ms, compared with the initial 0, shows the toast and
            // stores 10000. A press at 11500 (1500 ms later) then exits. A press at 12600 instead
            // (2600 ms later) shows the toast again and restarts the window.
            if (t - lastBackPressTime > 2000) {
                lastBackPressTime = t;
                Toast.makeText(MainActivity.this, "Press back again to Exit ", Toast.LENGTH_SHORT).show();
            } else {
                super.onBackPressed();
            }

        }
    }

    // Card click listeners. The pop animation runs at once, while the next screen opens only once
    // the interstitial step finishes, which AdMobInterstitialManager reports even when no ad is
    // shown.
    static class Recycle2Launcher implements View.OnClickListener {
        /**
         * The activity this card belongs to, set once in the constructor.
         */
        final MainActivity activity;

        Recycle2Launcher(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            animationPopUp(view);
            // The animation is already running; the callback, which receives this launcher,
            // decides when the screen opens.
            AdMobInterstitialManager.getInstance().showInterstitial(new OpenRecycle2Callback(this));
        }
    }

    /**
     * Same pattern as Recycle2Launcher, with OpenFavoriteCallback as the callback.
     */
    static class FavoriteLauncher implements View.OnClickListener {
        final MainActivity activity;

        FavoriteLauncher(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            animationPopUp(view);
            AdMobInterstitialManager.getInstance().showInterstitial(new OpenFavoriteCallback(this));
        }
    }

    /**
     * Same pattern again, with OpenDailyNewCallback.
     */
    static class DailyNewLauncher implements View.OnClickListener {
        final MainActivity activity;

        DailyNewLauncher(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            animationPopUp(view);
            AdMobInterstitialManager.getInstance().showInterstitial(new OpenDailyNewCallback(this));
        }
    }

    //  animationPopUp     
    public static  void animationPopUp(View view) {
        // The overshoot interpolator pushes the scale slightly past 1 before it settles, which
        // gives the pop.
        OvershootInterpolator interpolator = new OvershootInterpolator();

        // A null view is ignored.
        if (view != null) {
            // Shrinks to 90 % at once, then animates both axes back to full size over 200 ms.
            view.setScaleY(0.9f);
            view.setScaleX(0.9f);
            view.animate().scaleX(1).scaleY(1).setDuration(200).setInterpolator(interpolator).start();
        }
    }

}
