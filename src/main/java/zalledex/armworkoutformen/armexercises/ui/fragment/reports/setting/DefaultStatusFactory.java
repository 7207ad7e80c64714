/*
 * Lazily supplies the default report visibility map: invoke builds a new ReportDataProvider(null,
 * null, 3) on every call and returns its status map of Integer keys to Boolean flags.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.reports.setting;

import java.util.Map;

import k.a.a.e.ReportDataProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultStatusFactory extends Lambda<Map<Integer, Boolean>> implements Function0<Map<Integer, Boolean>> {
    public static final DefaultStatusFactory INSTANCE = new DefaultStatusFactory();

    public DefaultStatusFactory() {
        super(0);
    }

    @Override
    public Map<Integer, Boolean> invoke() {
        return (new ReportDataProvider(null, null, 3)).getStatusMap();
    }

}
