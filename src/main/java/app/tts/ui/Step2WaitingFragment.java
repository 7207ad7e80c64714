/*
 * Fragment for the step-2 waiting screen. initViews labels the step "2/2" and builds a styled
 * subtitle from download_voice_data_x that holds the locale's language label. It makes both the
 * subtitle and the download button start the voice-data download, then logs "show". Views come
 * from an id-to-view cache that is cleared in onDestroyView.
 */
package app.tts.ui;

import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;

import app.tts.TtsInitializer;
import zalledex.armworkoutformen.armexercises.R;

public final class Step2WaitingFragment extends BaseTtsFragment {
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
        return R.layout.fragment_tts_not_found_step2_waiting;
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_step);
        textView.setText(getString(R.string.step_x, "2/2"));
        // When isAdded() is false or the locale is null, the subtitle keeps its layout text but stays
        // clickable.
        if (isAdded()) {
            // Resources are read only while the fragment is added, because a detached fragment has
            // no host to supply them.
            Resources resources = getResources();
            Locale locale = resources.getConfiguration().locale;
            if (locale != null) {
                String displayCountry = locale.getDisplayCountry();
                // The label has the form Language(Country), with the country left out when it is
                // empty. It is wrapped in font and underline tags before formatting. For example,
                // en-US with an English default locale yields the argument "<font
                // color='#004AFF'><u>English(United States)</u></font>".
                String text = getString(R.string.download_voice_data_x, "<font color='#004AFF'><u>" + (displayCountry.length() > 0 ? locale.getDisplayLanguage() + "(" + locale.getDisplayCountry() + ")" : locale.getDisplayLanguage()) + "</u></font>");
                TextView textView2 = (TextView) _$_findCachedViewById(R.id.tv_sub_title);
                // Html.fromHtml turns the inserted tags into styled spans, so the language name
                // stands out inside the subtitle.
                textView2.setText(Html.fromHtml(text));
            }
        }
        ((TextView) _$_findCachedViewById(R.id.tv_sub_title)).setOnClickListener(new Step2WaitingTipClickListener(this));
        ((TextView) _$_findCachedViewById(R.id.tv_btn_download)).setOnClickListener(new Step2WaitingDownloadClickListener(this));
        TtsInitializer.TtsLogListener ttsLogListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
        if (ttsLogListener != null) {
            ttsLogListener.onEvent("TTSNotFoundStep2WaitingFragment", "show");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after view destruction, so a rebuilt view does not reuse views from the
        // discarded hierarchy.
        _$_clearFindViewByIdCache();
    }
}
