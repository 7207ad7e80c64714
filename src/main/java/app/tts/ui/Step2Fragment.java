/*
 * Fragment for step 2. initViews labels the step "2/2" and shows the current resource locale as a
 * language label. It wires the next button to Step2NextClickListener and logs "show". Views come
 * from an id-to-view cache that fills lazily and is cleared in onDestroyView.
 */
package app.tts.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;

import app.tts.TtsInitializer;
import zalledex.armworkoutformen.armexercises.R;

public final class Step2Fragment extends BaseTtsFragment {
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
     * Returns the cached view, or finds it in getView() and stores it. It returns null before the
     * view exists. A stored null is looked up again on the next call.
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
        return R.layout.fragment_tts_not_found_step2;
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_step);
        textView.setText(getString(R.string.step_x, "2/2"));
        // When isAdded() is false or the locale is null, tv_language keeps the text set by the layout.
        if (isAdded()) {
            // getResources is read only inside the isAdded check, because a detached fragment has
            // no host to supply resources.
            Resources resources = getResources();
            Locale locale = resources.getConfiguration().locale;
            if (locale != null) {
                TextView textView2 = (TextView) _$_findCachedViewById(R.id.tv_language);
                // The country is added in parentheses only when it is non-empty. With an English
                // default locale, en-US shows "English(United States)" and plain en shows
                // "English".
                String displayCountry = locale.getDisplayCountry();
                textView2.setText(displayCountry.length() > 0 ? locale.getDisplayLanguage() + "(" + locale.getDisplayCountry() + ")" : locale.getDisplayLanguage());
            }
        }
        ((TextView) _$_findCachedViewById(R.id.tv_btn_next)).setOnClickListener(new Step2NextClickListener(this));
        TtsInitializer.TtsLogListener ttsLogListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
        if (ttsLogListener != null) {
            ttsLogListener.onEvent("TTSNotFoundStep2Fragment", "show");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after view destruction, so a recreated view gets fresh lookups.
        _$_clearFindViewByIdCache();
    }
}
