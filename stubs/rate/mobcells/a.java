// Stand-in for the mobcells rating helper, by its shrunk names: back closes the activity, and dp
// are turned into pixels.
package rate.mobcells;

import android.app.Activity;
import android.content.Context;

public class a {
    public static void a(Activity activity) {
        activity.finish();
    }

    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
