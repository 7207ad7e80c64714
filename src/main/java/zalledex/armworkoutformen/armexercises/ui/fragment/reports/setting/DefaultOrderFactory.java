/*
 * Lazily supplies the default report order: invoke builds a new ReportDataProvider(null, null, 3)
 * on every call and returns its order list, with no caching of its own.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.reports.setting;

import java.util.List;

import k.a.a.e.ReportDataProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultOrderFactory extends Lambda<List<Integer>> implements Function0<List<Integer>> {
    public static final DefaultOrderFactory INSTANCE = new DefaultOrderFactory();

    public DefaultOrderFactory() {
        super(0);
    }

    @Override
    public List<Integer> invoke() {
        return (new ReportDataProvider(null, null, 3)).getOrderList();
    }

}
