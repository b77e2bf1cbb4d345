/*
 * Draws a list of strings side by side, five per view width. The item at selectedIndex sits at the
 * horizontal centre plus the current drag offset, with the marker bitmap on top. Touch moves feed
 * dragOffset; on release the offset becomes a whole number of items, is clamped, and goes to
 * selectIndex. selectIndex clears the offset, redraws and posts the listener call. setItems,
 * setBitmap and selectIndex all invalidate, so onDraw always works from the latest fields.
 */
package com.sellanex.light.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of items with the selected one in the middle, under the marker bitmap. A drag
 * moves the row; on release it settles on the nearest item and reports it.
 */
public class WheelView extends View {
    public interface OnWheelItemSelectedListener {
        void onWheelItemSelected(int selectedItem);
    }

    /** Items shown across the view's width at once. */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Centre alignment makes drawText's x the middle of each label; the size is 20 dp converted to
     * pixels.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int selectedIndex = 0;
    /**
     * Where the current gesture went down; every move and the release are measured from it, not
     * from the previous event.
     */
    private float downX;
    /** How far the finger has moved the row since it went down, in pixels. */
    private float dragOffset = 0;
    private Bitmap bitmap;
    private OnWheelItemSelectedListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * getResources().getDisplayMetrics().density);
    }

    public void setItems(List<String> items) {
        this.items = items;
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Centres the item and, once the wheel has settled, reports it to the listener, even when it
     * was already selected. The report is posted, so a listener set right after the first
     * selection still hears of it.
     */
    public void selectIndex(final int index) {
        selectedIndex = index;
        // Clearing the offset lands the chosen item exactly at the centre on the next draw.
        dragOffset = 0;
        invalidate();
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onWheelItemSelected(index);
                }
            }
        });
    }

    /**
     * Width of one slot. The max with 1 keeps the divisor above zero before layout, when
     * getWidth() is 0 and the slot is 0.2 px.
     */
    private float itemWidth() {
        return Math.max(getWidth(), 1) / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemWidth = itemWidth();
        float centre = getWidth() / 2f + dragOffset;
        // Ascent is negative, so subtracting half of ascent plus descent lowers the baseline until
        // the text's vertical middle meets the view's middle.
        float baseline = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        for (int i = 0; i < items.size(); i++) {
            // Example: width 500, slot 100, no drag, selectedIndex 2, so item 4 is drawn at 250 +
            // 2 * 100 = 450.
            float x = centre + (i - selectedIndex) * itemWidth;
            // Only items more than one slot past either edge are skipped, so text partly inside
            // the view is still drawn.
            if (x < -itemWidth || x > getWidth() + itemWidth) {
                continue;
            }
            textPaint.setColor(i == selectedIndex ? Color.rgb(255, 193, 7) : Color.WHITE);
            canvas.drawText(items.get(i), x, baseline, textPaint);
        }
        // The marker is drawn last, centred horizontally at the top, over any text beneath it.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()) / 2f, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset is absolute from downX, so the row follows the finger exactly.
                dragOffset = event.getX() - downX;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Dragging to the left brings the items on the right to the middle.
                int nearest = Math.round(selectedIndex - (event.getX() - downX) / itemWidth());
                // Worked case: slot 100, selectedIndex 2, release 120 px left of downX gives
                // round(2 + 1.2) = 3. The clamp keeps the result in 0..size-1, and an empty list
                // yields 0.
                selectIndex(Math.max(0, Math.min(items.size() - 1, nearest)));
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps back to the current item without calling selectIndex,
                // so the listener hears nothing.
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
