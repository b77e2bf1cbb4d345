/*
 * Redraws every placed instance of the widget from the stored "flag" preference: the on or off
 * icon, plus a tap that opens LightActivity.
 */
package com.sellanex.light.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.sellanex.light.R;
import com.sellanex.light.activity.LightActivity;
import com.sellanex.light.util.PreferenceStore;

/**
 * Home-screen switch: shows the on or off icon that the "flag" preference holds, and a tap starts
 * LightActivity, which toggles the flash.
 */
public class DeskFlashLight extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Read once per update, so all widgets in one call show the same state; the default false
        // shows the off icon.
        boolean on = new PreferenceStore(context).getBoolean("flag", false);
        Intent intent = new Intent(context, LightActivity.class);
        // One immutable PendingIntent with request code 0 serves every widget, since they all
        // start the same activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_desk_flash);
            // Each widget id gets its own RemoteViews built from the same layout.
            views.setImageViewResource(R.id.widget_image, on ? R.mipmap.widget_on : R.mipmap.widget_off);
            views.setOnClickPendingIntent(R.id.widget_image, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
