package workoutdb;

import com.zaldadex.workout.data.model.RecentWorkout;
import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.db.RecentWorkoutDao;
import com.zaldadex.workout.db.WorkoutDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one workout database. scopeType is the ordinal of IdentityScopeType (0 Session,
 * 1 None).
 */
public class WorkoutDaoSession extends AbstractDaoSession {

    public final Database database;
    public final WorkoutDao workoutDao;
    public final RecentWorkoutDao recentWorkoutDao;

    public WorkoutDaoSession(Database db, int scopeType,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        database = db;
        IdentityScopeType type = IdentityScopeType.values()[scopeType];

        DaoConfig workoutDaoConfig = daoConfigMap.get(WorkoutDao.class).clone();
        workoutDaoConfig.initIdentityScope(type);
        workoutDao = new WorkoutDao(workoutDaoConfig, this);
        registerDao((Class) Workout.class, workoutDao);

        DaoConfig recentWorkoutDaoConfig = daoConfigMap.get(RecentWorkoutDao.class).clone();
        recentWorkoutDaoConfig.initIdentityScope(type);
        recentWorkoutDao = new RecentWorkoutDao(recentWorkoutDaoConfig, this);
        registerDao((Class) RecentWorkout.class, recentWorkoutDao);
    }
}
