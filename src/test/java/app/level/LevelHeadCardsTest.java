package app.level;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.ui2.LevelPagerAdapter;
import zalledex.armworkoutformen.armexercises.R;
import testing.AppTestRunner;

/**
 * The level pages of the home screen: each card shows its plan's level, type, and the minutes a
 * day and exercises a day that the plan's shipped days add up to.
 */
@RunWith(AppTestRunner.class)
public class LevelHeadCardsTest {

    @Test
    public void dumbbellPageCardShowsItsPlanFromThePlanData() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment card = new LevelPagerAdapter(activity.getSupportFragmentManager(), 2L).getItem(1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();

        View view = card.getView();
        assertEquals("Intermediate", ((TextView) view.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("Dumbbells", ((TextView) view.findViewById(R.id.tv_type)).getText().toString());
        // d_2's days run from 159 to 264 seconds, five exercises each.
        assertEquals("3-5 min/day · 5 workouts", ((TextView) view.findViewById(R.id.tv_times)).getText().toString());
        assertEquals("0% finished", ((TextView) view.findViewById(R.id.tv_process)).getText().toString());
    }
}
