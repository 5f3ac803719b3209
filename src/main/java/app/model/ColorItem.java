/*
 * Immutable colour-menu entry whose three values are set once in the constructor; the colour is
 * the int as stored, and the type number identifies which part it edits.
 */
package app.model;

/**
 * One entry of the widget colour menu: which colour it edits (type 0 background, 1 font,
 * 2 preview background, 3 divider, 4 title background), its title and the stored colour.
 */
public class ColorItem {
    private final int type;
    private final String name;
    private final int color;

    public ColorItem(int type, String name, int color) {
        this.type = type;
        this.name = name;
        this.color = color;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
