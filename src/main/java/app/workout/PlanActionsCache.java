package app.workout;

import app.delegates.PreferenceDelegate;
import app.prefs.BaseCache;

public final class PlanActionsCache extends BaseCache {
   public final String cacheKey;
   public final PreferenceDelegate planActions;

   public PlanActionsCache(long planId) {
      super(null, null, 3);
      // One key per plan, e.g. planId 7 gives "my_plan_actions_7", so each plan keeps its own
      // stored actions.
      this.cacheKey = "my_plan_actions_" + planId;
      this.planActions = BaseCache.string$default(this, "", "plan_actions", false, false, 12, null);
   }

   @Override
   public String getCacheKey() {
      return this.cacheKey;
   }
}
