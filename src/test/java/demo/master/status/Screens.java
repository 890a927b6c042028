package demo.master.status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app the way a user does and follows it from screen to screen. */
final class Screens {

    /** A fresh process: the app's singletons start empty, as they do after a launch. */
    static void freshProcess() {
        for (Class<?> singleton : new Class<?>[] {DatabaseManager.class, AdMobInterstitialManager.class,
                InterstitialAdManager.class, ClickCounter.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
    }

    /** The launcher activity of the manifest, created, started and resumed, its posted work run. */
    static MainActivity launch() {
        freshProcess();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        // Forgets the permission request, so that the next started activity is the user's doing.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen that {@code from} started, asserted to be {@code type}, brought up. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T openCard(MainActivity main, int cardId, Class<T> type) {
        main.findViewById(cardId).performClick();
        return next(main, type);
    }

    /** The text of each row of a list; ad rows read as "ad". */
    static String rowText(ViewGroup list, int index) {
        View row = list.getChildAt(index);
        TextView name = row.findViewById(growth.info.goodnightsayri.R.id.Name);
        return name == null ? "ad" : name.getText().toString();
    }
}
