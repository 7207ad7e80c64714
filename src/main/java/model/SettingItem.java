package model;

/**
 * One row of a settings list: type 0 a plain row, 2 a row with a switch, 5 a section subtitle;
 * its title and detail text ("" for none).
 */
public class SettingItem {
    public int type;
    public String title;
    public String detail = "";
    /** The title's string resource, by which the legacy health-data rows are told apart. */
    public int titleRes;

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /** The row's value, shown as its detail text. */
    public void setValue(String value) {
        this.detail = value;
    }
}
