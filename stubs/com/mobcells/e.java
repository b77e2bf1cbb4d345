// Stand-in for the mobcells banner view, by its shrunk name: an empty strip of the given height.
package com.mobcells;

import android.content.Context;
import android.widget.LinearLayout;

public class e extends LinearLayout {
    public e(Context context) {
        super(context);
    }

    public void setSize(int heightPx) {
        setMinimumHeight(heightPx);
    }
}
