/*
 * Builds a labelled tree of the activity's fragments and shows it in a cancelable AlertDialog,
 * opened by a strong accelerometer reading or by calling showHierarchyDialog directly.
 * showHierarchyDialog passes each fragment of a list obtained from the activity's support fragment
 * manager to collectFragments, which recurses through child fragment managers and appends one
 * FragmentTreeNode per fragment to its parent's list. The dialog field is kept so that a request
 * while it is showing does nothing. The nested DraggableTouchListener drags a view by touch and
 * treats a short tap as a click.
 */
package app.hierarchy;

import android.app.Dialog;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import app.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.debug.DebugHierarchyViewContainer;

public class FragmentHierarchyDialog implements SensorEventListener {
    public SensorManager sensorManager;
    public AlertDialog dialog;
    public FragmentActivity activity;

    public FragmentHierarchyDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Example: a visible SupportFragment named HomeFragment whose manager has an empty back stack
     * gets the label "HomeFragment * ☀".
     */
    public final void collectFragments(List<FragmentTreeNode> nodeList, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        int stackCount = fragment.getFragmentManager().getBackStackEntryCount();
        CharSequence label = fragment.getClass().getSimpleName();
        if (stackCount == 0) {
            label = appendSuffix(label, " *");
        } else {
            // Mark the fragment when no back stack entry carries its tag
            for (int backStackIndex = 0; backStackIndex < stackCount; backStackIndex++) {
                FragmentManager.BackStackEntry entry = fragment.getFragmentManager().getBackStackEntryAt(backStackIndex);
                // entry.getName() and fragment.getTag() match when they are equal or both null.
                if (entry.getName() != null && entry.getName().equals(fragment.getTag()) || entry.getName() == null && fragment.getTag() == null) {
                    break;
                }
                // Reached only when no earlier entry broke out on a match, so the mark is added at
                // most once, after every entry was checked.
                if (backStackIndex == stackCount - 1) {
                    label = appendSuffix(label, " *");
                }
            }
        }
        if ((fragment instanceof SupportFragment) && ((SupportFragment) fragment).isSupportVisible()) {
            label = appendSuffix(label, " ☀");
        }
        ArrayList<FragmentTreeNode> childList = new ArrayList<>();
        List<Fragment> childFragmentList = fragment.getChildFragmentManager().getFragments();
        if (childFragmentList == null || childFragmentList.size() < 1) {
            // Leaves get null rather than an empty list as their children.
            childList = null;
        } else {
            // Children are visited from last to first, so they land in the node list in reverse
            // order.
            for (int i = childFragmentList.size() - 1; i >= 0; i--) {
                Fragment childFragment = childFragmentList.get(i);
                collectFragments(childList, childFragment);
            }
        }
        nodeList.add(new FragmentTreeNode(label, childList));
    }

    public final CharSequence appendSuffix(CharSequence str, String suffix) {
        return str + suffix;
    }

    public void showHierarchyDialog() {
        Dialog dialog = this.dialog;
        // Returning while the dialog is up keeps repeated shake readings from stacking dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        DebugHierarchyViewContainer container = new DebugHierarchyViewContainer(this.activity);
        ArrayList<FragmentTreeNode> nodeList = new ArrayList<>();
        List<Fragment> fragmentList = this.activity.getSupportFragmentManager().g();
        if (fragmentList == null || fragmentList.size() < 1) {
            nodeList = null;
        } else {
            for (Fragment child : fragmentList) {
                collectFragments(nodeList, child);
            }
        }
        container.a(nodeList);
        // -1 is MATCH_PARENT for both width and height.
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setView(container);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setCancelable(true);
        this.dialog = builder.create();
        this.dialog.show();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        float[] values = event.values;
        // Shaking the device (accelerometer) opens the dialog
        if (type == 1) {
            // At rest gravity gives about 9.8 on one axis, below 12, so only a jolt past 12 on any
            // single axis, such as x = 13, opens the dialog.
            if (Math.abs(values[0]) >= 12.0f || Math.abs(values[1]) >= 12.0f || Math.abs(values[2]) >= 12.0f) {
                showHierarchyDialog();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * The moved flag is true while the gesture still counts as a tap; past touchSlop the view
     * follows the finger and no click fires.
     */
    public class DraggableTouchListener implements View.OnTouchListener {
        public boolean moved;
        public float offsetX;
        public float offsetY;
        public float oldX;
        public float oldY;
        public int touchSlop;
        public View view;

        public DraggableTouchListener(View view, int touchSlop) {
            this.offsetY = 0.0f;
            this.oldY = 0.0f;
            this.view = view;
            this.touchSlop = touchSlop;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            float x = event.getRawX();
            float y = event.getRawY();
            int action = event.getAction();
            // Action 0 is DOWN, 1 UP, 2 MOVE and 3 CANCEL; any other action is not consumed.
            if (action != 0) {
                if (action != 1 && action != 3) {
                    if (action != 2) {
                        return false;
                    }
                    // Within touchSlop on both axes and not yet dragging, the view stays put; with
                    // slop 8, a 5-pixel wobble is ignored.
                    if (Math.abs(x - this.oldX) < this.touchSlop && Math.abs(y - this.oldY) < this.touchSlop && this.moved) {
                        this.moved = true;
                        return true;
                    }
                    // Once the finger leaves the slop area the flag stays cleared until the next
                    // DOWN, so every later move drags the view.
                    this.moved = false;
                    this.view.setX(event.getRawX() + this.offsetX);
                    this.view.setY(event.getRawY() + this.offsetY);
                    return true;
                }
                // Release with the flag still set means no move left the slop area, so it counts
                // as a tap.
                if (x - this.oldX < this.touchSlop && this.moved) {
                    this.view.performClick();
                }
            } else {
                this.moved = true;
                this.oldX = x;
                this.oldY = y;
                // Example: view x 100 and finger raw x 130 give offset -30, so a finger at 200
                // puts the view at 170.
                this.offsetX = this.view.getX() - event.getRawX();
                this.offsetY = this.view.getY() - event.getRawY();
            }
            return true;
        }
    }
}
