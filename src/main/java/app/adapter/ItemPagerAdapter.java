/*
 * Base for pager adapters. Subclasses supply the page count and the view-to-object match, and must
 * override instantiateItem and destroyItem, which throw if they are not overridden. The other
 * lifecycle hooks do nothing by default. A data change is reported to two places: one observer
 * held directly, and a DataSetObservable of registered observers.
 */
package app.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemPagerAdapter {
    /**
     * A single observer slot, read under the adapter's monitor in notifyDataSetChanged; null means
     * no observer is attached.
     */
    public DataSetObserver dataSetObserver;
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object obj);

    public void startUpdate(ViewGroup container) {
    }

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    /**
     * The directly held observer is told first, inside the lock. Then every observer registered
     * with dataSetObservable is told, outside the lock.
     */
    public void notifyDataSetChanged() {
        synchronized (this) {
            DataSetObserver dataSetObserver = this.dataSetObserver;
            if (dataSetObserver != null) {
                dataSetObserver.onChanged();
            }
        }
        dataSetObservable.notifyChanged();
    }

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Returns -1 for every object unless a subclass overrides it.
     */
    public int getItemPosition(Object object) {
        return -1;
    }
}
