/*
 * Robolectric tests for the home screen, each starting from Screens.launch, which clears the app's
 * singletons first. The first test checks the state after launch: fullscreen window, toolbar
 * title, the three cards, ad containers, the stored score, a log line and the permission request
 * answered with a denial. The second walks the navigation drawer: each row's started intent, the
 * Home row, rate without a store app, and back pressed twice to leave. The third checks that a
 * card shows the loaded AdMob interstitial before its screen starts and goes straight on once none
 * is loaded.
 */
package demo.master.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import growth.info.goodnightsayri.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void launcherOpensHomeScreen() {
        MainActivity main = Screens.launch();

        // The fullscreen flag is tested as a bit in the window's flags mask.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("Good Night Status", toolbar.getTitle().toString());
        assertTrue(main.getActionBar() != null);
        for (int card : new int[] {R.id.card_allStatus, R.id.card_favorite, R.id.card_newDaily}) {
            assertEquals(View.VISIBLE, main.findViewById(card).getVisibility());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_template).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.n1).getVisibility());
        // Each ad container is expected to hold exactly one child view after launch.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.banner_container)).getChildCount());
        // A first launch stores the score "0" in the "demo" preferences.
        assertEquals("0", main.getSharedPreferences("demo", 0).getString("score", null));
        assertTrue(ShadowLog.getLogsForTag("REFERREL_DETAIL").stream()
                .anyMatch(log -> log.msg.equals("===Connection established")));

        // The launch asked for permissions with request code 112, and the test answers with
        // PERMISSION_DENIED for every permission requested.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(112, request.requestCode);
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // Any denial produces the "PERMISSIONS Denied" toast.
        assertEquals("PERMISSIONS Denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerItemsStartTheirIntentsAndBackTwiceLeaves() {
        MainActivity main = Screens.launch();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Toolbar toolbar = main.findViewById(R.id.toolbar);

        // The toolbar's navigation button opens the drawer, and the first back press only closes
        // it without finishing the activity.
        navigationButton(toolbar).performClick();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        main.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());

        // Each drawer row is clicked and the intent it started is returned, here the favorite
        // activity.
        assertEquals(favorite.class.getName(), drawerItem(main, "Favorites").getComponent().getClassName());
        Intent rate = drawerItem(main, "Rate");
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the market link for this package.
        assertEquals("market://details?id=growth.info.goodnightsayri", rate.getDataString());
        Intent share = drawerItem(main, "Share");
        // Share goes through a chooser, whose inner intent carries the app title and its store
        // link.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Good Night Status"));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=growth.info.goodnightsayri"));
        assertEquals(Intent.ACTION_VIEW, drawerItem(main, "More Apps").getAction());
        // The drawer is opened again, because Home is expected to close it and start nothing.
        navigationButton(toolbar).performClick();
        clickRow(main, "Home");
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Without a store app for the market link, rate leaves the home screen as it is.
        shadowOf(main.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric refuses intents that no activity resolves. The test
        // continues after this click with the activity not finishing, so the failed start does not
        // escape the click.
        clickRow(main, "Rate");
        assertFalse(main.isFinishing());

        // With the drawer closed, the first back press shows the exit toast and stays, and the
        // second finishes the activity.
        main.onBackPressed();
        assertEquals("Press back again to Exit ", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void cardsOpenTheirScreensThroughTheInterstitial() {
        MainActivity main = Screens.launch();
        // Launch leaves an AdMob interstitial loaded, and the first card click uses it up while
        // still starting the list screen.
        assertTrue(AdMobInterstitialManager.getInstance().isLoaded());
        main.findViewById(R.id.card_allStatus).performClick();
        assertFalse(AdMobInterstitialManager.getInstance().isLoaded());
        assertEquals(Recycle2Activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // No ad is loaded now: the card goes straight on.
        main.findViewById(R.id.card_favorite).performClick();
        assertEquals(favorite.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Posted work is run between the two clicks before the third card is tried.
        Screens.idle();
        main.findViewById(R.id.card_newDaily).performClick();
        assertEquals(DailyNew.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The first ImageButton child of the toolbar is taken as the navigation button, and the test
     * fails if there is none.
     */
    private static ImageButton navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return (ImageButton) toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    /**
     * Returns the activity started by the row click, or null if the click started none.
     */
    private static Intent drawerItem(MainActivity main, String title) {
        clickRow(main, title);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Rows are matched by exact text among the direct children of vNavigation, and the test fails
     * if no row matches.
     */
    private static void clickRow(MainActivity main, String title) {
        ViewGroup navigation = main.findViewById(R.id.vNavigation);
        for (int i = 0; i < navigation.getChildCount(); i++) {
            View row = navigation.getChildAt(i);
            if (row instanceof TextView && ((TextView) row).getText().toString().equals(title)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no drawer item " + title);
    }
}
