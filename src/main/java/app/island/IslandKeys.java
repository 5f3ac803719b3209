package app.island;

/**
 * Settings keys for Dynamic Island.
 */
public interface IslandKeys {
    /**
     * This key names a stored value; renaming it leaves values saved earlier unread.
     */
    String showDiKey = "show_di";
}
