package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Sizes the screen's bottom padding view to the navigation bar's height as the window reports it. */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    private final View view;

    public InsetsListener(int kind, Activity activity, View view) {
        this.view = view;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        view.setLayoutParams(params);
        return insets;
    }
}
