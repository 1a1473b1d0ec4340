/*
 * Lists each notification event name and attaches to it a category (EventType) and a source
 * (EventFrom), both fixed at declaration. Callers turn an incoming name into a constant with
 * forName, then read type() and from() to group or route it. Names that match no constant fall
 * back to unknown.
 */
package com.ixmenia.thank.enums;

public enum Event {
    /**
     * forName returns this as its fallback; it is the only constant whose source is
     * EventFrom.UNKNOWN, and its type is other.
     */
    unknown(EventType.other, EventFrom.UNKNOWN),
    // 提到我的
    ather(EventType.detail, EventFrom.SYSTEM),
    atme(EventType.detail, EventFrom.SYSTEM),
    // 点赞
    like(EventType.detail, EventFrom.USER),
    comment(EventType.detail, EventFrom.USER),
    // 想送
    start(EventType.detail, EventFrom.USER),
    // 跟进好友想送
    friendstart(EventType.detail, EventFrom.USER),
    // 超时未送
    reqtimeout(EventType.progress, EventFrom.SYSTEM),
    // 被别人申请
    bereq(EventType.progress, EventFrom.USER),
    // 申请
    req(EventType.progress, EventFrom.USER),
    // 主动取消
    itemdel(EventType.progress, EventFrom.USER),
    // 见面并确认
    reqdone(EventType.progress, EventFrom.SYSTEM),
    reqdone2(EventType.progress, EventFrom.SYSTEM),
    // 申请超时，交易失败
    faildone(EventType.progress, EventFrom.SYSTEM),
    itemgive(EventType.progress, EventFrom.SYSTEM),
    // 取消见面
    facetimeoutquit(EventType.progress, EventFrom.SYSTEM),
    // 见面超时未确认
    facerectimeout(EventType.progress, EventFrom.SYSTEM),
    facerectimeout2(EventType.progress, EventFrom.SYSTEM),
    // 快递-等待送方确认地址
    postaddrtimeoutquit(EventType.progress, EventFrom.SYSTEM),
    postaddredit(EventType.progress, EventFrom.SYSTEM),
    postaddrtimeout(EventType.progress, EventFrom.SYSTEM),
    postaddrtimeout2(EventType.progress, EventFrom.SYSTEM),
    postaddrconfirm(EventType.progress, EventFrom.USER),
    postaddrconfirm2(EventType.progress, EventFrom.USER),
    // 快递-已填写查询码
    writelogistics(EventType.progress, EventFrom.SYSTEM),
    writelogisticsdone(EventType.progress, EventFrom.SYSTEM),
    // 快递-等待确认收货
    receive(EventType.progress, EventFrom.SYSTEM),
    confirmreceive(EventType.progress, EventFrom.USER),
    confirmreceive2(EventType.progress, EventFrom.USER),
    done(EventType.progress, EventFrom.SYSTEM),
    done2(EventType.progress, EventFrom.SYSTEM),
    // 新用户注册
    reg(EventType.other, EventFrom.SYSTEM),
    // 新好友申请/被申请
    requestfriend(EventType.friend, EventFrom.USER),
    //接受好友申请
    acceptfriend(EventType.friend, EventFrom.USER),
    // 推广链接
    promotion(EventType.other, EventFrom.SYSTEM),
    logout(EventType.other, EventFrom.SYSTEM),
    login(EventType.other, EventFrom.SYSTEM)
    ;
    /**
     * The constructor sets these once and type() and from() expose them; nothing reassigns them.
     */
    private EventType type;
    private EventFrom from;
    Event(EventType type, EventFrom from) {
        this.type = type;
        this.from = from;
    }

    public EventType type() {
        return type;
    }

    public EventFrom from() {
        return from;
    }

    /**
     * Scans values() in declaration order with exact, case-sensitive matching, so "reqdone" yields
     * reqdone but "ReqDone" or null yields unknown; unlike valueOf it never throws.
     */
    public static Event forName(String name) {
        for (Event e : values()) {
            if (e.name().equals(name)) {
                return e;
            }
        }
        return unknown;
    }
}
