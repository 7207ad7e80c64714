/*
 * Feeds a list of settings rows from SettingItem objects and reuses each row's views through a
 * ViewHolder kept as the view tag. Items of type 5 render as section headers that show only a
 * subtitle and cannot be clicked. Other items show a title, optional detail text and, for type 2,
 * a switch. getView resets each field it manages on every call, because a recycled row may still
 * carry another item's state.
 */
package app.settings.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import zalledex.armworkoutformen.armexercises.R;

import java.util.ArrayList;

import model.SettingItem;
import app.tts.AppUtils;

public class SettingsAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<SettingItem> items;

    public SettingsAdapter(Context context, ArrayList<SettingItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its child views are looked up once and cached in the holder.
        if (convertView == null) {
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.setting_list_item_subtitle, null);

            viewHolder = new ViewHolder();
            viewHolder.subTitle = (TextView) convertView.findViewById(R.id.sub_title);
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);

            viewHolder.itemTitle = (TextView) convertView.findViewById(R.id.item);
            viewHolder.itemButtonLayout = (RelativeLayout) convertView.findViewById(R.id.item_button_layout);
            viewHolder.itemRadio = (SwitchCompat) convertView.findViewById(R.id.item_radio);
            viewHolder.itemDetail = (TextView) convertView.findViewById(R.id.item_detail);
            viewHolder.icon = (ImageView) convertView.findViewById(com.cylalor.workouthelper.vo.R.id.icon);

            viewHolder.dividerLine = convertView.findViewById(R.id.view_line_divider);
            viewHolder.wideDivider = convertView.findViewById(R.id.view_wide_divider);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SettingItem item = items.get(position);
        // Type 5 hides the normal row and shows only the subtitle as a header.
        if (item.type == 5) {
            viewHolder.subTitle.setVisibility(View.VISIBLE);
            viewHolder.itemLayout.setVisibility(View.GONE);
            viewHolder.subTitle.setText(item.title);

            viewHolder.dividerLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.subTitle.setVisibility(View.GONE);
            viewHolder.itemLayout.setVisibility(View.VISIBLE);
            viewHolder.itemTitle.setText(item.title);
            // Rows with detail text get 60dp of minimum height instead of 50dp, leaving room for
            // the second line.
            if(TextUtils.isEmpty(item.detail)){
                viewHolder.itemLayout.setMinimumHeight(AppUtils.dpToPx(context, 50f));
            }else{
                viewHolder.itemLayout.setMinimumHeight(AppUtils.dpToPx(context, 60f));
            }
            // Only types 0 and 2 set the button area; for any other type it keeps whatever
            // visibility the recycled row had.
            switch (item.type) {
                case 0:
                    viewHolder.itemButtonLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.itemButtonLayout.setVisibility(View.VISIBLE);
                    viewHolder.itemRadio.setVisibility(View.VISIBLE);
                    //set color for switch button
                    try {
                        // MULTIPLY tints the switch's thumb and track grey; a failure here is only
                        // logged and the row still binds.
                        viewHolder.itemRadio.getThumbDrawable().setColorFilter(0xFF969696, PorterDuff.Mode.MULTIPLY);
                        viewHolder.itemRadio.getTrackDrawable().setColorFilter(0xFFDFDFDF, PorterDuff.Mode.MULTIPLY);//0xFFDFDFDF
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The switch is always bound as unchecked; it is removed and added back around
                    // setChecked.
                    boolean isChecked = false;
                    Log.v("RADIOBUGTONS", "position = " + position + ", isChecked = " + isChecked);
                    viewHolder.itemButtonLayout.removeView(viewHolder.itemRadio);
                    viewHolder.itemRadio.setChecked(isChecked);
                    viewHolder.itemButtonLayout.addView(viewHolder.itemRadio);
                    viewHolder.itemDetail.setVisibility(View.GONE);
                    break;
            }
        }

        //set detail
        if (!item.detail.equals("")) {
            // This runs for every type, so a non-empty detail is shown again even after type 2 hid
            // it; item.detail must not be null because equals is called on it.
            viewHolder.itemDetail.setVisibility(View.VISIBLE);
            viewHolder.itemDetail.setText(item.detail);
        } else {
            viewHolder.itemDetail.setVisibility(View.GONE);
        }

        //set divider line
        viewHolder.icon.setVisibility(View.GONE);
        viewHolder.wideDivider.setVisibility(View.GONE);
        // The icon and wide divider are always hidden and the thin divider is always shown, for
        // headers and normal rows alike.
        viewHolder.dividerLine.setVisibility(View.VISIBLE);

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers of type 5 report as disabled, so the list does not treat them as clickable.
        if (items.get(position).type == 5) {
            return false;
        }
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when items are inserted or removed.
        return position;
    }

    public class ViewHolder {
        public TextView subTitle;
        public RelativeLayout itemLayout;
        public TextView itemTitle;
        public TextView itemDetail;
        public RelativeLayout itemButtonLayout;
        public SwitchCompat itemRadio;
        public ImageView icon;
        public View dividerLine;
        public View wideDivider;
    }
}
