package mvp;

import android.os.Bundle;

import com.zaldadex.workout.base.BaseActivity;

/**
 * Base of the screens that work with a presenter: the presenter is made before the content view,
 * initContent runs once the views exist, then initStartup and showBanner.
 */
public abstract class MvpActivity extends BaseActivity {
    public Presenter presenter;
    public final FragmentSwitcher fragmentSwitcher = new FragmentSwitcher(this);

    public abstract Presenter createPresenter();

    public void initContent() {
    }

    public void initStartup() {
    }

    public void showBanner() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        initContent();
    }

    @Override
    public void initData() {
        initStartup();
        showBanner();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }
}
