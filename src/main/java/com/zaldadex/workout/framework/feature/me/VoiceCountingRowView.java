/*
 * A settings row view with a title, a seek bar and an on/off switch, driven by a
 * SliderRowDescriptor. bind stores the descriptor, fills the title and bar, and wires the bar to a
 * SliderSeekListener and the switch to a VoiceCountingCheckListener. It then applies the switch
 * state through setViewStatus. setViewStatus informs the descriptor's slider listener, then either
 * restores the bar from the descriptor value or dims, zeroes and restyles it. While the switch is
 * off, onInterceptTouchEvent swallows touches over the bar.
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

import app.me.SliderRowDescriptor;
import app.me.SliderSeekListener;
import app.me.VoiceCountingCheckListener;

import app.text.style.TextStyle;

public final class VoiceCountingRowView extends BaseRowView implements View.OnClickListener  {

    /**
     * Child views by id, filled lazily by getCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * hitRect and location are reused by every onInterceptTouchEvent call rather than allocated
     * per event.
     */
    public final Rect hitRect = new Rect();
    public final int[] location = new int[2];

    // Bit 2 of defaultsMask drops the attribute set, bit 4 resets the style attribute to 0
    public VoiceCountingRowView(Context context, AttributeSet attributeSet, int n, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : n);
    }

    /**
     * Static entry point that lets code outside this class apply a switch state through the
     * private setViewStatus.
     */
    public static void onSwitchChanged(VoiceCountingRowView view, CompoundButton compoundButton, boolean z) {
        view.setViewStatus(z);
    }

    /**
     * The descriptor's slider listener is told first, then the view is updated. Turning on sets
     * progress to value times 100, truncated, so a value of 0.55 gives 55. Turning off shows 0
     * with the disabled drawables at half opacity.
     */
    private final void setViewStatus(boolean z) {
        SliderRowDescriptor sliderRowDescriptor = (SliderRowDescriptor) descriptor;
        if (sliderRowDescriptor != null) {
            SliderRowDescriptor.SliderListener sliderListener = sliderRowDescriptor.sliderListener;
            if (sliderListener != null) {
                sliderListener.onToggled(z);
            }
        }
        if (z) {
            ((LinearLayout)getCachedView(R.id.seekBarLayout)).setAlpha(1.0f);
            ((SeekBar)getCachedView(R.id.seekBarVoice)).setProgress((int)(((SliderRowDescriptor)descriptor).value*100));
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
        // In RTL the mirrored layout is inflated and the seek bar is rotated 180 degrees, so it
        // fills from the right.
        if (TimeUtils.isRtl(context)) {
            LayoutInflater.from(this.context).inflate(R.layout.layout_me_counting_voice_row_rtl, this);
            ((SeekBar) getCachedView(R.id.seekBarVoice)).setRotation(180.0f);
        } else {
            LayoutInflater.from(this.context).inflate(R.layout.layout_me_counting_voice_row, this);
        }
        // 16 is Gravity.CENTER_VERTICAL.
        setGravity(16);
    }


    @Override
    public void bind(TextStyle textStyle) {
        // The style argument is cast to SliderRowDescriptor, so any other descriptor type throws
        // ClassCastException. A null argument is stored but skips every view update.
        SliderRowDescriptor sliderRowDescriptor = (SliderRowDescriptor) textStyle;
        descriptor = sliderRowDescriptor;
        if (sliderRowDescriptor != null) {
            ((TextView) getCachedView(R.id.tvTitle)).setText(sliderRowDescriptor.label);
            ((SeekBar) getCachedView(R.id.seekBarVoice)).setProgress((int) (sliderRowDescriptor.value * 100.0f));
            ((SeekBar) getCachedView(R.id.seekBarVoice)).setOnSeekBarChangeListener(new SliderSeekListener(sliderRowDescriptor));
            ((SwitchCompat) getCachedView(R.id.switchVoice)).setOnCheckedChangeListener(new VoiceCountingCheckListener(this));
            ((SwitchCompat) getCachedView(R.id.switchVoice)).setChecked(sliderRowDescriptor.enabled);
            // Called explicitly because setChecked notifies its listener only when the checked
            // state actually changes. This way a switch already in the right state still gets its
            // bar styled.
            setViewStatus(sliderRowDescriptor.enabled);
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
            // Raw coordinates are screen-based, so the bar layout's local drawing rect is shifted
            // by its on-screen position before the hit test. For example, a rect 0..300 wide whose
            // layout sits at screen x=40 covers raw x 40..340.
            int rawX = (int) motionEvent.getRawX();
            int rawY = (int) motionEvent.getRawY();
            sliderLayout.getDrawingRect(hitRect);
            sliderLayout.getLocationOnScreen(location);
            hitRect.offset(location[0], location[1]);
            if (hitRect.contains(rawX, rawY)) {
                z = true;
            }
        }
        if (z) {
            // Returning true claims the gesture, so the disabled bar never receives it. Touches
            // elsewhere, such as on the switch, fall through to the default handling.
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    public VoiceCountingRowView(Context context) {
        // Mask 6 sets both bits, so the attributes are dropped and the style is 0.
        this(context, null, 0, 6);
    }
    public VoiceCountingRowView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attributes but resets the style attribute to 0.
        this(context, attrs, 0, 4);
    }

    /**
     * A hit returns the cached child; a miss calls findViewById and caches only a non-null result,
     * so a missing id returns null and is searched again next time.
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
