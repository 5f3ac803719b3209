/*
 * Plain settings holder with a getter and a setter per value; nothing is validated, so any id or
 * size is stored unchanged. A fresh instance has every id and size at 0 and both flags false,
 * which means no views and a title that is neither placed above nor visible.
 */
package app.player;

/**
 * Which content of a battery view a page shows, and how: the content view, the player view and
 * its size in dp, and the title view with its text size (sp), place and visibility. An id of 0
 * means the content has no such view.
 */
public class PlayerLayout {
    private int contentRes;
    private int playerRes;
    private int titleRes;
    private int playerWidth;
    private int playerHeight;
    private int titleTextSize;
    /**
     * Two separate flags: titleAbove only places the title, and titleVisible alone decides whether
     * it shows.
     */
    private boolean titleAbove;
    private boolean titleVisible;

    public int getContentRes() {
        return contentRes;
    }

    public void setContentRes(int contentRes) {
        this.contentRes = contentRes;
    }

    public int getPlayerRes() {
        return playerRes;
    }

    public void setPlayerRes(int playerRes) {
        this.playerRes = playerRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getPlayerWidth() {
        return playerWidth;
    }

    public void setPlayerWidth(int playerWidth) {
        this.playerWidth = playerWidth;
    }

    public int getPlayerHeight() {
        return playerHeight;
    }

    public void setPlayerHeight(int playerHeight) {
        this.playerHeight = playerHeight;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public boolean isTitleAbove() {
        return titleAbove;
    }

    public void setTitleAbove(boolean titleAbove) {
        this.titleAbove = titleAbove;
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }
}
