/*
 * Shows a full-screen colour at full window brightness, with a colour panel that a tap on the
 * light brings up and a seek bar that controls blinking. Taps on the panel and the colour options
 * go through onClick, which sets lightView's background and records selectedColor. The blink is a
 * loop of tickRunnable on uiHandler and message 0 on blinkHandler. ScreenLightBlinkHandler reads
 * selectedColor, blinkState and blinkDelay on each step. BrightnessSeekListener starts, speeds up
 * and stops the blink, and onDestroy removes it.
 */
package com.sellanex.light.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.sellanex.light.R;

/**
 * Full-screen colour light. lightView shows the chosen colour, and the seek bar can start a
 * blink between that colour and black.
 */
public class ScreenLightActivity extends AppCompatActivity implements View.OnClickListener{
    private ImageView backButton;
    private SeekBar brightnessBar;
    private View panel;
    /**
     * Package-private so ScreenLightBlinkHandler can swap its background.
     */
    View lightView;
    private ImageView colorOption0;
    private ImageView colorOption1;
    private ImageView colorOption2;
    private ImageView colorOption3;
    private ImageView colorOption4;
    private ImageView colorOption5;
    private ImageView colorOption6;
    private ImageView colorOption7;
    private ImageView colorOption8;
    private ImageView colorOption9;
    /**
     * Milliseconds between blink toggles, written by BrightnessSeekListener and read on each
     * toggle.
     */
    int blinkDelay = 0;
    /**
     * Index 0–9 of the chosen colour. ScreenLightBlinkHandler uses it to restore that colour after
     * each black phase.
     */
    int selectedColor = 0;
    /**
     * Created while the activity is constructed, so the no-argument constructor binds it to the
     * main thread's Looper. blinkHandler is bound the same way.
     */
    Handler uiHandler = new Handler();
    Runnable tickRunnable = new ScreenLightTickRunnable(this);
    Handler blinkHandler = new ScreenLightBlinkHandler(this);
    protected boolean blinkState;

    /**
     * Must run after findViews; otherwise the fields are still null and these calls throw.
     */
    private void setClickListeners() {
        this.backButton.setOnClickListener( this );
        this.panel.setOnClickListener( this );
        this.lightView.setOnClickListener( this );
        colorOption0.setOnClickListener( this );
        colorOption1.setOnClickListener( this );
        colorOption2.setOnClickListener( this );
        colorOption3.setOnClickListener( this );
        colorOption4.setOnClickListener( this );
        colorOption5.setOnClickListener( this );
        colorOption6.setOnClickListener( this );
        colorOption7.setOnClickListener( this );
        colorOption8.setOnClickListener( this );
        colorOption9.setOnClickListener( this );
    }

    /**
     * ceng_option is option 0 in the panel. If an id is absent from activity_screen_light,
     * findViewById leaves that field null.
     */
    private void findViews() {
        this.backButton = findViewById(R.id.back_button);
        this.panel = findViewById( R.id.all_color_panel );
        this.lightView = findViewById(  R.id.light_show_view );
        this.colorOption0 = findViewById( R.id.ceng_option );
        this.colorOption1 = findViewById( R.id.color_option_1 );
        this.colorOption2 = findViewById( R.id.color_option_2 );
        this.colorOption3 = findViewById( R.id.color_option_3 );
        this.colorOption4 = findViewById( R.id.color_option_4 );
        this.colorOption5 = findViewById( R.id.color_option_5 );
        this.colorOption6 = findViewById( R.id.color_option_6 );
        this.colorOption7 = findViewById( R.id.color_option_7 );
        this.colorOption8 = findViewById( R.id.color_option_8 );
        this.colorOption9 = findViewById( R.id.color_option_9 );
        this.brightnessBar = findViewById( R.id.brightness_seek_bar );
    }

    /**
     * Overrides brightness for this window only, from 0 (darkest) to 1 (full), and leaves the
     * system setting unchanged.
     */
    public void setScreenBrightness(float brightness) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = brightness;
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            // Tapping the light brings up the colour panel, and tapping the panel hides it again.
            case R.id.light_show_view:
                this.panel.setVisibility( View.VISIBLE );
                break;
            case R.id.all_color_panel:
                this.panel.setVisibility( View.GONE );
                break;
            // Each option sets the background and selectedColor together. These index-to-drawable
            // pairs must match ScreenLightBlinkHandler's, or blinking would switch to a different
            // colour.
            case R.id.ceng_option:
                this.lightView.setBackgroundResource( R.drawable.screenlight_ceng );
                this.selectedColor = 0;
                break;
            case R.id.color_option_1:
                this.lightView.setBackgroundResource( R.drawable.color_red );
                this.selectedColor = 1;
                break;
            case R.id.color_option_2:
                this.lightView.setBackgroundResource( R.drawable.screenlight_option_1 );
                this.selectedColor = 2;
                break;
            case R.id.color_option_3:
                this.lightView.setBackgroundResource( R.drawable.screenlight_option_2 );
                this.selectedColor = 3;
                break;
            case R.id.color_option_4:
                this.lightView.setBackgroundResource( R.drawable.screenlight_option_3 );
                this.selectedColor = 4;
                break;
            case R.id.color_option_5:
                this.lightView.setBackgroundResource( R.drawable.screenlight_option_4 );
                this.selectedColor = 5;
                break;
            case R.id.color_option_7:
                this.lightView.setBackgroundResource( R.drawable.screenlight_option_8 );
                this.selectedColor = 7;
                break;
            // Drawable numbers differ from option numbers: options 2–5 use one below (2 uses
            // screenlight_option_1), while options 6–9 use one above (6 uses
            // screenlight_option_7).
            case R.id.color_option_6:
                this.lightView.setBackgroundResource( R.drawable.screenlight_option_7 );
                this.selectedColor = 6;
                break;
            case R.id.color_option_8:
                this.lightView.setBackgroundResource( R.drawable.screenlight_option_9 );
                this.selectedColor = 8;
                break;
            case R.id.color_option_9:
                this.lightView.setBackgroundResource( R.drawable.screenlight_option_10 );
                this.selectedColor = 9;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews; otherwise findViewById finds nothing.
        setContentView(R.layout.activity_screen_light);

        g().b();
        findViews();
        setClickListeners();
        // Starts at full brightness, 1.0, for as long as this window is shown.
        setScreenBrightness(1.0f);
        brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the blink loop, which would otherwise keep reposting itself.
        uiHandler.removeCallbacks(tickRunnable);
        // tickRunnable only sends message 0, so a message already queued would run one more toggle
        // and repost the tick. Removing it as well ends the loop.
        blinkHandler.removeMessages(0);
    }
}
