package unnamed;

/**
 * A title of a pager's tab strip: told when its page is selected, left or entered, and telling
 * where its content lies (for an indicator under the text).
 */
public interface PagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(boolean leftToRight, int index, float leavePercent, int leftToRightInt);

    void onEnter(boolean leftToRight, int index, float enterPercent, int leftToRightInt);

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
