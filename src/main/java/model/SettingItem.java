package model;

/**
 * One row of a settings list: type 0 a plain row, 2 a row with a switch, 5 a section subtitle;
 * its title and detail text ("" for none).
 */
public class SettingItem {
    public int type;
    public String title;
    public String detail = "";
}
