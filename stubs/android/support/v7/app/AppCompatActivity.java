// Stand-in for the support library's AppCompatActivity: a plain Activity whose g() gives the action bar.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public a g() {
        return new a(getActionBar());
    }
}
