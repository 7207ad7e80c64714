package animation;

import androidx.recyclerview.widget.RecyclerView;

/** What an item animator keeps of a running item animation: the holder it animates. */
public abstract class AnimationInfo {

    /** Lets go of item when it is this animation's holder. */
    public abstract void clearHolder(RecyclerView.ViewHolder item);

    public abstract RecyclerView.ViewHolder getHolder();
}
