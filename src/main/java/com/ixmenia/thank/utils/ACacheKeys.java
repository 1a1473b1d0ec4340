package com.ixmenia.thank.utils;

import com.ixmenia.thank.enums.PublishType;

/**
 * ACacheUtil用到的键, 都按用户区分
 */
public class ACacheKeys {

    private ACacheKeys() {
    }

    /**
     * 好友列表(ContactBean[])
     */
    public static String friendContacts(String uuid) {
        return "friend_contacts_" + uuid;
    }

    /**
     * 某种发布类型的草稿(ItemBean)
     */
    public static String releaseDraft(PublishType type, String uuid) {
        return "release_draft_" + type.name() + "_" + uuid;
    }

    /**
     * 首页最新一条消息(NotifyBean)
     */
    public static String lastMainMessage(String uuid) {
        return "last_main_message_" + uuid;
    }
}
