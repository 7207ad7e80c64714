/*
 * Recycler adapter for year cells that carries a CalendarConfig and a minYear–maxYear range as
 * public fields for callers to fill.
 */
package app.calendar2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cytevex.widget.calendarview.CalendarConfig;
import com.cytevex.widget.calendarview.YearView;

public final class YearAdapter extends com.cytevex.widget.calendarview.BaseRecyclerAdapter<CellIndex> {

    public CalendarConfig config;
    public int minYear;
    public int maxYear;

    public YearAdapter(Context themeContext) {
        super(themeContext);
    }

    public static class YearViewHolder extends RecyclerView.ViewHolder {
        public YearView yearView;

        public YearViewHolder(View itemView, CalendarConfig config) {
            super(itemView);
            // The item view must be a YearView or the cast throws. setup runs once per holder, so
            // config must already be set when holders are created.
            this.yearView = (YearView) itemView;
            this.yearView.setup(config);
        }
    }
}
