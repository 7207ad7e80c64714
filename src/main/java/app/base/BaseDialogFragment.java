package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the panels that the workout screens lay over their content: reads its arguments when
 * created, inflates getLayoutId and runs initViews once the view exists, and drops the views it
 * cached when the view goes.
 */
public abstract class BaseDialogFragment extends Fragment {
    /** The host activity, set when attached. */
    public Activity context;

    public abstract int getLayoutId();

    public void readArguments() {
    }

    public void initViews() {
    }

    public void clearFindViewByIdCache() {
    }

    /** The host activity: the one attached to, else the current one (throws when detached). */
    public final Activity b1() {
        return context != null ? context : requireActivity();
    }

    /** b1(), under the name the panels use. */
    public final Activity getHostActivity() {
        return b1();
    }

    /** The panel's inflated view: null before onCreateView and after onDestroyView. */
    public final View getRootView() {
        return getView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = requireActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }
}
