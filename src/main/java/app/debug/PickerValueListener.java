/*
 * Number-picker listener that stores each new value as the owning DebugErrorCodeDialog's
 * selectedIndex and ignores the old value.
 */
package app.debug;

import com.cytevex.widget.picker.NumberPickerView;

public final class PickerValueListener implements NumberPickerView.OnValueChangeListener {
    public final DebugErrorCodeDialog owner;

    public PickerValueListener(DebugErrorCodeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChange(NumberPickerView picker, int oldValue, int newValue) {
        this.owner.selectedIndex = newValue;
    }
}
