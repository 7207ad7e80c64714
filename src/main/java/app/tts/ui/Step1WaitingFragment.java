/*
 * Fragment for the step-1 waiting screen. initViews labels the step "1/2" and shows a styled tip
 * built from continue_installation_manually. It makes both the tip and the download button start
 * the engine download, then logs "show". Views are served from an id-to-view cache that is cleared
 * in onDestroyView.
 */
package app.tts.ui;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import app.tts.TtsInitializer;
import kotlin.text.StringsKt;
import zalledex.armworkoutformen.armexercises.R;

public final class Step1WaitingFragment extends BaseTtsFragment {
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
     * Returns a cached view, or finds it in getView() and stores it. It returns null before the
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
        return R.layout.fragment_tts_not_found_step1_waiting;
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_step);
        textView.setText(getString(R.string.step_x, "1/2"));
        // Every <b> and </b> is replaced with case-sensitive matching. For example, "Tap
        // <b>here</b>" becomes "Tap <font color='#004AFF'><u>here</u></font>".
        String string = getString(R.string.continue_installation_manually);
        // bold markers become blue underlined text
        String text = StringsKt.replace(StringsKt.replace(string, "<b>", "<font color='#004AFF'><u>", false), "</b>", "</u></font>", false);
        // Html.fromHtml turns the tags into styled spans. The same tip view is then given a click
        // listener that starts the engine download, like the button, with its own log event.
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tv_engine_not_found_tip);
        textView2.setText(Html.fromHtml(text));
        ((TextView) _$_findCachedViewById(R.id.tv_btn_download)).setOnClickListener(new Step1WaitingDownloadClickListener(this));
        ((TextView) _$_findCachedViewById(R.id.tv_engine_not_found_tip)).setOnClickListener(new Step1WaitingTipClickListener(this));
        TtsInitializer.TtsLogListener ttsLogListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
        if (ttsLogListener != null) {
            ttsLogListener.onEvent("TTSNotFoundStep1WaitingFragment", "show");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after view destruction, so a recreated view gets fresh lookups.
        _$_clearFindViewByIdCache();
    }
}
