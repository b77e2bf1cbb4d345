/*
 * Dialog button handler that opens ScreenLightActivity from MainActivity. The which argument is
 * ignored, so every button does the same thing.
 */
package com.sellanex.light.activity;

import android.content.DialogInterface;
import android.content.Intent;

class DialogLaunchListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    DialogLaunchListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(mainActivity, ScreenLightActivity.class);
        mainActivity.startActivity(intent);
    }
}
