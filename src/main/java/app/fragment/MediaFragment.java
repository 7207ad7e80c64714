package app.fragment;

import androidx.fragment.app.s_2;

/**
 * Adds no members of its own to s_2.
 */
public final class MediaFragment extends s_2 {
}
