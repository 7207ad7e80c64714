/*
 * Click handler that shows the workout dialog fragment for one item, passing the id under the key
 * "itemID" and placing the fragment in the adapter's container view.
 */
package app.workout.convert;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import zalledex.armworkoutformen.armexercises.ui.activity.workout.MyDialogWorkoutFragment;

import zalledex.armworkoutformen.armexercises.ui.adapter.workout.WorkoutFragmentAdapter;

public final class WorkoutDialogClickListener implements View.OnClickListener {
    public final WorkoutFragmentAdapter adapter;
    public final long itemId;

    public WorkoutDialogClickListener(WorkoutFragmentAdapter adapter, long itemId) {
        this.adapter = adapter;
        this.itemId = itemId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        WorkoutFragmentAdapter adapter = this.adapter;
        long itemId = this.itemId;
        FragmentManager supportFragmentManager = adapter.getFragment().getSupportFragmentManager();
        int id = adapter.getContainer().getId();
        Fragment fragment = new MyDialogWorkoutFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("itemID", itemId);
        fragment.setArguments(bundle);
        // The dialog is shown inside the first fragment's child fragment manager
        FragmentManager childFragmentManager = supportFragmentManager.getFragments().get(0).getChildFragmentManager();
        // get(0) throws if the activity has no fragments yet.
        FragmentManager fragmentManagerImpl = childFragmentManager;
        // This static field is shared by every instance, and each click overwrites it with this
        // manager, so any code that reads it sees the manager of the latest dialog.
        MyDialogWorkoutFragment.hostFragmentManager = fragmentManagerImpl;
        FragmentTransaction transaction = fragmentManagerImpl.beginTransaction();
        // replace removes any fragment this manager holds in that container, so repeated clicks
        // swap dialogs rather than stack them; the tag lets the fragment be found by name.
        transaction.replace(id, fragment, "MyDialogWorkoutFragment");
        // Commits even after the host has saved its state, at the cost of losing the transaction
        // if that saved state is later restored.
        transaction.commitAllowingStateLoss();
    }
}
