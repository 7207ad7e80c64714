/*
 * Lists every exercise known to ExercisesUtils, sorted by id, and opens ActionPreviewActivity at
 * the tapped index. initData loads the list on a background thread into the static allExercises,
 * which ActionPreviewActivity reads directly, and then a Handler on the main thread rebuilds the
 * adapter. The same thread compares the loaded ids with DebugFlags.exerciseIds and shows a toast
 * listing any that are missing.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import app.exercise.ExerciseVo;
import com.zj.lib.guidetips.ExercisesUtils;
import com.cylalor.thirtydaylib.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import zalledex.armworkoutformen.armexercises.R;
import debug.DebugFlags;
import adapters.CommonAdapter;
import adapters.ViewHolder;

public class AllExerciseActivity extends BaseActivity {

    public static int MODE_FIRST = 0;
    public static int MODE_SECOND = 1;
    public static int MODE_THIRD = 2;
    public static int MODE_FOURTH = 3;

    public static String PAGE_NAME_KEY = "page_name";

    /**
     * Shared with ActionPreviewActivity, which indexes it with the row position passed as "pos";
     * each load replaces it as a whole.
     */
    public static ArrayList<ExerciseVo> allExercises = new ArrayList<>();
    private ListView listView;

    private CommonAdapter<ExerciseVo> adapter;
    private LinearLayout emptyView;

    /**
     * Copies the map's values in key-set order, then sorts them by id through sortById.
     */
    public static ArrayList<ExerciseVo> getAllExercises(Context ctx) {
        Map<Integer, ExerciseVo> dataMap = ExercisesUtils.getInstance(ctx).exerciseMap;
        ArrayList<ExerciseVo> exercises = new ArrayList<>();
        for (int i : dataMap.keySet()) {
            exercises.add(dataMap.get(i));
        }

        return sortById(exercises);
    }

    /**
     * Sorts by rebuilding from an id-to-exercise map and a sorted id array, e.g. ids 7, 3, 5 come
     * back as 3, 5, 7. A null entry leaves a 0 in the array, so the result gets whatever the map
     * holds under id 0, or null; a duplicate id keeps the last exercise and lists it once per
     * occurrence.
     */
    private static ArrayList<ExerciseVo> sortById(ArrayList<ExerciseVo> exercises) {
        // 排序
        ArrayList<ExerciseVo> sortedList = new ArrayList<>();
        HashMap<Integer, ExerciseVo> map = new HashMap<>();
        int[] ids = new int[exercises.size()];
        // 初始化
        for (int i = 0; i < exercises.size(); i++) {
            ExerciseVo exercise = exercises.get(i);
            if (exercise != null) {
                map.put(exercise.id, exercise);
                ids[i] = exercise.id;
            }
        }
        // 排序
        Arrays.sort(ids);
        // 存储为有序的list
        for (int id : ids) {
            sortedList.add(map.get(id));
        }

        return sortedList;
    }

    private void setupList() {
        // The adapter wraps the list as it is at this call; setupList runs again after the
        // background load so the new list is shown.
        adapter = new CommonAdapter<ExerciseVo>(AllExerciseActivity.this, allExercises, R.layout.td_item_exercise_list_2) {
            @Override
            public void convert(ViewHolder holder, ExerciseVo exercise, int pos) {
                if (exercise != null) {
                    ImageView img = (ImageView) holder.findView(R.id.iv_action_icon);
                    holder.setText(R.id.tv_title, exercise.id + "_" + exercise.name);
                }
            }
        };

        // The progress layout serves as the empty view, so it shows until the list has items.
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AllExerciseActivity.this, ActionPreviewActivity.class);
                // The row position is used as the index into allExercises on the preview screen,
                // so it matches only while allExercises is the list this adapter shows.
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
    }

    /**
     * Created on the thread that constructs the activity, so handleMessage and the setupList call
     * inside it run on the main thread.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setupList();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.td_fragment_exercise_list;
    }

    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.listview);

        emptyView = (LinearLayout) findViewById(R.id.progressbar);
    }

    @Override
    public String getPageName() {
        return "AllExerciseActivity";
    }

    @Override
    public void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The freshly sorted list replaces the static one before the main thread is told
                // to rebuild the adapter.
                allExercises = getAllExercises(AllExerciseActivity.this);
                refreshHandler.sendEmptyMessage(0);

                // Collect the expected ids that are missing from the loaded exercises
                String msg = "";
                // Builds a comma-terminated list of expected ids that were not loaded, e.g.
                // missing 4 and 9 give "4,9,"; an empty result shows no toast.
                for (int i : DebugFlags.exerciseIds) {
                    boolean hasFound = false;
                    for (ExerciseVo exercise : allExercises) {
                        if (exercise.id == i) {
                            hasFound = true;
                        }
                    }
                    if (!hasFound) {
                        msg += i + ",";
                    }
                }
                if (!TextUtils.isEmpty(msg)) {
                    final String toastMsg = msg;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Toasts are shown from the UI thread, hence the runOnUiThread hop
                            // from the loader thread.
                            Toast.makeText(AllExerciseActivity.this, toastMsg, Toast.LENGTH_LONG).show();
                        }
                    });
                }

            }
        }).start();
        // Runs at once with whatever allExercises holds now, possibly empty or from an earlier
        // load, before the thread's result arrives.
        setupList();
    }

    @Override
    public void updateActionBar() {

    }
}
