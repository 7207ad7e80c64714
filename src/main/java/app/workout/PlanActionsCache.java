/*
 * Kotpref store holding one plan's actions as a string, key plan_actions, default empty; the
 * preference file name embeds the plan id, giving each plan its own file.
 */
package app.workout;

import com.chibatching.kotpref.KotprefModel;

import kotlin.properties.ReadWriteProperty;

public final class PlanActionsCache extends KotprefModel {
   public final String cacheKey;
   public final ReadWriteProperty planActions;

   public PlanActionsCache(long planId) {
      super();
      this.cacheKey = "my_plan_actions_" + planId;
      this.planActions = stringPref("", "plan_actions", false);
   }

   @Override
   public String getKotprefName() {
      return this.cacheKey;
   }
}
