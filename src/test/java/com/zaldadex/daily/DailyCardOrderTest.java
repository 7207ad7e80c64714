package com.zaldadex.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

import app.calendar.DailyHomeFragment;
import app.calendar.DailyHomeTest;
import com.zaldadex.daily.data.DailySp;
import sequence.SequenceAdapter;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.router.AppRouter;

/** The daily card order screen, opened with the router's intent as the daily page opens it. */
@RunWith(AppTestRunner.class)
public class DailyCardOrderTest {

    @Test
    public void movedCardsAreSavedAsTheNewOrder() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        Context context = RuntimeEnvironment.getApplication();
        DailySettingActivity activity = Robolectric.buildActivity(DailySettingActivity.class,
                AppRouter.INSTANCE.getDailySettingIntent(context)).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertEquals(5, list.getAdapter().getItemCount());
        View saveBar = activity.findViewById(R.id.btnLayout);
        SequenceAdapter cards = (SequenceAdapter) activity.adapterLazy.getValue();

        // a drag that puts the card back where it was leaves nothing to save
        cards.onMoveItem(0, 4);
        assertEquals(View.VISIBLE, saveBar.getVisibility());
        cards.onMoveItem(4, 0);
        assertEquals(View.GONE, saveBar.getVisibility());

        // steps to the end, then weight to the top: [4,5,1,2,3] -> [5,1,2,3,4] -> [1,5,2,3,4]
        cards.onMoveItem(0, 4);
        cards.onMoveItem(1, 0);
        activity.findViewById(R.id.btnSave).performClick();

        assertEquals("[1, 5, 2, 3, 4]", DailySp.instance.getDailyCardConfig2().getConfigList().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // the Daily page shows every card in the saved order
        Activity main = DailyHomeTest.openReportTab(context);
        ViewGroup cardsShown = DailyHomeTest.find(((FragmentActivity) main).getSupportFragmentManager(),
                DailyHomeFragment.class).getView().findViewById(R.id.cardsContainer);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < cardsShown.getChildCount(); i++) {
            shown.add(context.getResources().getResourceEntryName(cardsShown.getChildAt(i).getId()));
        }
        assertEquals("[weightCard, waterCard, dailyWorkoutChartCard, dailyCaloriesChartCard, stepCard]", shown.toString());
    }
}
