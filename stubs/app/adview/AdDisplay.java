/*
 * Stand-in for the shown-ad view of the maker's ad mediation SDK (not served here), which its
 * screen pauses and resumes.
 */
package app.adview;

import android.app.Activity;

public interface AdDisplay {
    void pause(Activity activity);

    void resume(Activity activity);
}
