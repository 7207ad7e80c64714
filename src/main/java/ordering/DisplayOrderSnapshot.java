package ordering;

import app.dailyreport.ContentsJsonAdapter;
import q.IntEnums;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The report's card order and the on/off state of its switchable cards, as saved to
 * {"dataList":[...],"statusMap":[...]}: eight card types, and switches under keys 1 and 2.
 */
public final class DisplayOrderSnapshot {
    public final int dataCount = 8;
    public final int statusCount = 2;
    public List<Integer> dataList;
    public Map<Integer, Boolean> statusMap;

    public DisplayOrderSnapshot(List<Integer> dataList, Map<Integer, Boolean> statusMap) {
        this.dataList = dataList;
        this.statusMap = statusMap;
    }

    /**
     * The default order: every card type in the order ContentsJsonAdapter lists them.
     */
    public List<Integer> fillDataList() {
        List<Integer> list = new ArrayList<>();
        for (int type : ContentsJsonAdapter.getAllTypes()) {
            list.add(IntEnums.ordinal(type));
        }
        return list;
    }

    /**
     * The default switches: both switchable cards (types 1 and 2) on.
     */
    public Map<Integer, Boolean> fillStatusMap() {
        Map<Integer, Boolean> map = new LinkedHashMap<>();
        for (int type : ContentsJsonAdapter.getAllTypes()) {
            int cardType = IntEnums.ordinal(type);
            if (cardType == 1 || cardType == 2) {
                map.put(cardType, Boolean.TRUE);
            }
        }
        return map;
    }
}
