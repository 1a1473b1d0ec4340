package com.ixmenia.thank.common;

/**
 * Integer codes for a platform friend relation. Each positive code has a negative twin of the same
 * size, for example REQUEST 1 and REQUEST_B -1. The value 3 is not used in either sign.
 */
public class PlatformState {

    public static final int PLATFORM_FRIEND_REQUEST_B = -1;
    public static final int PLATFORM_FRIEND_REFUSE_B = -2;
    public static final int PLATFORM_FRIEND_IGNORE_B = -4;
    public static final int PLATFORM_FRIEND_ACCEPT_B = -5;
    public static final int PLATFORM_FRIEND_DELETE_B = -6;

    /**
     * 0 is the only code with no negative counterpart.
     */
    public static final int PLATFORM_FRIEND_NONE = 0;
    public static final int PLATFORM_FRIEND_REQUEST = 1;
    public static final int PLATFORM_FRIEND_REFUSE = 2;
    public static final int PLATFORM_FRIEND_IGNORE = 4;
    public static final int PLATFORM_FRIEND_ACCEPT = 5;
    public static final int PLATFORM_FRIEND_DELETE = 6;

    //0="无状态";
    //1="好友申请";
    //2="拒绝申请";
    //4="忽略申请";
    //5="接受";
    //6="删除好友";
    //-1="好友申请";
    //-2="拒绝申请";
    //-4="忽略申请";
    //-5="接受";
    //-6="删除好友";
}
