package app.main.module.ui.activity.workout

import app.workout.ui.ItemIdLoader
import kotlinx.coroutines.runBlocking
import org.jetbrains.anko.AnkoAsyncContext
import zalledex.armworkoutformen.armexercises.ui.activity.workout.MyDialogWorkoutFragment

/**
 * The workout dialog's background load: ItemIdLoader reads the recent workout here and builds the
 * list on the main thread.
 */
class ItemLoadCallback(private val fragment: MyDialogWorkoutFragment) :
    (AnkoAsyncContext<MyDialogWorkoutFragment>) -> Unit {

    override fun invoke(context: AnkoAsyncContext<MyDialogWorkoutFragment>) {
        runBlocking {
            ItemIdLoader(fragment).load()
        }
    }
}
