/*
 * Keeps an in-memory list of distinct, non-empty strings in a lazily created singleton. addAndSend
 * also wraps each string in a PushMessage and posts it on the default EventBus, so subscribers see
 * it right away while the list keeps it for later reads.
 */
package app.settings;

import android.text.TextUtils;

import app.model.PushMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息注册表
 */
public class ItemRegistry {

    /**
     * 单例
     */
    private static ItemRegistry instance;
    /**
     * 项目列表
     */
    private List<String> items = new ArrayList<>();

    /**
     * 获取单例
     */
    public static ItemRegistry getInstance() {
        if (instance == null) {
            synchronized (ItemRegistry.class) {
                if (instance == null) {
                    instance = new ItemRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * 添加项目（去重）
     */
    public boolean addItem(String item) {
        // Null and empty strings are rejected. Duplicates are found by a linear equals scan, so
        // each add costs time in proportion to the list size.
        if (TextUtils.isEmpty(item)) {
            return false;
        }
        for (String existing : items) {
            if (item.equals(existing)) {
                return false;
            }
        }
        items.add(item);
        return true;
    }

    /**
     * 清空项目
     */
    public void clear() {
        items.clear();
    }

    /**
     * 获取项目列表
     */
    public List<String> getItems() {
        // Returns the live list, not a copy. Changes made by callers show up in the registry, and
        // clear empties what they hold.
        return items;
    }

    /**
     * 添加并发送消息
     */
    public void addAndSend(String message) {
        // The message is posted even when addItem refused it as empty or duplicate. Only the
        // stored list stays free of repeats.
        addItem(message);
        PushMessage pushMessage = new PushMessage();
        pushMessage.setMessage(message);
        EventBus.getDefault().post(pushMessage);
    }
}
