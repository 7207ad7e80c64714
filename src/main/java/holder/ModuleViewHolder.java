package holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one explore module's view (ExploreModuleBase.getViewHolder).
 */
public class ModuleViewHolder extends RecyclerView.ViewHolder {

    public ModuleViewHolder(View itemView) {
        super(itemView);
    }
}
