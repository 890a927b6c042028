/*
 * Robolectric tests for the status screens, each reached from a fresh launch through Screens. The
 * All status list is checked against twelve database statuses in order, with an ad row after every
 * fifth, and rows are shown to open the pager at their data position. The pager's swipe, copy,
 * share and favourite buttons are exercised, the favourites list is checked as it reloads on
 * resume, and the Facebook interstitial is shown on counted clicks. Further tests cover the
 * rewarded video on back and the NativeAdAdapter position rules. Favourites are read back through
 * PeopleDbHelper, so database state carries from step to step within a test.
 */
package demo.master.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import growth.info.goodnightsayri.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StatusScreensTest {

    /**
     * These twelve statuses are the database contents that All status lists, in this order.
     */
    private static final List<String> STATUSES = List.of("Good night, sleep tight.",
            "The stars are out, time to rest.", "Close your eyes and dream big.",
            "Another day done, good night.", "Let the moon watch over you tonight.",
            "Sweet dreams till sunbeams find you.", "Rest now, tomorrow is a new start.",
            "Good night to the ones I hold dear.", "Sleep well and wake up smiling.",
            "The night is quiet, so is my heart.", "Switching off for the night.",
            "Good night, see you in the morning.");

    @Test
    public void allStatusesListsTheDatabaseWithAnAdRowAfterEveryFifth() {
        // The list is opened from its home card, the way a user reaches it.
        Recycle2Activity list = Screens.openCard(Screens.launch(), R.id.card_allStatus, Recycle2Activity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);

        // After five statuses comes an ad, then five more and another ad. Inserting at 5 and then
        // at 11 gives 14 rows, with statuses 5 to 9 at rows 6 to 10 and statuses 10 and 11 at rows
        // 12 and 13.
        List<String> expected = new ArrayList<>(STATUSES);
        expected.add(5, "ad");
        expected.add(11, "ad");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(Screens.rowText(rows, i));
        }
        assertEquals(expected, shown);
        // The ad row's ad_unit holds exactly one view, and the screen's banner container holds one
        // as well.
        assertEquals(1, rows.getChildAt(5).<android.view.ViewGroup>findViewById(R.id.ad_unit).getChildCount());
        assertEquals(1, ((android.view.ViewGroup) list.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void aRowOpensThePagerAtItsPositionThroughTheInterstitialOrAtOnce() {
        MainActivity main = Screens.launch();
        Recycle2Activity list = Screens.openCard(main, R.id.card_allStatus, Recycle2Activity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // An interstitial is loaded and posted work is run, so that the next row click finds an ad
        // ready.
        AdMobInterstitialManager.getInstance().loadInterstitial();
        Screens.idle();

        // With an ad loaded the pager opens once it closes, and the click is not counted.
        rows.getChildAt(7).performClick();
        // A click that shows the ad is not counted, so the count stays at 0.
        assertEquals(0, ClickCounter.getInstance().clicks);
        Page3Activity pager = Screens.next(list, Page3Activity.class);
        // Row 7 maps to data position 6 because rows 0 to 4 are items 0 to 4, row 5 is the ad and
        // row 6 is item 5.
        assertEquals(6, pager.getIntent().getIntExtra("position", -1));
        assertEquals(STATUSES.get(6), currentPageText(pager));

        // With none loaded it opens at once and the click is counted.
        assertFalse(AdMobInterstitialManager.getInstance().isLoaded());
        // Row 2 has no ad before it, so it opens position 2, and this time the click is counted.
        rows.getChildAt(2).performClick();
        assertEquals(1, ClickCounter.getInstance().clicks);
        assertEquals(2, shadowOf(list).getNextStartedActivity().getIntExtra("position", -1));
    }

    @Test
    public void pagerSwipesFavouritesCopiesAndShares() {
        // The pager is opened from row 0, so it starts on the first status.
        Page3Activity pager = openPager(0);
        ViewPager viewPager = pager.findViewById(R.id.vpJox);
        View favourite = pager.findViewById(R.id.imgFav);

        // The first page: copy and share take its text.
        pager.findViewById(R.id.imgCopy).performClick();
        assertEquals(STATUSES.get(0), clipboardText());
        pager.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("\n" + STATUSES.get(0) + "\n",
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // The first tap on favourite stores the page's text, shows the "Favorite" toast and
        // switches the icon to ic_unfav.
        favourite.performClick();
        assertEquals("Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(STATUSES.get(0)), favourites());
        assertEquals(R.mipmap.ic_unfav, shadowOf(((android.widget.ImageView) favourite).getDrawable()).getCreatedFromResId());

        // Swiping to page 3, which is not saved, sets the icon back to ic_fav, and copy then takes
        // page 3's text.
        viewPager.setCurrentItem(3);
        assertEquals(STATUSES.get(3), currentPageText(pager));
        assertEquals(R.mipmap.ic_fav, shadowOf(((android.widget.ImageView) favourite).getDrawable()).getCreatedFromResId());
        pager.findViewById(R.id.imgCopy).performClick();
        assertEquals(STATUSES.get(3), clipboardText());
        // Favourites are listed in the order they were saved, and a second tap on the same page
        // removes that page's entry with the "Unfavorite" toast.
        favourite.performClick();
        assertEquals(List.of(STATUSES.get(0), STATUSES.get(3)), favourites());
        favourite.performClick();
        assertEquals("Unfavorite", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(STATUSES.get(0)), favourites());

        // Back on page 0, the tap removes the last saved text, leaving no favourites.
        viewPager.setCurrentItem(0);
        favourite.performClick();
        assertEquals(List.of(), favourites());
    }

    @Test
    public void favoritesListsTheSavedTextsAndOpensThePagerOnThem() {
        MainActivity main = Screens.launch();
        // Nothing is saved yet, so the favorites screen shows its empty text.
        favorite empty = Screens.openCard(main, R.id.card_favorite, favorite.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_fav).getVisibility());

        // Saved on another screen, the texts show on return and the empty text hides.
        new PeopleDbHelper(main).addName(STATUSES.get(4));
        new PeopleDbHelper(main).addName(STATUSES.get(9));
        // Pausing and resuming makes the screen reload from the database, which hides the empty
        // text.
        empty.onPause();
        empty.onResume();
        assertEquals(View.GONE, empty.findViewById(R.id.txt_fav).getVisibility());
        // A second favorite screen is built so that its rows are read after setup, where row 1 is
        // the second saved text.
        favorite saved = Robolectric.buildActivity(favorite.class).setup().get();
        RecyclerView rows = saved.findViewById(R.id.recycleview1);
        assertEquals(STATUSES.get(9), Screens.rowText(rows, 1));

        // The row is opened by a touch down and a touch up dispatched to the list, 10 px inside
        // the row's top-left corner.
        tap(rows, rows.getChildAt(1));
        Intent open = shadowOf(saved).getNextStartedActivity();
        // The intent names the favorite source and position 1, and a pager built from it shows
        // that saved text.
        assertEquals("favorite", open.getStringExtra("activity"));
        assertEquals(1, open.getIntExtra("position", -1));
        Page3Activity pager = Robolectric.buildActivity(Page3Activity.class, open).setup().get();
        assertEquals(STATUSES.get(9), currentPageText(pager));

        // Unfavourited in the pager, the text is gone from the list on return.
        pager.findViewById(R.id.imgFav).performClick();
        // After the text is unfavourited in the pager, a pause and resume reload the list down to
        // the single remaining row.
        saved.onPause();
        saved.onResume();
        assertEquals(1, rows.getChildCount());
        assertEquals(STATUSES.get(4), Screens.rowText(rows, 0));

        // With the last one gone, no stale row stays under the empty text.
        new PeopleDbHelper(main).deleteName(STATUSES.get(4));
        // Once the last text is deleted, the reload leaves no rows and shows the empty text again.
        saved.onPause();
        saved.onResume();
        assertEquals(0, rows.getChildCount());
        assertEquals(View.VISIBLE, saved.findViewById(R.id.txt_fav).getVisibility());
    }

    @Test
    public void aPagerWithNoStatusesOpensAndItsFavouriteSavesNothing() {
        // A pager opened for "newDaily" with no statuses in the intent still comes up, showing the
        // "Somethimg Wrong.." toast.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Page3Activity.class)
                .putExtra("activity", "newDaily");
        Page3Activity pager = Robolectric.buildActivity(Page3Activity.class, open).setup().get();
        assertEquals("Somethimg Wrong..", ShadowToast.getTextOfLatestToast());
        // Tapping favourite with no page to save leaves the favourites empty.
        pager.findViewById(R.id.imgFav).performClick();
        assertEquals(List.of(), favourites());
    }

    @Test
    public void everyFewCountedClicksShowTheFacebookInterstitial() {
        Page3Activity pager = openPager(1);
        InterstitialAdManager facebook = InterstitialAdManager.getInstance();
        // The loop makes CLICKS_PER_AD - 1 copies, two with the value 3, and each one leaves the
        // Facebook ad loaded.
        for (int click = 1; click < ClickCounter.CLICKS_PER_AD; click++) {
            pager.findViewById(R.id.imgCopy).performClick();
            assertTrue(facebook.interstitialAd.isAdLoaded());
        }
        // The share is the next counted click. registerClick shows the ad on a count that is a
        // multiple of CLICKS_PER_AD, which leaves the ad no longer loaded.
        pager.findViewById(R.id.imgShare).performClick();
        assertFalse(facebook.interstitialAd.isAdLoaded());
    }

    @Test
    public void theRewardedVideoPlaysOnBackOnceThenBackLeaves() {
        MainActivity main = Screens.launch();
        Recycle2Activity list = Screens.openCard(main, R.id.card_allStatus, Recycle2Activity.class);
        // The first back press on the list, made while the score is "0", stores "1" and finishes
        // the list screen.
        list.onBackPressed();
        assertEquals("1", list.getSharedPreferences("demo", 0).getString("score", null));
        assertTrue(list.isFinishing());

        // Score is no longer "0": no video is loaded and back leaves at once.
        Recycle2Activity again = Robolectric.buildActivity(Recycle2Activity.class).setup().get();
        Screens.idle();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void nativeAdAdapterPositionRules() {
        Context context = RuntimeEnvironment.getApplication();
        // Ten data items go in, and the adapter reports 12 rows with ads at 5 and 11, where ad
        // rows have view type 900 and data rows type 0.
        List<StatusItem> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            items.add(new StatusItem("status " + i));
        }
        NativeAdAdapter adapter = NativeAdAdapter.Builder
                .create(context, "unit", new StatusAdapter(context, items, 0)).build();
        assertEquals(12, adapter.getItemCount());
        assertEquals(List.of(5, 11), adPositions(adapter, 12));
        assertEquals(900, adapter.getItemViewType(11));
        assertEquals(0, adapter.getItemViewType(10));

        // Data positions skip the ad rows: row 7 shows item 6.
        RecyclerView list = new RecyclerView(context, null);
        list.setAdapter(adapter);
        assertEquals("status 6", Screens.rowText(list, 7));
        assertEquals("status 9", Screens.rowText(list, 10));

        NativeAdAdapter.Builder grid = NativeAdAdapter.Builder.create(context, "unit", new StatusAdapter(context, items, 0));
        // The builder's config is reached reflectively so that a grid layout manager can be set
        // before build.
        AdAdapterConfig config = ReflectionHelpers.getField(grid, "config");
        // A 2-column grid cannot take the ad interval of 5, and build throws
        // IllegalArgumentException.
        config.layoutManager = new GridLayoutManager(context, 2);
        try {
            grid.build();
            throw new AssertionError("an interval of 5 fits no grid of 2 columns");
        } catch (IllegalArgumentException expected) {
        }
        // A 5-column grid matches the interval, and build succeeds.
        config.layoutManager = new GridLayoutManager(context, 5);
        assertNotEquals(null, grid.build());
    }

    /**
     * Collects every index below count that isAdPosition marks as an ad row.
     */
    private static List<Integer> adPositions(NativeAdAdapter adapter, int count) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (adapter.isAdPosition(i)) {
                positions.add(i);
            }
        }
        return positions;
    }

    /**
     * Opens the pager from the given row of a freshly launched All status list.
     */
    private static Page3Activity openPager(int row) {
        Recycle2Activity list = Screens.openCard(Screens.launch(), R.id.card_allStatus, Recycle2Activity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.getChildAt(row).performClick();
        return Screens.next(list, Page3Activity.class);
    }

    /**
     * Reads the status text view in the pager's first child view.
     */
    private static String currentPageText(Page3Activity pager) {
        ViewPager viewPager = pager.findViewById(R.id.vpJox);
        return ((TextView) viewPager.getChildAt(0).findViewById(R.id.tvJox)).getText().toString();
    }

    /**
     * Returns the text of the first item of the clipboard's primary clip.
     */
    private static String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Reads column 1 of each saved row in cursor order, and try-with-resources closes the cursor.
     */
    private static List<String> favourites() {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = new PeopleDbHelper(RuntimeEnvironment.getApplication()).getAllNames()) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(1));
            }
        }
        return names;
    }

    /**
     * A touch down and a touch up 50 ms later, at 10 px inside the row's top-left, are dispatched
     * to the parent in its own coordinates.
     */
    private static void tap(View parent, View row) {
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + 10;
        float y = row.getTop() + 10;
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
