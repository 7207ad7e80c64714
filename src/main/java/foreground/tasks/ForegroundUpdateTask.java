/*
 * Runnable that loads a WorkSpec by id and, only if it exists and has constraints, registers it
 * with the foreground dispatcher's tracking state.
 */
package foreground.tasks;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import model.WorkSpec;
import model.WorkSpecDaoImpl;

public class ForegroundUpdateTask implements Runnable {

    public final SystemForegroundDispatcher mProcessor;
    public final WorkDatabase mWorkDatabase;
    public final String mWorkSpecId;


    public ForegroundUpdateTask(SystemForegroundDispatcher processor,
                                WorkDatabase workDatabase, String workSpecId) {
        mProcessor = processor;
        mWorkDatabase = workDatabase;
        mWorkSpecId = workSpecId;
    }

    @Override
    public void run() {
        // The database read happens outside the lock, and the DAO is cast to WorkSpecDaoImpl to
        // reach getWorkSpec.
        WorkSpec workSpec = ((WorkSpecDaoImpl) mWorkDatabase.workSpecDao()).getWorkSpec(mWorkSpecId);
        if (workSpec != null && workSpec.hasConstraints()) {
            // The map, tracked set and constraints tracker change together under mLock. replace is
            // given the whole tracked set, not just the new spec.
            synchronized (mProcessor.mLock) {
                // Update state
                mProcessor.mWorkSpecById.put(mWorkSpecId, workSpec);
                mProcessor.mTrackedWorkSpecs.add(workSpec);
                mProcessor.mConstraintsTracker.replace(mProcessor.mTrackedWorkSpecs);
            }
        }
    }
}
