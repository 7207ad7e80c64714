package routing;

import com.zaldadex.workout.mytraining.router.MyTrainingRouter;

import kotlin.Lazy;
import kotlin.LazyKt;

import zalledex.armworkoutformen.armexercises.router.AppRouter;

/** The my-training screens' router: the app's router, which serves their routes too. */
public final class MyTrainingRouterHolder {
    public static final Lazy<MyTrainingRouter> router$delegate = LazyKt.lazy(() -> AppRouter.INSTANCE);

    private MyTrainingRouterHolder() {
    }
}
