package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Stand-in for AppCompat's AppCompatActivity: AppCompat is served, but its resources (and its
 * dependencies') do not compile with Debian's aapt, and the real class needs them. A plain
 * Activity whose support action bar is the framework one.
 */
public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        // Returns the framework ActionBar, where AppCompat returns its own ActionBar class.
        return getActionBar();
    }
}
