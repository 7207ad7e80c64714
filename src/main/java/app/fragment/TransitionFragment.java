package app.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.s_2;

public final class TransitionFragment extends s_2 {


    /**
     * Has a single method, so a lambda can implement it.
     */
    public interface ContainerListener {
        void onContainer(ViewGroup container);
    }

}
