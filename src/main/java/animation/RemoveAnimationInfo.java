/*
 * Holds the ViewHolder queued for a remove animation and returns it through the AnimationInfo
 * holder accessor; the holder can be dropped once that holder no longer needs animating.
 */
package animation;

import androidx.recyclerview.widget.RecyclerView;

public class RemoveAnimationInfo extends AnimationInfo {
    public RecyclerView.ViewHolder holder;

    public RemoveAnimationInfo(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override // animation.AnimationInfo
    public void clearHolder(RecyclerView.ViewHolder item) {
        // Compares by identity, so only the exact holder stored here is cleared; any other holder
        // leaves the field as it is.
        if (this.holder == item) {
            this.holder = null;
        }
    }

    @Override // animation.AnimationInfo
    public RecyclerView.ViewHolder getHolder() {
        return this.holder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RemoveAnimationInfo{holder=");
        builder.append(this.holder);
        builder.append('}');
        return builder.toString();
    }
}
