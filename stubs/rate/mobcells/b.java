// Stand-in for the mobcells rating prompt, by its shrunk name: it never asks for a rating.
package rate.mobcells;

import android.app.Activity;

public class b {
    public static void a(Activity activity, long delayMillis) {
    }
}
