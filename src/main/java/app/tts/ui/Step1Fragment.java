/*
 * Fragment for the first step. initViews sends the download button to Step1DownloadClickListener
 * and the "no matter" area to Step1IgnoreClickListener, then logs "show". View lookups go through
 * an id-to-view cache that fills lazily and is cleared in onDestroyView.
 */
package app.tts.ui;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import app.tts.TtsInitializer;
import zalledex.armworkoutformen.armexercises.R;

public final class Step1Fragment extends BaseTtsFragment {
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
     * Serves a cached view or looks it up in getView() and stores it. It returns null, without
     * caching, while the fragment has no view. A stored null result is looked up again on the next
     * call.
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
        return R.layout.fragment_tts_not_found_step1;
    }

    @Override
    public void initViews() {
        ((TextView) _$_findCachedViewById(R.id.tv_btn_download)).setOnClickListener(new Step1DownloadClickListener(this));
        _$_findCachedViewById(R.id.view_click_no_matter).setOnClickListener(new Step1IgnoreClickListener(this));
        TtsInitializer.TtsLogListener ttsLogListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
        if (ttsLogListener != null) {
            ttsLogListener.onEvent("TTSNotFoundStep1Fragment", "show");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after view destruction, so a rebuilt view never reuses views from the discarded
        // hierarchy.
        _$_clearFindViewByIdCache();
    }
}
