package app.fragment;

import androidx.fragment.app.StyleJsonBase;

/**
 * Adds no members of its own to StyleJsonBase.
 */
public final class MediaFragment extends StyleJsonBase {
}
