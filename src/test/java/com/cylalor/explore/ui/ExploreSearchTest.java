package com.cylalor.explore.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import com.cylalor.explore.module.BigCardTopModule;
import com.cylalor.explore.module.HorizontalListModule;
import com.cylalor.explore.module.ItemListModule;
import com.cylalor.explore.module.SimpleCardModule;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;

/** The explore search page, started with its extras, and an explore card rendered from its data. */
@RunWith(AppTestRunner.class)
public class ExploreSearchTest {

    @Test
    public void searchPageLogsTheQuitWithItsTermAndACardShowsItsTitles() throws Exception {
        // a config class without the search page constructor is only logged
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisSearchActivity.class)
                .putExtra("intent_searchtext", "biceps curl")
                .putExtra("intent_config", ItemListModule.class);
        DisSearchActivity search = Robolectric.buildActivity(DisSearchActivity.class, intent).setup().get();
        assertTrue(search.isFinishing());
        assertEquals(1, quitEvents().size());
        assertEquals("explore_search_page_search_quit: biceps curl", quitEvents().get(0));

        ShadowLog.clear();
        DisSearchActivity empty = Robolectric.buildActivity(DisSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DisSearchActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals(0, quitEvents().size());

        SimpleCardModule.SimpleCardModuleVo card = new SimpleCardModule.SimpleCardModuleVo();
        JSONObject data = new JSONObject()
                .put("modname", new JSONObject().put("datavalue", "Arm day"))
                .put("modcontent", new JSONObject().put("datavalue", "Two moves, ten minutes"))
                .put("name", new JSONObject().put("datavalue", "Biceps"));
        // a card without a cover is refused
        assertFalse(card.init(7, new JSONObject().put("data", data), null, null));
        data.put("coverimage", new JSONObject().put("bggradientcolor", "#FF8800,#FFCC00"));
        assertTrue(card.init(7, new JSONObject().put("data", data).put("style", new JSONObject().put("cardheight", 120)), null, null));

        SimpleCardModule module = new SimpleCardModule(search);
        module.initData(card);
        View view = module.onCreateView(new FrameLayout(search));
        assertEquals("Arm day", ((TextView) view.findViewById(R.id.explore_module_title_tv)).getText().toString());
        assertEquals("Two moves, ten minutes", ((TextView) view.findViewById(R.id.explore_module_content_tv)).getText().toString());
        TextView name = view.findViewById(R.id.explore_title_tv);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("Biceps", name.getText().toString());
    }

    @Test
    public void aBigTopCardWithAClickEventIsTakenWithItsEvent() throws Exception {
        BigCardTopModule.BigCardTopModuleVo card = new BigCardTopModule.BigCardTopModuleVo();
        JSONObject module = new JSONObject()
                .put("data", new JSONObject().put("coverimage", new JSONObject().put("bggradientcolor", "#FF8800,#FFCC00")))
                .put("clickevent", new JSONObject());
        assertTrue(card.init(3, module, null, null));
        assertNotNull(card.event);
    }

    @Test
    public void aHorizontalListChildWithAClickEventIsTakenWithItsEvent() throws Exception {
        HorizontalListModule.ModuleVo list = new HorizontalListModule.ModuleVo();
        JSONObject child = new JSONObject()
                .put("data", new JSONObject()
                        .put("name", new JSONObject().put("datavalue", "Biceps"))
                        .put("icon", new JSONObject().put("bggradientcolor", "#FF8800,#FFCC00")))
                .put("clickevent", new JSONObject());
        JSONObject module = new JSONObject().put("data", new JSONObject()
                .put("childs", new JSONObject().put("datavalue", new JSONArray().put(child))));
        assertTrue(list.init(4, module, null, null));
    }

    @Test
    public void aSimpleCardWithAClickEventIsTakenWithItsEvent() throws Exception {
        SimpleCardModule.SimpleCardModuleVo card = new SimpleCardModule.SimpleCardModuleVo();
        JSONObject module = new JSONObject()
                .put("data", new JSONObject().put("coverimage", new JSONObject().put("bggradientcolor", "#FF8800,#FFCC00")))
                .put("clickevent", new JSONObject());
        assertTrue(card.init(7, module, null, null));
        assertNotNull(card.event);
    }

    private static List<String> quitEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.startsWith("explore_search_page_search_quit")) {
                events.add(item.msg);
            }
        }
        return events;
    }
}
