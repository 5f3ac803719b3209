/*
 * A named check whose isGranted result is computed by subclasses.
 */
package app.check;

public abstract class CheckItem {

    protected String name;

    public CheckItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    abstract public boolean isGranted();
}
