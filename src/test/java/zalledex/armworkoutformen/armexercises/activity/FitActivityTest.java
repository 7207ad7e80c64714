package zalledex.armworkoutformen.armexercises.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

import model.SettingItem;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;

/** The legacy health-data settings show the unit and the plan's start day; choosing lbs stores unit 2. */
@RunWith(AppTestRunner.class)
public class FitActivityTest {

    @Test
    public void choosingTheUnitStoresItAndTheRowShowsIt() {
        FitActivity activity = Robolectric.buildActivity(FitActivity.class, new Intent()).setup().visible().get();
        ListView list = activity.findViewById(R.id.ot);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("kg, cm", ((SettingItem) list.getAdapter().getItem(0)).detail);
        long start = activity.getSharedPreferences("thirtyDayFit", Context.MODE_PRIVATE).getLong("start_date", 0L);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(start)), ((SettingItem) list.getAdapter().getItem(1)).detail);

        list.performItemClick(list.getChildAt(0), 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.getSharedPreferences("thirtyDayFit", Context.MODE_PRIVATE).getInt("unit_type", 0));
        assertEquals("lbs, ft", ((SettingItem) list.getAdapter().getItem(0)).detail);
    }
}
