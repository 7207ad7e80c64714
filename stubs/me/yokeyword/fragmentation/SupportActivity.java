/*
 * Stand-in for the Fragmentation library's base activity (me.yokeyword:fragmentation, not served
 * here): an activity wired to its SupportActivityDelegate, so that back presses go to the visible
 * fragment first, then pop the back stack or finish.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity implements ISupportActivity {

    public final SupportActivityDelegate supportDelegate = new SupportActivityDelegate(this);

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return supportDelegate;
    }

    @Override
    public void onBackPressed() {
        supportDelegate.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        supportDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return supportDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        supportDelegate.onDestroy();
        super.onDestroy();
    }
}
