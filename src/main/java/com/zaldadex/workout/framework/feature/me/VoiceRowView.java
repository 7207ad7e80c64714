/*
 * A settings row view with a title, a seek bar and an on/off switch, driven by a
 * SpeedRowDescriptor whose speed sets the bar level. bind stores the descriptor, fills the title
 * and bar, and attaches a SpeedSeekListener to the bar and a VoiceCheckListener to the switch. It
 * then applies the switch state through setViewStatus. That method informs the descriptor's speed
 * listener and either restores or disables the bar's look. While the switch is off,
 * onInterceptTouchEvent consumes touches that land on the bar.
 */
package com.zaldadex.workout.framework.feature.me;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import zalledex.armworkoutformen.armexercises.R;

import app.imagetarget.TimeUtils;

import com.zj.lib.setting.base.BaseRowView;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.core.content.ContextCompat;

import app.me.SpeedRowDescriptor;
import app.me.VoiceCheckListener;
import app.me.SpeedSeekListener;

import app.text.style.TextStyle;

public final class VoiceRowView extends BaseRowView implements View.OnClickListener  {

    /**
     * Child views by id, filled on first lookup by getCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * The rect and location array are shared across touch events so intercept checks allocate
     * nothing.
     */
    public final Rect hitRect = new Rect();
    public final int[] location = new int[2];

    // Bit 2 of defaultsMask drops the attribute set, bit 4 resets the style attribute to 0
    public VoiceRowView(Context context, AttributeSet attributeSet, int n, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : n);
    }

    /**
     * Static bridge that forwards a switch state to the private setViewStatus of the given row.
     */
    public static void onSwitchChanged(VoiceRowView voiceRowView, CompoundButton compoundButton, boolean z) {
        voiceRowView.setViewStatus(z);
    }

    /**
     * Notifies the descriptor's speed listener before touching the views. When on, progress is
     * speed times 100 truncated to int, so 1.25 gives 125. When off, the bar reads 0, uses the
     * disabled drawables and is drawn at half opacity.
     */
    private final void setViewStatus(boolean z) {
        SpeedRowDescriptor speedRowDescriptor = (SpeedRowDescriptor) descriptor;
        if (speedRowDescriptor != null) {
            SpeedRowDescriptor.SpeedListener speedListener = speedRowDescriptor.speedListener;
            if (speedListener != null) {
                speedListener.onToggled(z);
            }
        }
        if (z) {
            ((LinearLayout)getCachedView(R.id.seekBarLayout)).setAlpha(1.0f);
            ((SeekBar)getCachedView(R.id.seekBarVoice)).setProgress((int)(((SpeedRowDescriptor)descriptor).speed*100));
            SeekBar seekBar = (SeekBar)getCachedView(R.id.seekBarVoice);
            Context context = this.context;
            Object lock = null;
            seekBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.workout_settings_seekbar_progress));
            ((SeekBar)getCachedView(R.id.seekBarVoice)).setThumb(ContextCompat.getDrawable(this.context, R.drawable.workout_settings_seekbar_thumb));
        } else {
            ((LinearLayout)getCachedView(R.id.seekBarLayout)).setAlpha(0.5f);
            ((SeekBar)getCachedView(R.id.seekBarVoice)).setProgress(0);
            SeekBar seekBar2 = (SeekBar)getCachedView(R.id.seekBarVoice);
            Context context2 = this.context;
            Object lock2 = null;
            seekBar2.setProgressDrawable(ContextCompat.getDrawable(context2, R.drawable.workout_settings_seekbar_progress_disable));
            ((SeekBar)getCachedView(R.id.seekBarVoice)).setThumb(ContextCompat.getDrawable(this.context, R.drawable.workout_settings_seekbar_thumb_disable));
        }
    }


    @Override
    public void initView() {
        Context context = this.context;
        // RTL uses the mirrored layout and turns the seek bar 180 degrees, so progress grows from
        // the right edge.
        if (TimeUtils.isRtl(context)) {
            LayoutInflater.from(this.context).inflate(R.layout.layout_me_voice_row_rtl, this);
            ((SeekBar) getCachedView(R.id.seekBarVoice)).setRotation(180.0f);
        } else {
            LayoutInflater.from(this.context).inflate(R.layout.layout_me_voice_row, this);
        }
        // 16 is Gravity.CENTER_VERTICAL, which centers children vertically in this row.
        setGravity(16);
    }


    @Override
    public void bind(TextStyle textStyle) {
        // The argument must be a SpeedRowDescriptor or the cast throws. A null argument is stored,
        // and no view is touched.
        SpeedRowDescriptor speedRowDescriptor = (SpeedRowDescriptor) textStyle;
        descriptor = speedRowDescriptor;
        if (speedRowDescriptor != null) {
            ((TextView) getCachedView(R.id.tvTitle)).setText(speedRowDescriptor.label);
            ((SeekBar) getCachedView(R.id.seekBarVoice)).setProgress((int) (speedRowDescriptor.speed * 100.0f));
            ((SeekBar) getCachedView(R.id.seekBarVoice)).setOnSeekBarChangeListener(new SpeedSeekListener(speedRowDescriptor));
            ((SwitchCompat) getCachedView(R.id.switchVoice)).setOnCheckedChangeListener(new VoiceCheckListener(this));
            ((SwitchCompat) getCachedView(R.id.switchVoice)).setChecked(speedRowDescriptor.enabled);
            // Needed even after setChecked, because setChecked fires the change listener only when
            // the state differs, so a row bound already checked would otherwise keep its old
            // styling.
            setViewStatus(speedRowDescriptor.enabled);
        }
    }

    // While the switch is off, touches on the seek bar area are intercepted
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (((SwitchCompat)getCachedView(R.id.switchVoice)).isChecked()) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        boolean z = false;
        if (motionEvent != null) {
            View sliderLayout = getCachedView(R.id.seekBarLayout);
            // The bar's drawing rect is local, so it is moved by the layout's on-screen position
            // to match the event's raw screen coordinates before the contains test.
            int rawX = (int) motionEvent.getRawX();
            int rawY = (int) motionEvent.getRawY();
            sliderLayout.getDrawingRect(hitRect);
            sliderLayout.getLocationOnScreen(location);
            hitRect.offset(location[0], location[1]);
            if (hitRect.contains(rawX, rawY)) { z = true; }
        }
        if (z) {
            // Intercepting keeps the disabled bar from handling the touch; points outside it, such
            // as the switch, get default handling.
            return true; }
        return super.onInterceptTouchEvent(motionEvent);
    }


    public VoiceRowView(Context context) {
        // Mask 6 = 2 + 4, so both attributes and style are replaced by defaults.
        this(context, null, 0, 6);
    }
    public VoiceRowView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the attributes and uses style 0.
        this(context, attrs, 0, 4);
    }

    /**
     * Returns the memoized child for the id, otherwise calls findViewById and stores it only when
     * found, so a missing id yields null and is looked up again on the next call.
     */
    public View getCachedView(int i) {
        Map<Integer, View> map = viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(Integer.valueOf(i), view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void onClick(View v) {

    }
}
