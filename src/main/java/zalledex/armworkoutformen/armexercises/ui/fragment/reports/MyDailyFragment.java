/*
 * Daily report screen that orders the weight, workout, calories, step and water cards. It keeps
 * the step counter service and the drink reminders in line with which cards are switched on, and
 * it runs the activity-recognition permission flow on API 29 and later. Lifecycle callbacks and
 * the named events from onEvent all lead into refreshCards, refreshCharts and
 * requestStepPermission. Card clicks come back through CardClickListener and weight tips through
 * TipActionCallback, both holding this fragment as owner. Shared state is the cached views, the
 * per-day calorie cache and the permissionPending and permissionRequested flags.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.reports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.permission.HealthPermissionDialog;
import zalledex.armworkoutformen.armexercises.permission.HealthPermissionGoToSetDialog;
import zalledex.armworkoutformen.armexercises.ui.activity.report.DrinkDetailActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.MyWeightRecordActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.StepDetailActivity;
import zalledex.armworkoutformen.armexercises.utils.PermissionGuideUtils;
import zalledex.armworkoutformen.armexercises.view.DailyDrinkView;
import zalledex.armworkoutformen.armexercises.view.DailyStepView;

import com.zaldadex.daily.model.DailyCardConfig;
import com.zaldadex.pedometer.model.StepInfo;
import com.cytevex.widget.workoutchart.DailyCaloriesChartLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import lib.fitness.app.common.fit.FitPermissionHelper;
import lib.fitness.app.common.prefs.GoalPreferences;
import lib.fitness.app.date.DateUtils;
import lib.fitness.app.drink.DrinkPreferences;
import lib.fitness.app.drink.reminder.DrinkReminderScheduler;
import lib.fitness.app.drink.reminder.DrinkReminderState;
import lib.fitness.app.weight.WeightSyncUtils;
import lib.fitness.daily.config.AppConfig;
import lib.fitness.step.NumberFormatter;
import lib.fitness.step.service.StepServiceHelper;
import lib.fitness.step.time.StepTimeUtils;
import lib.health.fit.util.FitAccountUtils;

import kotlin.ranges.LongProgression;
import kotlin.ranges.LongRange;

import workout.arm.common.listener.DrinkCardListener;
import workout.arm.common.step.StepPrefs;
import workout.arm.common.ui.fragment.daily.GoToSettingsDialogListener;
import workout.arm.common.ui.fragment.daily.PermissionDialogListener;

public final class MyDailyFragment extends BaseDailyFragment implements DrinkCardListener {

	public static final int NO_OFFSET = 0;

	/**
	 * Looked up inside the step card by initView and may stay null, so every user checks it before
	 * use.
	 */
	public /* lateinit */ DailyStepView stepView;
	public /* lateinit */ DailyDrinkView drinkView;
	/**
	 * Set after the first permission request in onSupportVisible, so later visibility changes
	 * don't prompt again for this fragment instance.
	 */
	public boolean permissionRequested;
	/**
	 * Backing map for _$_findCachedViewById; onDestroyView clears it so views from a destroyed
	 * layout are not handed back.
	 */
	public HashMap<Integer, View> _$_findViewCache;

	/**
	 * Time of the last full rebuild in getZeroChartData's first branch; together with calorieList
	 * it forms the per-day calorie cache.
	 */
	public long lastCalorieTime;
	public ArrayList<Float> calorieList = new ArrayList<>();

	/**
	 * Default-argument bridge: when bit 1 of mask is set, force is replaced by false; otherwise
	 * the passed value is used.
	 */
	public static void requestStepPermission$default(MyDailyFragment fragment, boolean force, int mask) {
		fragment.requestStepPermission((mask & 1) != 0 ? false : force);
	}

	/**
	 * Returns one calorie total per period of the current day for the calories chart. A full
	 * rebuild sums getTotalCalorie over the stored StepInfo records of each period, giving 0 when
	 * a period has none. A later call on the same day only overwrites the entry for the period
	 * containing now with StepServiceHelper.currentCalories. Any exception yields an empty list.
	 */
	@Override
	public List<Float> getZeroChartData() {
		try {
			long currentTimeMillis = System.currentTimeMillis();
			long lastTime = this.lastCalorieTime;
			// cached values are only reused on the day they were loaded
			Calendar today = Calendar.getInstance();
			today.setTimeInMillis(currentTimeMillis);
			Calendar lastDay = Calendar.getInstance();
			lastDay.setTimeInMillis(lastTime);
			boolean sameDay = today.get(Calendar.YEAR) == lastDay.get(Calendar.YEAR)
					&& today.get(Calendar.DAY_OF_YEAR) == lastDay.get(Calendar.DAY_OF_YEAR);
			// On the first call the list is empty, so the cache is always rebuilt then, whatever
			// lastCalorieTime holds.
			if (this.calorieList.isEmpty() || !sameDay) {
				Activity requireActivity = this.requireHostActivity();
				long currentTimeMillis2 = System.currentTimeMillis();
				ArrayList<Float> list = new ArrayList<>();
				// Each range is converted with StepTimeUtils.toStepTime before the query; null
				// entries inside the result are skipped rather than counted.
				for (LongRange range : DateUtils.getDayPeriods(currentTimeMillis2)) {
					StepInfo[] stepInfos = NumberFormatter.getStepInfos(requireActivity, StepTimeUtils.toStepTime(range.getStart()), StepTimeUtils.toStepTime(range.getLast()));
					if (stepInfos != null) {
						float calorie = 0f;
						for (StepInfo stepInfo : stepInfos) {
							if (stepInfo != null) {
								calorie += (float) stepInfo.getTotalCalorie();
							}
						}
						list.add(calorie);
					} else {
						list.add(0f);
					}
				}
				this.calorieList = list;
				// The stamp uses the time read at method entry, not the later reading taken for
				// the periods.
				this.lastCalorieTime = currentTimeMillis;
			} else {
				LongRange[] timeRanges = DateUtils.getDayPeriods(System.currentTimeMillis());
				int n = -1;
				// The loop does not break, so among overlapping ranges the last match would win; n
				// stays -1 when no period contains now.
				for (int i = 0; i < timeRanges.length; i++) {
					LongProgression dailyAlgorithmUtils = timeRanges[i];
					long first = dailyAlgorithmUtils.getFirst();
					long last = dailyAlgorithmUtils.getLast();
					if (first <= currentTimeMillis && last >= currentTimeMillis) {
						n = i;
					}
				}
				if (n >= 0) {
					// set relies on calorieList holding one entry per period, as built by the
					// rebuild branch. Example: with 4 periods and now in the third, index 2 takes
					// the live value and the other three keep their stored sums.
					this.calorieList.set(n, (float) StepServiceHelper.currentCalories);
				} else {
					// No period contains now, so the list is rebuilt from stored data and
					// lastCalorieTime is left unchanged.
					Activity requireActivity2 = this.requireHostActivity();
					long currentTimeMillis3 = System.currentTimeMillis();
					ArrayList<Float> list2 = new ArrayList<>();
					for (LongRange range : DateUtils.getDayPeriods(currentTimeMillis3)) {
						StepInfo[] stepInfos2 = NumberFormatter.getStepInfos(requireActivity2, StepTimeUtils.toStepTime(range.getStart()), StepTimeUtils.toStepTime(range.getLast()));
						if (stepInfos2 != null) {
							float calorie = 0f;
							for (StepInfo stepInfo : stepInfos2) {
								if (stepInfo != null) {
									calorie += (float) stepInfo.getTotalCalorie();
								}
							}
							list2.add(calorie);
						} else {
							list2.add(0f);
						}
					}
					this.calorieList = list2;
				}
			}
			return this.calorieList;
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<>();
		}
	}

	/**
	 * When FitPermissionHelper.hasPermission returns true, permission is requested against the tip
	 * view currently on screen, with a TipActionCallback that syncs weight afterwards. Otherwise
	 * weight is synced straight away. The same tip view is then refreshed through updateTipCard.
	 * The weight value passed in is not used.
	 */
	@Override
	public void onTodayWeightChanged(float f) {
		FitPermissionHelper fitHelper = FitPermissionHelper.INSTANCE;
		Activity requireActivity = this.requireHostActivity();
		if (fitHelper.hasPermission(requireActivity, true)) {
			RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.weightEmptyLayout);
			// Visibility 0 is View.VISIBLE. While the empty-weight layout shows, the goal tip is
			// the live one; otherwise it is the set-weight tip.
			if (relativeLayout != null && relativeLayout.getVisibility() == 0) {
				View tipGoalView = _$_findCachedViewById(R.id.tip_set_goal);
				Activity requireActivity2 = this.requireHostActivity();
				fitHelper.requestPermission(requireActivity2, tipGoalView, new TipActionCallback(0, this));
			} else {
				View tipSetWeightView = _$_findCachedViewById(R.id.tip_set_weight);
				Activity requireActivity3 = this.requireHostActivity();
				fitHelper.requestPermission(requireActivity3, tipSetWeightView, new TipActionCallback(1, this));
			}
		} else {
			WeightSyncUtils.INSTANCE.sync(this.requireHostActivity());
		}
		RelativeLayout relativeLayout2 = (RelativeLayout) _$_findCachedViewById(R.id.weightEmptyLayout);
		if (relativeLayout2 != null && relativeLayout2.getVisibility() == 0) {
			Activity requireActivity4 = this.requireHostActivity();
			View tipGoalView2 = _$_findCachedViewById(R.id.tip_set_goal);
			fitHelper.updateTipCard(requireActivity4, tipGoalView2);
		} else {
			Activity requireActivity5 = this.requireHostActivity();
			View tipSetWeightView2 = _$_findCachedViewById(R.id.tip_set_weight);
			fitHelper.updateTipCard(requireActivity5, tipSetWeightView2);
		}
	}

	@Override
	public void refreshCharts() {
		try {
			// The parent refreshes first, then the step service, click listeners and cards follow.
			// Any exception is printed and the remaining steps are skipped.
			super.refreshCharts();
			this.requireHostActivity();
			Objects.requireNonNull(GoalPreferences.INSTANCE);
			Object prefValue = GoalPreferences.stepTrackEnabled.a(GoalPreferences.INSTANCE, GoalPreferences.properties[27]);
			if ((Boolean) prefValue) {
				Activity activity2 = this.requireHostActivity();
				if (activity2 != null) {
					// The service starts only when tracking is not ready and the service is not
					// already running, which avoids a second start.
					if (!GoalPreferences.INSTANCE.isStepTrackingReady() && !StepServiceHelper.isServiceRunning(activity2)) {
						StepServiceHelper.startService(activity2, null);
					}
				}
			}
			// refreshCards installs its own step-card listener, which replaces this one whenever
			// it runs afterwards, as it does in daily_home_refresh.
			this.getStepTrackCard().setOnClickListener(new CardClickListener(0, this));
			// The step card refresh is posted to the main thread one second later, and stepView is
			// read only at that moment, so a null by then is handled.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					DailyStepView stepView = MyDailyFragment.this.stepView;
					if (stepView != null) {
						stepView.refresh();
					}
				}
			}, 1000L);
			DrinkPreferences.Companion drinkPrefs = DrinkPreferences.Companion;
			Activity hostActivity = this.requireHostActivity();
			Objects.requireNonNull(hostActivity);
			// The drink card is refreshed only when drinking is enabled and refreshCards has
			// already looked up drinkView.
			if (drinkPrefs.getInstance(hostActivity).isEnabled() && this.drinkView != null) {
				DailyDrinkView waterCardView = this.drinkView;
				if (waterCardView != null) {
					waterCardView.refresh(false);
				}
			}
			this.getWaterCard().setOnClickListener(new CardClickListener(1, this));
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	@Override
	public void refreshCards() {
		// Returns when the fragment is detached, because the host activity and the cached views
		// are needed below.
		if (!this.isAdded()) {
			return;
		}
		// drinkView is looked up again here and this fragment is registered as its
		// DrinkCardListener; onDestroy clears that listener.
		DailyDrinkView drinkCardView = (DailyDrinkView) this.getWaterCard().findViewById(R.id.drinkCardView);
		this.drinkView = drinkCardView;
		if (drinkCardView != null) {
			drinkCardView.setListener(this);
		}
		this.getStepTrackCard().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyDailyFragment.this.requireHostActivity();
				Objects.requireNonNull(GoalPreferences.INSTANCE);
				if ((Boolean) GoalPreferences.stepTrackEnabled.a(GoalPreferences.INSTANCE, GoalPreferences.properties[27])) {
					MyDailyFragment fragment = MyDailyFragment.this;
					fragment.startActivityForResult(new Intent(fragment.requireHostActivity(), StepDetailActivity.class), 1000);
				}
			}
		});
		// Both cards are made visible here; whether they actually appear depends on the container
		// step below.
		this.getStepTrackCard().setVisibility(View.VISIBLE);
		this.getWaterCard().setVisibility(View.VISIBLE);
		AppConfig appConfig = AppConfig.INSTANCE;
		DailyCardConfig config = appConfig.getDailyCardConfig();
		// Without a card config or a config list, the container keeps whatever views it already
		// holds.
		if (config == null) {
			return;
		}
		List<Integer> configList = config.getConfigList();
		if (configList == null) {
			return;
		}
		// card ids: 1 weight, 2 workout chart, 3 calories chart, 4 steps, 5 water
		if (!configList.contains(4)) {
			configList.remove(Integer.valueOf(5));
			configList.add(0, 5);
			configList.add(0, 4);
		}
		DailyCardConfig statusConfig = appConfig.getDailyCardConfig();
		HashMap<Integer, Boolean> cardStatusMap = statusConfig != null ? statusConfig.getCardStatusMap() : null;
		// A missing status for steps or water counts as switched on; ids already present keep
		// their stored value.
		if (cardStatusMap != null) {
			if (!cardStatusMap.containsKey(4)) {
				cardStatusMap.put(4, Boolean.TRUE);
			}
			if (!cardStatusMap.containsKey(5)) {
				cardStatusMap.put(5, Boolean.TRUE);
			}
		}
		((LinearLayout) _$_findCachedViewById(R.id.cardsContainer)).removeAllViews();
		// The container was emptied just before this loop because a view already attached to it
		// cannot be added again. Only ids whose status is TRUE are added, in list order. With no
		// status map nothing is added, and unknown ids are ignored.
		for (int cardId : configList) {
			if (!Objects.equals(cardStatusMap != null ? cardStatusMap.get(cardId) : null, Boolean.TRUE)) {
				continue;
			}
			switch (cardId) {
				case 1:
					((LinearLayout) _$_findCachedViewById(R.id.cardsContainer)).addView(this.mLoseWeightCard);
					break;
				case 2:
					((LinearLayout) _$_findCachedViewById(R.id.cardsContainer)).addView(this.mDailyWorkoutChartCard);
					break;
				case 3:
					((LinearLayout) _$_findCachedViewById(R.id.cardsContainer)).addView(this.mDailyCaloriesChartCard);
					break;
				case 4:
					((LinearLayout) _$_findCachedViewById(R.id.cardsContainer)).addView(this.getStepTrackCard());
					break;
				case 5:
					((LinearLayout) _$_findCachedViewById(R.id.cardsContainer)).addView(this.getWaterCard());
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void _$_clearFindViewByIdCache() {
		HashMap<Integer, View> cache = this._$_findViewCache;
		if (cache != null) {
			cache.clear();
		}
	}

	@Override
	public View _$_findCachedViewById(int id) {
		// Creates the cache lazily. A null lookup result is stored but is looked up again on the
		// next call, and with no root view the method returns null without caching.
		if (this._$_findViewCache == null) {
			this._$_findViewCache = new HashMap<>();
		}
		View view = this._$_findViewCache.get(id);
		if (view == null) {
			View root = getView();
			if (root == null) {
				return null;
			}
			view = root.findViewById(id);
			this._$_findViewCache.put(id, view);
		}
		return view;
	}

	@Override
	public void initView() {
		super.initView();
		// Runs after the parent has built its views, so the step card already exists.
		this.stepView = this.getStepTrackCard().findViewById(R.id.stepCardView);
		// A pending permission is re-checked with force true, which never shows the system prompt.
		if (this.permissionPending) {
			this.requestStepPermission(true);
		}
	}

	@Override
	public String[] listEvents() {
		// Names of the events this fragment receives through onEvent.
		return new String[]{
				"daily_home_refresh",
				"daily_open_step",
				"daily_refresh_step",
				"daily_refresh_drink",
				"daily_open_drink_detail",
				"daily_drink_finish",
				"daily_request_step_permission"
		};
	}

	@Override
	public void onActivityResult(int i, int i2, Intent intent) {
		super.onActivityResult(i, i2, intent);
		if (!this.isAdded()) {
			return;
		}
		// 1000 is the request code used when StepDetailActivity is opened from the step card.
		if (i == 1000) {
			DailyStepView dailyStepCardView = this.stepView;
			if (dailyStepCardView != null) {
				dailyStepCardView.refresh();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this._$_clearFindViewByIdCache();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The drink refresh needs the fragment attached and drinking enabled.
		if (this.isAdded() && DrinkPreferences.Companion.getInstance(this.requireHostActivity()).isEnabled()) {
			DailyDrinkView waterCardView = this.drinkView;
			if (waterCardView != null) {
				waterCardView.refresh(false);
			}
		}

		DailyCardConfig dailyCardSettingsList = AppConfig.INSTANCE.getDailyCardConfig();
		if (dailyCardSettingsList != null) {
			HashMap<Integer, Boolean> cardStatusMap = dailyCardSettingsList.getCardStatusMap();
			if (cardStatusMap != null) {
				// With the step card on and a step goal above 0, true is passed to
				// stepTrackEnabled and the service starts if tracking is not ready and the service
				// is not running. With the step card off, false is passed and the service is
				// stopped.
				if (Objects.equals(cardStatusMap.get(4), Boolean.TRUE)) {
					this.requireHostActivity();
					Objects.requireNonNull(GoalPreferences.INSTANCE);
					Object prefValue_0 = GoalPreferences.stepGoalValue.a(GoalPreferences.INSTANCE, GoalPreferences.properties[28]);
					if (((Number) prefValue_0).intValue() > 0) {
						Activity activity_1 = this.requireHostActivity();
						Objects.requireNonNull(GoalPreferences.INSTANCE);
						GoalPreferences.stepTrackEnabled.b(GoalPreferences.INSTANCE, GoalPreferences.properties[27], true);
						if (activity_1 != null) {
							if (!GoalPreferences.INSTANCE.isStepTrackingReady() && !StepServiceHelper.isServiceRunning(activity_1)) {
								StepServiceHelper.startService(activity_1, null);
							}
						}
					}
				} else {
					Activity activity_2 = this.requireHostActivity();
					Objects.requireNonNull(GoalPreferences.INSTANCE);
					GoalPreferences.stepTrackEnabled.b(GoalPreferences.INSTANCE, GoalPreferences.properties[27], false);
					StepServiceHelper.stopService(activity_2);
				}
				// With the water card on and calorieSyncEnabled true, DrinkReminderState is
				// enabled. The scheduler gets the stored reminder config when needsSync reports
				// it, and the reminder is scheduled. Every other case disables DrinkReminderState.
				if (Objects.equals(cardStatusMap.get(5), Boolean.TRUE)) {
					Objects.requireNonNull(GoalPreferences.INSTANCE);
					if ((Boolean) GoalPreferences.calorieSyncEnabled.a(GoalPreferences.INSTANCE, GoalPreferences.properties[32])) {
						DrinkReminderState calorieSyncManager = DrinkReminderState.INSTANCE;
						calorieSyncManager.setEnabled(true);
						if (calorieSyncManager.needsSync()) {
							DrinkReminderScheduler calorieRefreshManager = DrinkReminderScheduler.INSTANCE;
							DrinkPreferences.Companion drinkPrefs = DrinkPreferences.Companion;
							Activity activity_3 = this.requireHostActivity();
							Objects.requireNonNull(activity_3);
							calorieRefreshManager.update(drinkPrefs.getInstance(activity_3).getReminder().getConfig());
						}
						DrinkPreferences.Companion drinkPrefs = DrinkPreferences.Companion;
						Activity activity_4 = this.requireHostActivity();
						Objects.requireNonNull(activity_4);
						drinkPrefs.getInstance(activity_4).getReminder().schedule();
					} else {
						DrinkReminderState.INSTANCE.setEnabled(false);
					}
				} else {
					DrinkReminderState.INSTANCE.setEnabled(false);
				}
			}
		}

		// Cards are rebuilt after the step and drink state above has been updated; a pending
		// permission is re-checked afterwards.
		this.refreshCards();
		if (this.permissionPending) {
			this.requestStepPermission(true);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// stepPrefs is unregistered and the drink listener is dropped, so neither card calls back
		// into this fragment after it is destroyed.
		DailyStepView stepCard = this.stepView;
		if (stepCard != null) {
			StepPrefs stepPrefs = stepCard.stepPrefs;
			if (stepPrefs != null) {
				stepPrefs.unregister();
			}
		}
		DailyDrinkView drinkCard = this.drinkView;
		if (drinkCard != null) {
			drinkCard.listener = null;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!this.isAdded()) {
			return;
		}
		// When the fragment becomes visible, the permission guide is offered if tracking is on and
		// the drink card is refreshed. When it becomes hidden, the pedometer service and local
		// listeners are asked by broadcast to update.
		if (!hidden) {
			this.requireHostActivity();
			Objects.requireNonNull(GoalPreferences.INSTANCE);
			Object prefValue = GoalPreferences.stepTrackEnabled.a(GoalPreferences.INSTANCE, GoalPreferences.properties[27]);
			if ((Boolean) prefValue) {
				this.showPermissionGuide();
			}
			DrinkPreferences.Companion drinkPrefs = DrinkPreferences.Companion;
			Activity activity_0 = this.requireHostActivity();
			if (drinkPrefs.getInstance(activity_0).isEnabled() && this.drinkView != null) {
				DailyDrinkView waterCardView = this.drinkView;
				if (waterCardView != null) {
					waterCardView.refresh(false);
				}
			}
		} else {
			Context context = this.requireHostActivity();
			try {
				Intent intent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_SERVICE_UPDATE");
				// setPackage limits delivery of this broadcast to the app's own package.
				intent.setPackage(context.getPackageName());
				context.sendBroadcast(intent);
				LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.zaldadex.pedometer.ACTION_LOCAL_BROADCAST_UPDATE_SETTING_LIST"));
				Log.d("SYNC_INFO", "beforeSync send update req");
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// 1001 is the code requestStepPermission uses. grantResults[0] == 0 means
		// PERMISSION_GRANTED, and an empty array counts as a refusal.
		if (requestCode == 1001) {
			if (grantResults.length != 0 && grantResults[0] == 0) {
				DailyStepView stepCardView = this.stepView;
				if (stepCardView != null) {
					stepCardView.onPermissionGranted();
				}
				return;
			}
			if (requestCode == 1001) {
				if (grantResults.length == 0 || grantResults[0] != 0) {
					if (Build.VERSION.SDK_INT >= 29) {
						// After a refusal, a false rationale result means the system will not
						// prompt again, so the user is sent toward settings; a true result shows
						// the explanation dialog instead.
						if (!ActivityCompat.shouldShowRequestPermissionRationale(this.requireHostActivity(), "android.permission.ACTIVITY_RECOGNITION")) {
							HealthPermissionGoToSetDialog dialog = new HealthPermissionGoToSetDialog(this.requireHostActivity());
							dialog.listener = new GoToSettingsDialogListener(this);
							dialog.show();
						} else {
							HealthPermissionDialog dialog = new HealthPermissionDialog(this.requireHostActivity());
							dialog.listener = new PermissionDialogListener(this);
							dialog.show();
						}
					}
				}
			}
		}
	}

	@Override
	public void onEvent(String eventName, Object... args) {
		if (!this.isAdded()) {
			return;
		}
		// The parent handles each event first, with a copy of the arguments; a detached fragment
		// ignores events entirely.
		super.onEvent(eventName, Arrays.copyOf(args, args.length));
		switch (eventName) {
			case "daily_request_step_permission":
				this.requestStepPermission(false);
				break;
			case "daily_open_step":
				this.showPermissionGuide();
				break;
			case "daily_open_drink_detail":
				try {
					this.openDrinkDetail();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case "daily_home_refresh":
				// refreshCharts runs before refreshCards, so the step card ends up with the click
				// listener from refreshCards.
				this.refreshCharts();
				this.refreshCards();
				break;
			case "daily_refresh_step":
				try {
					DailyCaloriesChartLayout caloriesLayout = (DailyCaloriesChartLayout) _$_findCachedViewById(R.id.dailyCaloriesChartLayout);
					// A missing chart view makes updateChart throw; the exception is caught and
					// printed.
					caloriesLayout.updateChart(this.getZeroChartData(), 0.0f);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case "daily_refresh_drink":
				try {
					DailyDrinkView waterCard = this.drinkView;
					if (waterCard != null) {
						waterCard.refresh(false);
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				break;
			case "daily_drink_finish":
				try {
					DailyDrinkView waterCard = this.drinkView;
					if (waterCard != null) {
						waterCard.onDrinkFinish();
					}
				} catch (Exception e3) {
					e3.printStackTrace();
				}
				break;
		}
	}

	/**
	 * When true, initView and onResume re-check the permission. requestStepPermission clears the
	 * flag, and a granted permission then triggers the step card's onPermissionGranted.
	 */
	public boolean permissionPending;

	/**
	 * Does nothing when the fragment is detached or below API 29. Without ACTIVITY_RECOGNITION,
	 * the prompt with code 1001 is shown only when force is false, and permissionPending is
	 * cleared either way. With the permission granted and a request pending, the step card is told
	 * it was granted.
	 */
	public final void requestStepPermission(boolean force) {
		if (!this.isAdded()) {
			return;
		}
		if (Build.VERSION.SDK_INT >= 29) {
			if (!(ContextCompat.checkSelfPermission(this.requireHostActivity(), "android.permission.ACTIVITY_RECOGNITION") == 0)) {
				if (!force) {
					requestPermissions(new String[]{"android.permission.ACTIVITY_RECOGNITION"}, 1001);
				}
				this.permissionPending = false;
				return;
			}
			if (this.permissionPending) {
				this.permissionPending = false;
				DailyStepView stepCardView = this.stepView;
				if (stepCardView != null) {
					stepCardView.onPermissionGranted();
				}
			}
		}
	}

	/**
	 * Skipped when the fragment is detached or, on API 29 and later, when the permission is
	 * missing. The guide is shown only when PermissionGuideUtils asks for it and guideShown yields
	 * false; true is passed to guideShown first.
	 */
	public final void showPermissionGuide() {
		if (!this.isAdded()) {
			return;
		}
		if (Build.VERSION.SDK_INT >= 29) {
			if (ContextCompat.checkSelfPermission(this.requireHostActivity(), "android.permission.ACTIVITY_RECOGNITION") != 0) {
				return;
			}
		}
		PermissionGuideUtils useless = PermissionGuideUtils.getInstance(this.requireHostActivity());
		boolean showGuide = useless.shouldShowGuide(this.requireHostActivity(), false);
		if (showGuide) {
			Objects.requireNonNull(GoalPreferences.INSTANCE);
			Object prefValue = GoalPreferences.guideShown.a(GoalPreferences.INSTANCE, GoalPreferences.properties[30]);
			if (!(Boolean) prefValue) {
				GoalPreferences.guideShown.b(GoalPreferences.INSTANCE, GoalPreferences.properties[30], true);
				useless.showGuide(this.requireHostActivity(), false);
			}
		}
	}

	@Override
	public void onDataEmpty() {

	}

	@Override
	public void onSupportVisible() {
		super.onSupportVisible();
		RelativeLayout weightEmptyLayout = (RelativeLayout) _$_findCachedViewById(R.id.weightEmptyLayout);
		if (weightEmptyLayout != null && weightEmptyLayout.getVisibility() == 0) {
			Activity activity0 = this.requireHostActivity();
			View tipGoalView = this._$_findCachedViewById(R.id.tip_set_goal);
			// The fit tip is set to VISIBLE (0) or GONE (8) from FitAccountUtils.shouldShowFitTip,
			// on whichever tip belongs to the visible layout.
			tipGoalView.setVisibility(FitAccountUtils.shouldShowFitTip(activity0) ? 0 : 8);
			tipGoalView.setOnClickListener(new FitPermissionHelper.TipClickListener(activity0, tipGoalView));
		} else {
			Activity activity_0 = this.requireHostActivity();
			View tipSetWeightView = this._$_findCachedViewById(R.id.tip_set_weight);
			tipSetWeightView.setVisibility(FitAccountUtils.shouldShowFitTip(activity_0) ? 0 : 8);
			tipSetWeightView.setOnClickListener(new FitPermissionHelper.TipClickListener(activity_0, tipSetWeightView));
		}
		Activity activity1 = this.requireHostActivity();
		Objects.requireNonNull(GoalPreferences.INSTANCE);
		Object enabledProp = GoalPreferences.stepTrackEnabled.a(GoalPreferences.INSTANCE, GoalPreferences.properties[27]);
		if ((Boolean) enabledProp) {
			// Prompts only once per fragment instance, and only while step tracking is on.
			if (!this.permissionRequested) {
				this.requestStepPermission(false);
				this.permissionRequested = true;
			}
		}
	}

	@Override
	public void openDrinkDetail() {
		if (!this.isAdded()) {
			return;
		}
		// Guarded because startActivity on a detached fragment throws.
		this.startActivity(new Intent(this.requireHostActivity(), DrinkDetailActivity.class));
	}

	@Override
	public void openWeightRecord() {
		w0.b.a.h.a.b(this.requireHostActivity(), MyWeightRecordActivity.class, new f[0]);
	}

	public MyDailyFragment() {

	}
}
