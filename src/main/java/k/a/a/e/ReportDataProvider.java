package k.a.a.e;

import java.util.List;
import java.util.Map;

import app.dailyreport.DataListSupplier;
import app.dailyreport.StatusMapSupplier;

/**
 * The report sections' display order and the shown state of the step (key 1) and water (key 2)
 * sections. Bit 1 of defaults reads the stored order, bit 2 the stored states, from
 * DisplayOrderPreferences (or the defaults when nothing is stored); otherwise the given values are
 * kept.
 */
public final class ReportDataProvider {
    private final List<Integer> orderList;
    private final Map<Integer, Boolean> statusMap;

    @SuppressWarnings("unchecked")
    public ReportDataProvider(List<Integer> orderList, Map<Integer, Boolean> statusMap, int defaults) {
        this.orderList = (defaults & 1) != 0 ? (List<Integer>) DataListSupplier.INSTANCE.c() : orderList;
        this.statusMap = (defaults & 2) != 0 ? (Map<Integer, Boolean>) StatusMapSupplier.INSTANCE.c() : statusMap;
    }

    public List<Integer> getOrderList() {
        return orderList;
    }

    public Map<Integer, Boolean> getStatusMap() {
        return statusMap;
    }
}
