/*
 * Caches views found by id in a per-fragment map so repeated lookups skip `findViewById`, and
 * clears the cache when the fragment's view is destroyed.
 */
package zalledex.armworkoutformen.armexercises.ui.base;

import android.view.View;

import com.zaldadex.workout.base.WorkoutSupportFragment;

import java.util.HashMap;

public abstract class NewUserGuideBaseFragment extends WorkoutSupportFragment {
    public HashMap viewCache4;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache4;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this.viewCache4 == null) {
            this.viewCache4 = new HashMap();
        }
        // A cached null counts as a miss, so an id not found earlier is looked up again.
        View view = (View) this.viewCache4.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            // No view yet means nothing is found and nothing is cached.
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache4.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops views from a destroyed layout being returned once a new view is
        // created.
        _$_clearFindViewByIdCache();
    }
}
