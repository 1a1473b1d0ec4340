/*
 * Friend operations, each carrying an int state code that is not in declaration order: request 1,
 * refuse 2, ignore 4, accept 5, delete 6.
 */
package com.ixmenia.thank.enums;

public enum FriendAction {
    /**
     * 申请成为好友
     */
    request(1),
    /**
     * 接受好友申请
     */
    accept(5),
    /**
     * 删除好友
     */
    delete(6),
    /**
     * 忽略对方的添加好友申请
     */
    ignore(4),
    /**
     * 拒绝对方的添加好友申请
     */
    refuse(2);

    private int state;

    FriendAction(int state) {
        this.state = state;
    }

    public int state() {
        return state;
    }
}
