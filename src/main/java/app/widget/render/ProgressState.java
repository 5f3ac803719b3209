package app.widget.render;

/**
 * Holds the last inputs a ring bitmap was drawn from. Setters return this for chaining.
 */
public class ProgressState {
    public int percent;
    public boolean charging;
    public int drawableId;

    public ProgressState() {}

    public int getPercent() {
        return percent;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public boolean isCharging() {
        return charging;
    }

    public ProgressState setPercent(int percent) {
        this.percent = percent;
        return this;
    }

    public ProgressState setCharging(boolean charging) {
        this.charging = charging;
        return this;
    }

    public ProgressState setDrawableId(int drawableId) {
        this.drawableId = drawableId;
        return this;
    }


}
