package app.settings;

/**
 * 媒体控制接口
 */
public interface MediaControl {

    /**
     * 下一曲
     */
    boolean next();

    /**
     * 上一曲
     */
    boolean previous();

    /**
     * 暂停
     */
    boolean pause();

    /**
     * 播放
     */
    boolean play();

    /**
     * 播放或暂停
     */
    boolean playOrPause();

    /**
     * 发送媒体按键事件
     *
     * @param keyAction 按键码
     */
    boolean sendKeyCode(int keyAction);
}
