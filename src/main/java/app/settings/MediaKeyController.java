/*
 * Turns play, pause, next, previous and toggle requests into media-button key presses for the
 * MediaController of the attached MediaSessionHolder, through a lazily created singleton. Each
 * named action maps a MediaButton to a KeyEvent code in keyCodeFor, then sends a down event and an
 * up event. sendKeyCode skips the mapping and takes a raw code. Every action returns false until
 * setSessionHolder supplies a holder whose controller is not null.
 */
package app.settings;

import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.SystemClock;
import android.view.KeyEvent;

import app.media.MediaSessionHolder;

/**
 * 媒体控制（播放/暂停/上一首/下一首）
 */
public class MediaKeyController implements MediaControl {

    private static MediaKeyController instance;
    /**当前播放状态*/
    private PlaybackState playbackState;
    /**会话控制器*/
    private MediaSessionHolder sessionHolder;
    private boolean pendingKey = false;

    /**
     * 获取单例实例, 使用双重检查锁定确保线程安全
     */
    public static MediaKeyController getInstance() {
        if (instance == null) {
            synchronized (MediaKeyController.class) {
                if (instance == null) {
                    instance = new MediaKeyController();
                }
            }
        }
        return instance;
    }
    
    /**
     * 播放或暂停切换
     *
     * @return 操作是否成功
     */
    @Override
    public boolean playOrPause() {
        return sendMediaButton(MediaButton.PlayOrPause);
    }

    /**
     * 发送媒体按键事件
     *
     * @param keyCode 按键码
     * @return 操作是否成功
     */
    @Override
    public boolean sendKeyCode(int keyCode) {
        // Any key code is accepted here. Only KEYCODE_UNKNOWN is refused, in dispatchKeyEvent.
        MediaController controller = getController();
        if (controller == null) {
            return false;
        }
        return dispatchKeyEvent(controller, keyCode);
    }
    
    /**
     * 执行按键事件
     * 同时发送ACTION_DOWN和ACTION_UP事件
     *
     * @param controller 媒体控制器
     * @param keyCode    按键码
     * @return 是否成功
     */
    private boolean dispatchKeyEvent(MediaController controller, int keyCode) {
        // KEYCODE_UNKNOWN is what keyCodeFor returns when it has no mapping, so it is refused.
        if (controller == null || keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            return false;
        }
        // Down and up share one uptime timestamp and a repeat count of 0, which makes a single
        // press. The method returns true once both events are handed over; the booleans returned
        // by dispatchMediaButtonEvent are not checked.
        long timestamp = SystemClock.uptimeMillis();
        KeyEvent keyDown = new KeyEvent(timestamp, timestamp, KeyEvent.ACTION_DOWN, keyCode, 0);
        KeyEvent keyUp = new KeyEvent(timestamp, timestamp, KeyEvent.ACTION_UP, keyCode, 0);
        controller.dispatchMediaButtonEvent(keyDown);
        controller.dispatchMediaButtonEvent(keyUp);
        return true;
    }

    /**
     * 发送媒体按键
     *
     * @param button 媒体按键类型
     * @return 操作是否成功
     */
    private boolean sendMediaButton(MediaButton button) {
        MediaController controller = getController();
        if (controller == null) {
            return false;
        }
        // For example, Pause maps to KEYCODE_MEDIA_PAUSE before dispatch. An unmapped button gives
        // false without sending anything.
        int keyCode = keyCodeFor(controller, button);
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            return false;
        }
        return dispatchKeyEvent(controller, keyCode);
    }


    /**
     * 获取媒体控制器
     *
     * @return 媒体控制器，如果会话控制器为空则返回null
     */
    public MediaController getController() {
        // The holder is read once into a local, so a setSessionHolder(null) from another thread
        // between the check and the call cannot cause a NullPointerException.
        MediaSessionHolder holder = this.sessionHolder;
        if (holder != null) {
            return holder.getMediaController();
        }
        return null;
    }

    /**
     * 根据按键类型获取对应按键码
     *
     * @param controller 媒体控制器
     * @param button     媒体按键类型
     * @return 对应的按键码，控制器为空时返回0
     */
    private int keyCodeFor(MediaController controller, MediaButton button) {
        if (controller == null) {
            return KeyEvent.KEYCODE_UNKNOWN;
        }
        // Each of the five MediaButton constants has a case. default is reached by none of them
        // and gives KEYCODE_UNKNOWN.
        switch (button) {
            case PlayOrPause:
                return KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
            case Play:
                return KeyEvent.KEYCODE_MEDIA_PLAY;
            case Pause:
                return KeyEvent.KEYCODE_MEDIA_PAUSE;
            case Next:
                return KeyEvent.KEYCODE_MEDIA_NEXT;
            case Previous:
                return KeyEvent.KEYCODE_MEDIA_PREVIOUS;
            default:
                return KeyEvent.KEYCODE_UNKNOWN;
        }
    }

    /**
     * 设置会话控制器
     *
     * @param holder 会话
     */
    public void setSessionHolder(MediaSessionHolder holder) {
        // Passing null makes every action and sendKeyCode return false.
        this.sessionHolder = holder;
    }


    /**
     * next, previous, pause and play each pass one MediaButton to sendMediaButton and return its
     * result.
     */
    @Override
    public boolean next() {
        return sendMediaButton(MediaButton.Next);
    }

    @Override
    public boolean previous() {
        return sendMediaButton(MediaButton.Previous);
    }

    @Override
    public boolean pause() {
        return sendMediaButton(MediaButton.Pause);
    }

    @Override
    public boolean play() {
        return sendMediaButton(MediaButton.Play);
    }

    /**
     * 媒体按键类型
     */
    public enum MediaButton {
        /**
         * 播放或暂停
         */
        PlayOrPause,
        /**
         * 播放
         */
        Play,
        /**
         * 暂停
         */
        Pause,
        /**
         * 下一首
         */
        Next,
        /**
         * 上一首
         */
        Previous
    }
}
