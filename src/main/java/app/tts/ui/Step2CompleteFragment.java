/*
 * Fragment for the finished step-2 screen. initViews attaches a test-speech listener, a finish
 * listener and the shared problem listener to their views, then logs "show". Views come from a
 * lazily built id-to-view cache that is emptied in onDestroyView.
 */
package app.tts.ui;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import app.tts.TtsInitializer;
import zalledex.armworkoutformen.armexercises.R;

public final class Step2CompleteFragment extends BaseTtsFragment {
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
     * Returns the cached view, or finds it in getView() and caches it. It returns null while the
     * fragment has no view. A cached null is looked up again next time.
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
        return R.layout.fragment_tts_not_found_step2_complete;
    }

    @Override
    public void initViews() {
        _$_findCachedViewById(R.id.view_btn_try).setOnClickListener(new Step2CompleteTestClickListener(this));
        ((TextView) _$_findCachedViewById(R.id.tv_finish)).setOnClickListener(new Step2CompleteFinishClickListener(this));
        // Only this view is null-checked, so the layout may leave it out. The two lookups above
        // are used directly and need their views to exist.
        View problemView = _$_findCachedViewById(R.id.view_still_has_problem);
        if (problemView != null) {
            problemView.setOnClickListener(Step2CompleteProblemClickListener.INSTANCE);
        }
        TtsInitializer.TtsLogListener ttsLogListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
        if (ttsLogListener != null) {
            ttsLogListener.onEvent("TTSNotFoundStep2CompleteFragment", "show");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after view destruction, so a rebuilt view does not reuse views from the old
        // hierarchy.
        _$_clearFindViewByIdCache();
    }
}
