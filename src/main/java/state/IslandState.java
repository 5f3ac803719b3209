/*
 * An immutable pair of start and end shapes, both fixed at construction; neither is checked for
 * null or compared here.
 */
package state;

import com.mivorio.dynamicisland.bean.DIParams;

/**
 * One change of the island's shape: the shape it leaves and the shape it takes.
 */
public class IslandState {
    private final DIParams startParams;
    private final DIParams endParams;

    public IslandState(DIParams startParams, DIParams endParams) {
        this.startParams = startParams;
        this.endParams = endParams;
    }

    public DIParams getStartParams() {
        return startParams;
    }

    public DIParams getEndParams() {
        return endParams;
    }
}
