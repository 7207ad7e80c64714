/*
 * Fragment for the finished first step. initViews labels the step "1/2", wires the next button to
 * Step1CompleteNextClickListener and logs "show". Views come from an id-to-view cache that fills
 * on first use and is emptied in onDestroyView.
 */
package app.tts.ui;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import app.tts.TtsInitializer;
import zalledex.armworkoutformen.armexercises.R;

public final class Step1CompleteFragment extends BaseTtsFragment {
    /**
     * Created lazily by _$_findCachedViewById; the keys are boxed layout ids.
     */
    public HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view. On a miss it searches getView() and stores the result. Before the
     * fragment has a view, it returns null and caches nothing. A lookup that yields null is
     * stored, but it still misses next time because get returns null.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tts_not_found_step1_complete;
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_step);
        textView.setText(getString(R.string.step_x, "1/2"));
        ((TextView) _$_findCachedViewById(R.id.tv_btn_next)).setOnClickListener(new Step1CompleteNextClickListener(this));
        TtsInitializer.TtsLogListener ttsLogListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
        if (ttsLogListener != null) {
            ttsLogListener.onEvent("TTSNotFoundStep1CompleteFragment", "show");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared once the view is destroyed, so a recreated view is never served views from the
        // old hierarchy.
        _$_clearFindViewByIdCache();
    }
}
