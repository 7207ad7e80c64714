/*
 * Holds the SavedStateHandle it is given and exposes that same handle through permissionState, a
 * Lazy.
 */
package zalledex.armworkoutformen.armexercises.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle

class AlarmPermissionViewModel(
    app: Application,
    val savedStateHandle: SavedStateHandle
) : AndroidViewModel(app) {
    val permissionState = lazy { savedStateHandle }
}
