package app.widget.render;

/**
 * Holds the last inputs a ring bitmap was drawn from. BitmapWidgetRenderer stores the drawable id
 * in size. Setters return this for chaining.
 */
public class ProgressState {
    public int percent;
    public boolean active;
    public int size;

    public ProgressState() {}

    public int getPercent() {
        return percent;
    }

    public int getSize() {
        return size;
    }

    public boolean isActive() {
        return active;
    }

    public ProgressState setPercent(int percent) {
        this.percent = percent;
        return this;
    }

    public ProgressState setActive(boolean active) {
        this.active = active;
        return this;
    }

    public ProgressState setSize(int size) {
        this.size = size;
        return this;
    }


}
