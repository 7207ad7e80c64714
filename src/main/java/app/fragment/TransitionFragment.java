/*
 * Declares a StyleJsonBase subclass whose ContainerListener hands a ViewGroup container to its
 * implementers.
 */
package app.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.StyleJsonBase;

public final class TransitionFragment extends StyleJsonBase {


    public interface ContainerListener {
        void onContainer(ViewGroup container);
    }

}
