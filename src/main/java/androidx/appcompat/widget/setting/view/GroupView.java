/*
 * Rounded vertical container for one settings group. ContainerView sets its public fields and adds
 * the header, rows and dividers. The view itself only sets orientation, background and a corner
 * radius of 15 when constructed.
 */
package androidx.appcompat.widget.setting.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import zalledex.armworkoutformen.armexercises.R;

import java.util.ArrayList;

import unnamed.GroupSettings;
import unnamed.OnRowClickListener;

public class GroupView extends RoundLinearLayout {
	public Context context;
	
	/**
	 * This is in pixels, 20dp at construction. ContainerView uses it as the header's side padding
	 * and as the divider-margin fallback.
	 */
	public int horizontalPadding;
	
	//HEADER
	public int titleRes;
	public int titleColorRes;
	public int titleSizeSp;
	public Typeface titleStyle;
	public boolean showDividers;
	public int backgroundRes;
	public int cornerRadius;
	public int dividerColorRes;
	public ArrayList rows;

    public int headerPaddingDp = -1 ;
    /**
     * Header bottom padding in dp. ContainerView overwrites it from the group settings before use.
     */
    public int headerPaddingBottomDp = 16 ;
	public int dividerMarginLeft = -1;
	public int dividerMarginRight = -1;

	public OnRowClickListener rowChangedListener;
	public GroupSettings groupSettings;
	
	public GroupView(Context context) {
        super(context);
        initView(context);
    }
 
    public GroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
 
    public final void initView(Context context) { 
    	this.context = context;
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.setting_background_color);

		horizontalPadding = (int) (context.getResources().getDisplayMetrics().density * 20);
		setRadius(15);
    }
}
