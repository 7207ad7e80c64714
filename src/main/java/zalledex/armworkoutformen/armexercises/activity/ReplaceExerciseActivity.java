package zalledex.armworkoutformen.armexercises.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config.AppConfig;
import app.exercise.ExerciseVo;
import unnamed.ExerciseItem;
import zalledex.armworkoutformen.armexercises.R;

/**
 * Picks an exercise to put in place of one of the legacy day list, from the exercise's own
 * replacements (its replaceaction list in the exercise data). The pick goes back to the day screen
 * (request 101) as an ExerciseItem with the replaced exercise's time, under "replalce_id".
 */
public class ReplaceExerciseActivity extends AppCompatActivity {
    private static final String EXTRA_ID = "action_id";
    private static final String EXTRA_TIME = "action_time";

    public static void start(Activity activity, int id, int time) {
        Intent intent = new Intent(activity, ReplaceExerciseActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TIME, time);
        activity.startActivityForResult(intent, 101);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lw_replace_exercise);
        int id = getIntent().getIntExtra(EXTRA_ID, -1);
        final int time = getIntent().getIntExtra(EXTRA_TIME, 0);
        Map<Integer, ExerciseVo> exercises = AppConfig.getInstance().getExerciseData(this);
        ExerciseVo current = exercises.get(id);
        final List<ExerciseVo> choices = new ArrayList<>();
        if (current != null && current.replaceActions != null) {
            for (Integer replaceId : current.replaceActions) {
                if (exercises.get(replaceId) != null) {
                    choices.add(exercises.get(replaceId));
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (ExerciseVo exercise : choices) {
            names.add(exercise.name);
        }
        ListView list = findViewById(R.id.lw_replace_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, rowId) -> {
            Intent data = new Intent();
            data.putExtra("replalce_id", new ExerciseItem(choices.get(position).id, time));
            setResult(Activity.RESULT_OK, data);
            finish();
        });
    }
}
