package app.settings;

/**
 * 开关状态
 */
public interface SwitchState {
    /**
     * 关闭
     */
    int off = 0;
    /**
     * 开启
     */
    int on = 1;
}
