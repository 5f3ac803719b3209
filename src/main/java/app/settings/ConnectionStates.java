package app.settings;

/**
 * 连接状态
 */
public interface ConnectionStates {
    /**
     * 状态标识
     */
    interface StateFlags {
        /**关闭*/
        int off = 0;
        /**开启*/
        int on = 1;
    }
}
