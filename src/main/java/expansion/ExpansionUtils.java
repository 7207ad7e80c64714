package expansion;

import android.text.TextUtils;

import zalledex.armworkoutformen.armexercises.R;

import client.Checks;

import common.EntryInfo;
import common.InstanceFactory;

import entries.Entry;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

import registry.Registry;

import support.Config;
import support.Configs;
import support.ValueProvider;

public class ExpansionUtils implements ValueProvider, InstanceFactory {
    public static final ExpansionUtils instance = new ExpansionUtils();
    public static boolean debugLogging = false;
    public static final int[] expandableLayoutAttrs = {android.R.attr.orientation, R.attr.el_duration, R.attr.el_expanded, R.attr.el_parallax};
    public static final int[] riverImageViewAttrs = {android.R.attr.scaleType, R.attr.riv_border_color, R.attr.riv_border_width, R.attr.riv_corner_radius, R.attr.riv_corner_radius_bottom_left, R.attr.riv_corner_radius_bottom_right, R.attr.riv_corner_radius_top_left, R.attr.riv_corner_radius_top_right, R.attr.riv_mutate_background, R.attr.riv_oval, R.attr.riv_tile_mode, R.attr.riv_tile_mode_x, R.attr.riv_tile_mode_y};

    @Override // support.ValueProvider
    public Object provide() {
        Config config = Configs.DEFAULT;
        return Registry.INSTANCE.get().value();
    }

    @Override // common.InstanceFactory
    public Object create(String str, Provider provider) throws NoSuchAlgorithmException {
        // A null provider lets the platform pick any installed provider for the name; an
        // unsupported name throws NoSuchAlgorithmException.
        return provider == null ? Signature.getInstance(str) : Signature.getInstance(str, provider);
    }

    /**
     * Never returns null: null or empty input gives an empty list. Null items and items with an
     * empty value are dropped, and the rest keep their order.
     */
    public static List convertToEntries(List adInfos) {
        Entry entry;
        List entries = new ArrayList();
        if (adInfos == null || adInfos.isEmpty()) {
            return entries;
        }
        // Every item must be an EntryInfo, or the loop throws ClassCastException.
        for (EntryInfo adInfo : (List<EntryInfo>) adInfos) {
            if (adInfo != null && !TextUtils.isEmpty(adInfo.value)) {
                Checks.checkNotEmpty(adInfo.value);
                entry = new Entry(adInfo.id, adInfo.name, adInfo.timestamp, adInfo.value);
            } else {
                entry = null;
            }
            if (entry != null) {
                entries.add(entry);
            }
        }
        return entries;
    }
}
