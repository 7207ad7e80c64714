/*
 * A shared singleton serving several unrelated roles. It supplies the current feature-flag value
 * and creates Signature engines. It holds the attribute arrays for two custom views and converts
 * EntryInfo lists to Entry lists. It also carries the static debugLogging switch that the zip sync
 * worker reads before writing "--sync-log--" messages.
 */
package expansion;

import android.text.TextUtils;

import zalledex.armworkoutformen.armexercises.R;

import com.google.android.gms.common.internal.Preconditions;

import common.EngineFactory;
import common.EntryInfo;

import entries.Entry;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

import featureconfig.FeatureConfig;
import featureconfig.FeatureValues;

import flags.FlagSnapshot;
import flags.FlagSnapshots;
import flags.FlagSupplier;

public class ExpansionUtils implements FlagSupplier, EngineFactory {
    public static final ExpansionUtils instance = new ExpansionUtils();
    /**
     * Off by default; while it is false, the sync worker writes none of its info logs.
     */
    public static boolean debugLogging = false;
    /**
     * The position of each attribute in these arrays is the index used to read it from the
     * matching TypedArray. Reordering the arrays would change which value each index returns.
     */
    public static final int[] expandableLayoutAttrs = {android.R.attr.orientation, R.attr.el_duration, R.attr.el_expanded, R.attr.el_parallax};
    public static final int[] riverImageViewAttrs = {android.R.attr.scaleType, R.attr.riv_border_color, R.attr.riv_border_width, R.attr.riv_corner_radius, R.attr.riv_corner_radius_bottom_left, R.attr.riv_corner_radius_bottom_right, R.attr.riv_corner_radius_top_left, R.attr.riv_corner_radius_top_right, R.attr.riv_mutate_background, R.attr.riv_oval, R.attr.riv_tile_mode, R.attr.riv_tile_mode_x, R.attr.riv_tile_mode_y};

    @Override // flags.FlagSupplier
    public Object supply() {
        FlagSnapshot config = FlagSnapshots.latest;
        // The value is read fresh from FeatureConfig.instance.source on every call, so later
        // changes to the source show up in the next supply.
        return ((FeatureValues) FeatureConfig.instance.source.get()).value();
    }

    @Override // common.EngineFactory
    public Object getEngine(String str, Provider provider) throws NoSuchAlgorithmException {
        // A null provider lets Signature search the installed providers. Otherwise only the given
        // provider is asked. An unknown algorithm name throws NoSuchAlgorithmException.
        return provider == null ? Signature.getInstance(str) : Signature.getInstance(str, provider);
    }

    /**
     * A null or empty input gives a new empty list. Null items and items with an empty value are
     * skipped. For example, [value "x", null, value ""] gives one Entry.
     */
    public static List convertToEntries(List adInfos) {
        Entry entry;
        List entries = new ArrayList();
        if (adInfos == null || adInfos.isEmpty()) {
            return entries;
        }
        for (EntryInfo adInfo : (List<EntryInfo>) adInfos) {
            if (adInfo != null && !TextUtils.isEmpty(adInfo.value)) {
                // The check always passes because an empty value was excluded just above.
                Preconditions.checkNotEmpty(adInfo.value);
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
