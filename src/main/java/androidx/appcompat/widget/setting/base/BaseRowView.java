package androidx.appcompat.widget.setting.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import unnamed.OnRowClickListener;
import unnamed.RowDescriptor;

/**
 * Base for one settings row. Each constructor stores context and then calls initLayout, so
 * initLayout runs before any subclass field initializers or subclass constructor body.
 */
public abstract class BaseRowView<T extends RowDescriptor> extends LinearLayout {
    /**
     * context the view was created with
     */
    public final Context context;

    /**
     * data descriptor, which use to draw data on this view
     */
    public RowDescriptor descriptor;

    /**
     * event callback, this callback will automatically set when {@link ContainerView#renderGroups()}
     */
    public OnRowClickListener rowChangedListener;


    public BaseRowView(Context context) {
        super(context);
        // Assigned before initLayout because implementations read this.context while inflating.
        this.context = context;
        initLayout();
    }

    public BaseRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    public BaseRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initLayout();
    }


    /**
     * use for initial layout, called from the constructors
     */
    public abstract void initLayout();


    /**
     * use for binding data to view, include content and background, implementations assign {@link #descriptor}
     * @param descriptor    data source from any class implemented from {@link RowDescriptor}, include {@link NormalRowDescriptor}
     */
    public abstract void bindData(RowDescriptor descriptor);


    /**
     * use for set background of selection
     */
    public final void applySelectableBackground() {
        // Looks up the theme's selectableItemBackground and loads its drawable, so the row shows
        // the theme's press feedback.
        final TypedValue tv = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv, true);
        int[] attribute = new int[] { android.R.attr.selectableItemBackground };
        TypedArray array = getContext().getTheme().obtainStyledAttributes(tv.resourceId, attribute);
        setBackground(array.getDrawable(0));
        array.recycle();
    }


    /**
     * getting the content text of this row, if any
     */
    public String getContent() {
        // Default has no content text; subclasses may override.
        return null;
    }


    /**
     * getting the descriptor of this view
     */
    public T getDescriptor() {
        // Unchecked cast. A descriptor of another type fails only where the caller uses the result
        // as T.
        return (T) descriptor;
    }


    /**
     * assigning a listener for row click events
     * @param listener {@link OnRowClickListener} callback
     */
    public void setOnRowChangedListener(OnRowClickListener listener) {
        rowChangedListener = listener;
    }
}
