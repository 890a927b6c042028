/*
 * Robolectric tests for the New daily screen. When a test needs statuses, it starts a StatusServer
 * on the port that DailyNew's native base URL names. Each test opens the screen from the home card
 * and waits until the progress bar hides. It then checks the shuffled list with its ad row, the
 * copy and share dialog, or the toast shown when no server runs or the server fails. The server
 * field is shared with the @After method, which stops it so that the port is free for the next
 * test.
 */
package demo.master.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import growth.info.goodnightsayri.R;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StatusServer;

@RunWith(RobolectricTestRunner.class)
public class DailyNewTest {

    /**
     * There are seven statuses, one of them containing quotes, so the list should show 7 rows plus
     * one ad row.
     */
    private static final List<String> STATUSES = List.of("Night one", "Night \"two\"", "Night three",
            "Night four", "Night five", "Night six", "Night seven");

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void fetchedStatusesAreListedShuffledWithAnAdRowAfterEveryFifth() throws Exception {
        serve(STATUSES);
        DailyNew daily = openAndWait();

        RecyclerView rows = daily.findViewById(R.id.recycleview1);
        // With 7 statuses and an ad after the first five, the list holds 8 rows and the ad sits at
        // index 5.
        assertEquals(8, rows.getChildCount());
        assertEquals("ad", Screens.rowText(rows, 5));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(Screens.rowText(rows, i));
        }
        // remove takes out only the first "ad", which is enough because there is exactly one ad
        // row.
        shown.remove("ad");
        // The order is shuffled, so the two lists are compared by mutual containment.
        assertTrue(shown.containsAll(STATUSES) && STATUSES.containsAll(shown));
    }

    @Test
    public void aCardOpensTheStatusDialogToCopyAndShare() throws Exception {
        serve(STATUSES);
        DailyNew daily = openAndWait();
        RecyclerView rows = daily.findViewById(R.id.recycleview1);
        // The card's text is read before the click, so that the dialog, clipboard and share text
        // can all be compared with it.
        String text = Screens.rowText(rows, 1);

        rows.getChildAt(1).findViewById(R.id.cardview).performClick();
        Screens.idle();
        // The dialog's root view is reached through its jokes view.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.jokes).getRootView();
        assertEquals(text, ((TextView) dialog.findViewById(R.id.jokes)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.my_template).getVisibility());

        dialog.findViewById(R.id.imgCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) daily.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getText().toString());
        dialog.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(daily).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text arrives inside the chooser's EXTRA_INTENT, wrapped in a newline on each
        // side.
        assertEquals("\n" + text + "\n",
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutAServerTheConnectivityToastShows() throws Exception {
        // No server is started, so nothing listens on the port and the connectivity toast is
        // expected, with an empty list.
        DailyNew daily = openAndWait();
        assertEquals("Check Your Internet connectivity !!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) daily.findViewById(R.id.recycleview1)).getChildCount());
    }

    @Test
    public void aServerErrorShowsServerDown() throws Exception {
        // The path names a file that does not exist, so the server answers with an error and the
        // "Server Down" toast follows.
        server = StatusServer.start(Path.of("target/no-such-statuses.txt"), port());
        openAndWait();
        assertEquals("Server Down...Please Try After sometime !!", ShadowToast.getTextOfLatestToast());
    }

    private void serve(List<String> statuses) throws Exception {
        // Files.write puts each status on its own line of a temporary file, and that file is what
        // the server serves.
        Path file = Files.createTempFile("statuses", ".txt");
        Files.write(file, statuses);
        server = StatusServer.start(file, port());
    }

    /** The port of the base URL that the native library gives DailyNew. */
    private static int port() {
        // A DailyNew is constructed here only to call stringFromJNI, and the port is parsed out of
        // the URL it returns.
        return URI.create(new DailyNew().stringFromJNI()).getPort();
    }

    /** Opens New daily from its card and waits for the answer (the progress bar hides). */
    private static DailyNew openAndWait() throws InterruptedException {
        // The test launches the app, clicks the New daily card and brings up the DailyNew activity
        // that the click started.
        DailyNew daily = Screens.openCard(Screens.launch(), R.id.card_newDaily, DailyNew.class);
        View progress = daily.findViewById(R.id.pbHeaderProgress);
        // The wait is capped at 20 seconds, and the assertion below fails if the bar is still
        // showing by then.
        long deadline = System.currentTimeMillis() + 20000;
        while (progress.getVisibility() == View.VISIBLE && System.currentTimeMillis() < deadline) {
            // Each pass idles the main looper so that results the fetch posts back can run, then
            // sleeps 20 ms to let the fetch progress.
            Screens.idle();
            Thread.sleep(20);
        }
        assertEquals(View.GONE, progress.getVisibility());
        // A final idle lets the list lay out its rows before the test reads them.
        Screens.idle();
        return daily;
    }
}
