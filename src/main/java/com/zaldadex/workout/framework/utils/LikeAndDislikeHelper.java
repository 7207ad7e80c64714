/*
 * Keeps a per-exercise like state (NONE, LIKE or DISLIKE) in one preference-backed map, and offers
 * reads, toggling writes and like or dislike actions that are logged to analytics. The static
 * entry points forward to the single LikeActions companion. The companion reads the LikeData value
 * through LikeSp's delegate, changes its map and writes the whole object back. LikeSp's static
 * block must finish before any companion call, so that the delegate and its property reference
 * exist; every read and write goes through properties[0].
 */
package com.zaldadex.workout.framework.utils;

import android.content.Context;

import androidx.annotation.Keep;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import com.zaldadex.workout.framework.model.LikeData;
import com.google.gson.reflect.TypeToken;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import java.lang.reflect.Type;
import java.util.HashMap;

import com.chibatching.kotpref.KotprefModel;

import app.prefs2.PreferenceDelegate;

import analytics.Analytics;

@Keep
public final class LikeAndDislikeHelper {
  public static final int NONE = 0;
  public static final int LIKE = 1;
  public static final int DISLIKE = 2;

  public static final LikeActions Companion = new LikeActions(null);

  /** The exercise screens' name for Companion.getLikeState(exId). */
  public static int getLikeStatus(int exId) {
    return Companion.getLikeState(exId);
  }

  /**
   * Stores value (NONE, LIKE or DISLIKE) for the exercise through Companion.updateLike; the ready
   * screen passes the state it wants, so the toggle rule gives that state. onStart runs before the
   * write and onSuccess after it (onError is the screens' failure hook; the write does not fail).
   */
  public static void updateLikeStatus(Context context, int exId, int value,
      kotlin.jvm.functions.Function0<kotlin.Unit> onStart, kotlin.jvm.functions.Function0<kotlin.Unit> onSuccess,
      kotlin.jvm.functions.Function0<kotlin.Unit> onError) {
    onStart.invoke();
    Companion.updateLike(exId, value);
    onSuccess.invoke();
  }

  public static final class LikeActions {
    public LikeActions(DefaultConstructorMarker marker) {
    }

    /**
     * Returns NONE both when nothing has been stored and when this exercise has no entry, so
     * callers cannot tell an unset exercise from a cleared one; after a toggle-off the map may
     * hold NONE explicitly.
     */
    public final Integer getLikeState(int exId) {
      LikeSp likeSp = LikeSp.INSTANCE;
      ReadWriteProperty delegate = LikeSp.likeData$delegate;
      KProperty<Object>[] properties = LikeSp.properties;
      KProperty<Object> property = properties[0];
      LikeData likeData = (LikeData) ((ReadWriteProperty) delegate).getValue(likeSp, property);
      if (likeData != null && likeData.getLikeMap().get(Integer.valueOf(exId)) != null) {
        return (Integer) likeData.getLikeMap().get(Integer.valueOf(exId));
      }
      return Integer.valueOf(LikeAndDislikeHelper.NONE);
    }

    /**
     * Toggles LIKE through updateLike, so a second call clears it, then logs an event whose detail
     * is the workout id modulo 1000, the one-based day padded to two digits, and the exercise id:
     * workout 21005, day 2, exercise 7 gives 5&03&7. With a null context the state still changes
     * but nothing is logged.
     */
    public final void like(Context context, long workoutId, int day, int exId) {
      updateLike(exId, LikeAndDislikeHelper.LIKE);
      if (context != null) {
        StringBuilder sb = new StringBuilder();
        sb.append(workoutId % 1000).append('&');
        int dayNumber = day + 1;
        sb.append(dayNumber < 10 ? "0" : "");
        sb.append(dayNumber);
        sb.append('&');
        sb.append(exId);
        String detail = sb.toString();
        Analytics.logEvent(context, "exe_click_like", detail);
      }
    }

    /**
     * Follows the same flow as like, with DISLIKE and the exe_click_dislike event.
     */
    public final void dislike(Context context, long workoutId, int day, int exId) {
      updateLike(exId, LikeAndDislikeHelper.DISLIKE);
      if (context != null) {
        StringBuilder sb = new StringBuilder();
        sb.append(workoutId % 1000).append('&');
        int dayNumber = day + 1;
        sb.append(dayNumber < 10 ? "0" : "");
        sb.append(dayNumber);
        sb.append('&');
        sb.append(exId);
        String detail = sb.toString();
        Analytics.logEvent(context, "exe_click_dislike", detail);
      }
    }

    public final void updateLike(int exId, int value) {
      LikeSp likeSp = LikeSp.INSTANCE;
      ReadWriteProperty delegate = LikeSp.likeData$delegate;
      KProperty<Object>[] properties = LikeSp.properties;
      KProperty<Object> property = properties[0];
      ReadWriteProperty preference = delegate;
      LikeData likeData = (LikeData) preference.getValue(likeSp, property);
      // Creates a fresh empty map on first use, so the put below always has a target.
      if (likeData == null) {
        likeData = new LikeData(new HashMap<>());
      }
      Integer num = (Integer) likeData.getLikeMap().get(Integer.valueOf(exId));
      // Writing the value already stored clears it: stored LIKE plus LIKE becomes NONE, while
      // stored DISLIKE plus LIKE becomes LIKE.
      if (num != null && num.intValue() == value) {
        likeData.getLikeMap().put(Integer.valueOf(exId), Integer.valueOf(LikeAndDislikeHelper.NONE));
      } else {
        likeData.getLikeMap().put(Integer.valueOf(exId), Integer.valueOf(value));
      }
      // After every change, the whole LikeData object is set back through the delegate.
      preference.setValue(likeSp, properties[0], likeData);
    }
  }

  public static final class LikeSp extends KotprefModel {
    public static final LikeSp INSTANCE;

    public static final ReadWriteProperty likeData$delegate;
    public static final String prefKey;
    public static final KProperty<Object>[] properties;

    @Override
    public String getKotprefName() {
      return prefKey;
    }

    public LikeSp() {
      super();
    }

    static {
      // Gson-backed preference that stores the like map under R.string.like_data
      KProperty[] props = new KProperty[1];
      props[0] = new MutablePropertyReference1Impl(LikeSp.class, "likeData", "getLikeData()Lcom/zaldadex/workout/framework/model/LikeData;", 0);
      properties = props;
      INSTANCE = new LikeSp();
      prefKey = "like_data";
      // INSTANCE is created before this point because the delegate's commit flag and the context
      // used for the string key both come from it; with no context, the key passed is null.
      boolean shouldCache = INSTANCE.getCommitAllPropertiesByDefault();
      Type type = new TypeToken<LikeData>() {}.getType();
      Context context = INSTANCE.getContext();
      String key = context != null ? context.getString(R.string.like_data) : null;
      likeData$delegate = new PreferenceDelegate<>(type, null, key, shouldCache, true);
    }
  }
}
