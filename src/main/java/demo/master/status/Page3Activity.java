/*
 * Shows status texts in a ViewPager, one per page, with buttons to favorite, copy and share the
 * page's text, plus a Facebook native ad and an AdMob banner. The intent extra "activity" picks
 * the source: "main2activity" reads DatabaseManager.getAll, "newDaily" loads nothing, and any
 * other value reads PeopleDbHelper.getAllNames. The page-change listener is registered before the
 * data loads and keeps position, currentText and the favorite icon in step with the page shown;
 * the buttons read those fields. Favorites are stored in PeopleDbHelper, keyed by the text with
 * apostrophes turned into spaces, and copy and share each register a click with ClickCounter.
 */
package demo.master.status;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import growth.info.goodnightsayri.R;

import java.util.ArrayList;
import java.util.List;

public class Page3Activity extends AppCompatActivity {


    /**
     * Pager data, indexed like the pages; loadFavoritesFromDb replaces the list, while
     * loadCursorItems appends to the empty list created in onCreate.
     */
    List<StatusItem> items;
    Context context;
    private ViewPager viewPager;
    PeopleDbHelper dbHelper;
    ImageView favButton, copyButton, shareButton;
    /**
     * Index of the selected page, first taken from the intent and then updated by onPageSelected;
     * a value of 0 makes the favorite button read items.get(0) instead of currentText.
     */
    int position;
    int contentId;
    /**
     * Compared with equals in onCreate, so the launching intent must carry the "activity" extra.
     */
    String activityName;
    /**
     * currentText is the shown page's text, used by copy, share and the favorite button; firstText
     * caches the first item's text.
     */
    String currentText, firstText;
    /**
     * The last selected page index as a string, set in onPageSelected.
     */
    public String positionText;
    RelativeLayout bannerContainer;

//    admob banner codes
    public void loadBannerAd() {
        // Each call adds one more AdView to bannerContainer, which onCreate sets just before
        // calling.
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
     * Width in dp for an adaptive banner: 720 px at density 2 gives 360 dp.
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

//    facebook Native codes
    private final String tag = MainActivity.class.getSimpleName();
    ScrollView adScrollView;
    private com.facebook.ads.NativeAd nativeAd;

    private void loadFacebookNativeAd() {
        // The placement id comes from a string resource; onAdLoaded renders from the nativeAd
        // field.
        nativeAd = new com.facebook.ads.NativeAd(this, getResources().getString(R.string.Page3Activity_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(tag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load
                Log.e(tag, "Native ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                View adView = NativeAdView.render(Page3Activity.this, nativeAd);
                LinearLayout fbNativeLayout = findViewById(R.id.native_ad_container);

                float density = getResources().getDisplayMetrics().density;
                // 250 dp in pixels with rounding: density 3 gives 750.5, cast to 750.
                int px = (int) (250 * density + 0.5f);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, px);
                fbNativeLayout.addView(adView, params);
                // The ad area appears only after an ad has been added.
                adScrollView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(tag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(tag, "Native ad impression logged!");
            }

        });

        // Request an ad
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main3);
        // Kept so the anonymous listeners can reach the activity as a Context.
        context = this;
        // Starts empty so loadCursorItems can append to it; in the "newDaily" case it stays empty.
        items = new ArrayList<>();

//        facebook native code calling
        adScrollView = findViewById(R.id.n1);
        loadFacebookNativeAd();

//        admob banner code calling
        bannerContainer = findViewById(R.id.banner_container);
        loadBannerAd();


        // Created before the listeners, which all query it.
        dbHelper = new PeopleDbHelper(context);
        viewPager = findViewById(R.id.vpJox);
        favButton = findViewById(R.id.imgFav);
        copyButton = findViewById(R.id.imgCopy);
        shareButton = findViewById(R.id.imgShare);

//        getting id and activity name and position
        contentId = getIntent().getIntExtra("id", 0);
        activityName = getIntent().getStringExtra("activity");
        position = getIntent().getIntExtra("position", 0);

        // favButton onClick
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On page 0 the text is read again from items rather than taken from currentText.
                if (position != 0) {
                    // Apostrophes become spaces, as in every lookup here, so "don't" is stored and
                    // looked up as "don t".
                    String storedText = currentText.replace("'", " ");
                    // ic_unfav marks a stored favorite throughout this activity. A text that is
                    // found is deleted and the icon turns to ic_fav; otherwise the text is added,
                    // and the icon changes only when addName reports success.
                    if (dbHelper.exists(storedText)) {
                        favButton.setImageResource(R.mipmap.ic_fav);
                        dbHelper.deleteName(storedText);
                        Toast.makeText(context, "Unfavorite", Toast.LENGTH_SHORT).show();
                    } else if (dbHelper.addName(storedText)) {
                        favButton.setImageResource(R.mipmap.ic_unfav);
                        Toast.makeText(context, "Favorite", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    try {
                        // With an empty list there is no text to favorite.
                        StatusItem item = items.get(0);
                        firstText = item.getText();
                    } catch (IndexOutOfBoundsException e) {
                        Toast.makeText(Page3Activity.this, "Somethimg Wrong..", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String storedText = firstText.replace("'", " ");
                    if (dbHelper.exists(storedText)) {
                        favButton.setImageResource(R.mipmap.ic_fav);
                        dbHelper.deleteName(storedText);
                        Toast.makeText(context, "Unfavorite", Toast.LENGTH_SHORT).show();
                    } else if (dbHelper.addName(storedText)) {
                        favButton.setImageResource(R.mipmap.ic_unfav);
                        Toast.makeText(context, "Favorite", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        //viewPager onPageChange
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                positionText = String.valueOf(position);

                try {
                    // If the index is out of range, only the toast appears and currentText keeps
                    // its earlier value.
                    StatusItem item = items.get(position);
                    currentText = item.getText();

                } catch (IndexOutOfBoundsException e) {
                    Toast.makeText(Page3Activity.this, "Somethimg Wrong..", Toast.LENGTH_SHORT).show();
                }

                Page3Activity.this.position = position;

                // Refreshes the icon for the new page, showing ic_unfav when the text is already
                // stored.
                if (position != 0) {
                    String storedText = currentText.replace("'", " ");
                    if (dbHelper.exists(storedText)) {
                        favButton.setImageResource(R.mipmap.ic_unfav);
                    } else {
                        favButton.setImageResource(R.mipmap.ic_fav);

                    }

                } else {
                    try {
                        StatusItem item = items.get(0);
                        firstText = item.getText();
                    } catch (IndexOutOfBoundsException e) {
                        Toast.makeText(Page3Activity.this, "Somethimg Wrong..", Toast.LENGTH_SHORT).show();
                    }
                    String storedText = firstText.replace("'", " ");
                    if (dbHelper.exists(storedText)) {
                        favButton.setImageResource(R.mipmap.ic_unfav);
                    } else {
                        favButton.setImageResource(R.mipmap.ic_fav);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // shareButton
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentText is the text of the page shown.
                String shareBody = "\n" + currentText + "\n";
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                context.startActivity(Intent.createChooser(sharingIntent, "Share using"));
                // The click is counted after the chooser has been started.
                ClickCounter.getInstance().registerClick();
            }
        });

        // copyButton
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // "TextScanner" is the clip's label; the content is the page's text.
                ClipData clip = ClipData.newPlainText("TextScanner", currentText);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Copy Sucess..!!", Toast.LENGTH_LONG).show();
                ClickCounter.getInstance().registerClick();
            }
        });

        // Picks the data source. The "newDaily" branch loads nothing and sets no adapter, so items
        // stays empty and the page-0 block below shows the error toast and returns.
        if (activityName.equals("main2activity")) {
            loadFavoritesFromDb();
        } else if (activityName.equals("newDaily")){

        }
        else {
            loadCursorItems();
        }

        // Sets the first page's text and favorite icon, since setCurrentItem(0) on a fresh pager
        // does not trigger onPageSelected.
        if (position == 0) {
            // Fills firstText and currentText for the first page so copy and share work before any
            // swipe.
            try {
                StatusItem item = items.get(0);
                firstText = item.getText();
                currentText = firstText;
            } catch (IndexOutOfBoundsException e) {
                Toast.makeText(Page3Activity.this, "Somethimg Wrong..", Toast.LENGTH_SHORT).show();
                // Returning here skips setting the icon.
                return;
            }
            String storedText = firstText.replace("'", " ");
            if (dbHelper.exists(storedText)) {
                favButton.setImageResource(R.mipmap.ic_unfav);
            } else {
                favButton.setImageResource(R.mipmap.ic_fav);
            }
        }
    }

    private void loadFavoritesFromDb() {
        DatabaseManager db = DatabaseManager.getInstance(this);
        // The database is open only for the read and is closed right after getAll.
        db.open();
        items = db.getAll();
        db.close();
        // The adapter receives the list and contentId.
        viewPager.setAdapter(new StatusPagerAdapter(context, items, contentId));
        // For a non-zero position this also fires onPageSelected, because the listener is already
        // registered, and that call sets currentText for the page.
        viewPager.setCurrentItem(position);
    }

    private void loadCursorItems() {
        // Rows are read in the cursor's order, and each one becomes one page.
        Cursor cursor = dbHelper.getAllNames();
        // Column 1 of each row holds the text.
        while (cursor.moveToNext()) {
            StatusItem item = new StatusItem(cursor.getString(1));
            items.add(item);
        }
        // The cursor is closed once all rows have been copied into items.
        cursor.close();
        viewPager.setAdapter(new StatusPagerAdapter(context, items, contentId));
        viewPager.setCurrentItem(position);
    }

}
