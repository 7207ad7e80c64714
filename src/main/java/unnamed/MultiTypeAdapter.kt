package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import zalledex.armworkoutformen.armexercises.R

/** Makes and fills the row view of one item class of a MultiTypeAdapter. */
interface ItemViewBinder<T> {
    fun onCreateView(parent: ViewGroup): View

    fun onBindView(view: View, item: T)
}

/** A list whose rows come from the binder registered for each item's class. */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Any> = emptyList()
    private val classes = ArrayList<Class<*>>()
    private val binders = ArrayList<ItemViewBinder<Any>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> register(clazz: Class<T>, binder: ItemViewBinder<T>) {
        classes.add(clazz)
        binders.add(binder as ItemViewBinder<Any>)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = classes.indexOfFirst { it.isInstance(items[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(binders[viewType].onCreateView(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        binders[holder.itemViewType].onBindView(holder.itemView, items[position])
}

/**
 * A focus-area row: its name, checked when selected. A tap on the row hands on the item, a tap on
 * the area's mark hands on the area id.
 */
class ItemBinder(val onItem: (FocusAreaItem) -> Unit, val onArea: (Int) -> Unit) : ItemViewBinder<FocusAreaItem> {
    override fun onCreateView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.item_focus_area, parent, false)

    override fun onBindView(view: View, item: FocusAreaItem) {
        view.findViewById<TextView>(R.id.tvArea).setText(item.area.nameRes)
        view.isSelected = item.selected
        val mark = view.findViewById<ImageView>(R.id.ivArea)
        mark.isSelected = item.selected
        view.setOnClickListener { onItem(item) }
        mark.setOnClickListener { onArea(item.id) }
    }
}
