// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX is not served here): a plain
// framework Activity whose support action bar is the framework one.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {

    // Needs a theme without a window action bar (a NoActionBar theme).
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
