package app.settings;

/**
 * 级别
 */
public interface Levels {
    /**
     * 低级别
     */
    int low = 0;
    /**
     * 高级别
     */
    int high = 1;
}
