/*
 * Lists every status from the bundled database in a RecyclerView, with NativeAdAdapter wrapping
 * StatusAdapter. It also shows an AdMob banner in banner_container and a rewarded video governed
 * by a score string in SharedPreferences. While score is 0, the video is loaded in onCreate and a
 * back press shows it if it is ready. Once playback starts, score becomes "1", and closing the
 * video finishes the screen. The rewarded ad follows the activity's pause, resume and destroy.
 */
package demo.master.status;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.appbar.AppBarLayout;

import growth.info.goodnightsayri.R;

import java.util.ArrayList;
import java.util.List;

public class Recycle2Activity extends AppCompatActivity implements RewardedVideoAdListener

{
    TextView nameText;
    AppBarLayout appBar;
    RecyclerView recyclerView;
    /**
     * Passed to StatusAdapter as its mode and forwarded as the id extra when a card opens
     * Page3Activity. It keeps its default 0 in this class.
     */
    int mode;
    private StatusAdapter adapter;
    private List<StatusItem> items = new ArrayList<>();
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Value written as score once the rewarded video starts.
     */
    int flag = 0;
    RelativeLayout bannerContainer;
    private RewardedVideoAd rewardedVideoAd;


    /**
     * Works out the screen width in dp for an anchored adaptive banner, e.g. 1080 px at density
     * 2.625 gives 411 dp after truncation.
     */
    private AdSize createAdSize() {
        Display display;
        display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void loadRewardedVideoAd() {
        rewardedVideoAd.loadAd(getString(R.string.vidio_id), new AdRequest.Builder().build());
    }




    /**
     * Shared overshoot interpolator, so the scale briefly passes 1.0 before settling.
     */
    public static Interpolator bounceInterpolator  = new OvershootInterpolator();

    /**
     * Pops a view in from 90% scale to full size over 200 ms; a null view is ignored.
     */
    public static void animationPopUp(final View v) {
        if (v != null) {
            v.setScaleY(0.9f);
            v.setScaleX(0.9f);

            v.animate().scaleY(1.0f).scaleX(1.0f).setDuration(200).setInterpolator(bounceInterpolator).start();
        }
    }


    /**
     * The banner view is added to banner_container before the request and uses the standard banner
     * size.
     */
    public void loadBanner() {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner_id));
        bannerContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        AdSize adSize = createAdSize();
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(adRequest);
    }
    /**
     * Reads all items with the open, getAll, close sequence, because getAll needs the handle that
     * open() sets.
     */
    public void setupRecycler() {

        DatabaseManager dbManager = DatabaseManager.getInstance(this);
        dbManager.open();
        items = dbManager.getAll();
        dbManager.close();
        adapter = new StatusAdapter(this, items, mode);
        // The RecyclerView receives this wrapper, built around StatusAdapter with the native ad
        // unit from resources, rather than StatusAdapter itself.
        RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter =
                NativeAdAdapter.Builder.create(this,
                        getResources().getString(R.string.main2activity_native_ad), adapter)
                        .build();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(wrappedAdapter);
        // A second LinearLayoutManager replaces the one set above.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        wrappedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // A back press shows the rewarded video only when score is 0 and the ad is ready. Closing
        // the video then finishes the activity through onRewardedVideoAdClosed.
        if (Integer.valueOf(prefs.getString("score", null)) == 0 && rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main2);

        appBar = findViewById(R.id.appBarLayout);

        recyclerView = findViewById(R.id.recycler_view);
        nameText = findViewById(R.id.txt_name);
        setupRecycler();
        bannerContainer = findViewById(R.id.banner_container);
        loadBanner();
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // prefs and editor must exist before onBackPressed or onRewardedVideoStarted reads them.
        prefs = getSharedPreferences("demo", Context.MODE_PRIVATE);
        editor = prefs.edit();

        // The video is requested only while score is 0; once onRewardedVideoStarted stores "1" it is no longer loaded.
        if (Integer.valueOf(prefs.getString("score", null)) == 0) {
            loadRewardedVideoAd();
        }


    }


    @Override

    public void onDestroy() {
        // Releases the rewarded ad with this activity before the superclass teardown runs.
        rewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause and resume are forwarded so the rewarded ad follows the activity state.
        rewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        rewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Closing the rewarded video ends the screen, completing the back press it interrupted.
        finish();
    }

    @Override
    public void onRewardedVideoStarted() {
        // Stores "1" as soon as playback starts, whether or not the video is watched to the end.
        // commit writes synchronously, so later launches see the new score and skip loading the
        // video.
        flag = 1;
        editor.putString("score", String.valueOf(flag));
        editor.commit();
    }
}
