package com.ixmenia.thank.db.model;

import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.ixmenia.thank.bean.accept.ContactBean;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.common.Constants;
import com.ixmenia.thank.common.PlatformState;
import com.ixmenia.thank.utils.ThankUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contact row plus screen-only state (nick_name, avatar, selection, relation). Marshal never
 * writes that state to the table.
 */
public abstract class PhoneContact implements PhoneContactModel, Comparable {
    public String nick_name;
    public String avatar;
    public boolean isSelected;
    public String targetUid;
    public boolean showAsThank = false;
    public RelationBean relationBean;

    /**
     * Section letter: "Thank" when showAsThank is set, otherwise the first A-Z letter of sort_key,
     * uppercased, else "#". For sort key "ZENG 曾" it is "Z".
     */
    public String getIndex() {
        String result;
        if (showAsThank) {// 显示 好友感谢
            result = "Thank";
        } else {
            String sortKey = sort_key();
            if (!TextUtils.isEmpty(sortKey)) {
                for (int i = 0; i < sortKey.length(); i++) {
                    char sortKeyChar = Character.toUpperCase(sortKey.charAt(i));
                    if (isAToZ(sortKeyChar)) {
                        return Character.toString(sortKeyChar);
                    }
                }
                result = "#";
            } else {
                result = "#";
            }
        }
        return result;
    }

    private boolean isAToZ(char sortKeyChar) {
        return ('A' <= sortKeyChar && sortKeyChar <= 'Z') ||
                ('a' <= sortKeyChar && sortKeyChar <= 'z');
    }

    /**
     * Only the last 11 characters left after cleanup are matched against the 13/14/15/17/18 prefix
     * patterns.
     */
    public static boolean isMobileNO(String mobileNO) {
        String phoneNum = processMobileNO(mobileNO);
        if (phoneNum.length() != Constants.PHONE_NUM_LENGTH)
            return false;
        String telRegex = "13\\d{9}|14[57]\\d{8}|15[012356789]\\d{8}|18[01256789]\\d{8}|17[0678]\\d{8}";
        return phoneNum.matches(telRegex);
    }

    /**
     * Strips spaces, dashes and tabs, then keeps only the last 11 characters; "+86 138-0013-8000"
     * becomes "13800138000". Null or empty gives "", never null.
     */
    public static String processMobileNO(String phoneNum) {
        String result;
        if (TextUtils.isEmpty(phoneNum)) {
            result = "";
        } else {
            result = phoneNum.replace(" ", "")
                    .replace("-", "")
                    .replace("\t", "");
            if (result.length() >= Constants.PHONE_NUM_LENGTH)
                result = result.substring(result.length() - Constants.PHONE_NUM_LENGTH, result.length());
        }
        return result;
    }

    private static final String POLYPHONIC_CHARACTER = "{\"仇\":\"QIU\",\"区\":\"OU\",\"单\":\"SHAN\",\"占\":\"ZHAN\",\"奇\":\"QI\",\"曾\":\"ZENG\",\"朴\":\"PIAO\",\"柏\":\"BAI\"," +
            "\"查\":\"ZHA\",\"殷\":\"YIN\",\"种\":\"CHONG\",\"秘\":\"BI\",\"翟\":\"ZHAI\",\"艮\":\"GAN\",\"莘\":\"SHEN\"," +
            "\"覃\":\"QIN\",\"解\":\"XIE\",\"\u8a3e\":\"ZI\",\"谌\":\"SHAN\",\"谯\":\"QIAO\",\"贲\":\"BEN\",\"都\":\"DU\"," +
            "\"重\":\"CHONG\",\"长\":\"CHANG\",\"隽\":\"JUAN\",\"\u9889\":\"XIA\"}";
    private static JSONObject polyphonicJson;

    /**
     * Parsed on the first call and cached in a static field.
     */
    public static JSONObject getPolyphonicJson() {
        if (polyphonicJson == null) {
            try {
                polyphonicJson = new JSONObject(POLYPHONIC_CHARACTER);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return polyphonicJson;
    }

    /**
     * Builds "<reading> <char>" for each character, joined by single spaces with none trailing,
     * then uppercases the whole string. Table entries take precedence over Pinyin.toPinyin, so "曾"
     * gives "ZENG 曾". Null or empty gives "".
     */
    public static String processSortKey(String name) {
        String result;
        if (TextUtils.isEmpty(name)) {
            result = "";
        } else {
            StringBuilder sbSortKey = new StringBuilder();
            for (int i = 0; i < name.length(); i++) {
                char nameChar = name.charAt(i);
                String pinyinStr = getPolyphonicJson().has(Character.toString(nameChar)) ?
                        getPolyphonicJson().optString(Character.toString(nameChar)) : Pinyin.toPinyin(nameChar);
                sbSortKey.append(pinyinStr)
                        .append(' ')
                        .append(nameChar);
                if (i < name.length() - 1)
                    sbSortKey.append(' ');
            }
            result = sbSortKey.toString().toUpperCase();
        }
        return result;
    }

    public static final Uri ContentResolverUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    public static final String[] ContentResolverProjection = new String[]{
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
            ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
    };

    /**
     * Every instance comes from this creator, so all rows pass the null checks of
     * AutoValue_PhoneContact.
     */
    public static final Factory<PhoneContact> FACTORY = new Factory<>(new Creator<PhoneContact>() {
        @Override
        public PhoneContact create(long _id, long contact_id, @NonNull String uuid, @NonNull String display_name, @NonNull String phone_num, @NonNull String sort_key, @NonNull String look_up_key, boolean is_upload) {
            return new AutoValue_PhoneContact(_id, contact_id, uuid, display_name, phone_num, sort_key, look_up_key, is_upload);
        }
    });

    /**
     * Orders by getIndex ignoring case: "#" comes before "A", and "Thank" comes after "T" but
     * before "U". Null or another type returns 1.
     */
    @Override
    public int compareTo(Object another) {
        int result;
        if (another == null || !(another instanceof PhoneContact)) {
            result = 1;
        } else {
            result = getIndex().compareToIgnoreCase(((PhoneContact) another).getIndex());
        }
        return result;
    }

    /**
     * Builds the placeholder relation only once. Later calls return the cached one and ignore
     * their uuid argument.
     */
    public RelationBean getRelationBean(String uuid) {
        if (relationBean == null) {// 关系不存在 临时生成一个
            relationBean = new RelationBean();
            relationBean.setSrcuid(uuid);
            relationBean.setTargetuid(targetUid);
            relationBean.setPlatformstate(PlatformState.PLATFORM_FRIEND_NONE);
            relationBean.setTxlstate(1);
            relationBean.setPhone(phone_num());
            relationBean.setShowphone(true);
        }
        return relationBean;
    }

    /**
     * Returns null for a null bean. The row gets _id and contact_id 0, an empty look_up_key and
     * is_upload false. A missing relation gives an empty phone_num, which passes the non-null
     * check.
     */
    public static PhoneContact from(String uuid, ContactBean ucb) {
        PhoneContact result = null;
        if (ucb != null) {
            String displayName = ThankUtils.getDisplayFriendName(uuid, ucb.getRelation(), ucb.getUser().getNickname());
            result = FACTORY.creator.create(0, 0, uuid,
                    displayName,
                    PhoneContact.processMobileNO(ucb.getRelation() == null ? null : ucb.getRelation().getPhone()),
                    PhoneContact.processSortKey(displayName),
                    "",
                    false);
            result.nick_name = ucb.getUser().getNickname();
            result.relationBean = ucb.getRelation();
            result.avatar = ucb.getUser().getHeadportrait() == null ? null : ucb.getUser().getHeadportrait().getUrl();
            result.targetUid = ucb.getUser().getUid();
        }
        return result;
    }

    /**
     * Copies the row and the nick_name, relationBean, avatar and targetUid references. isSelected
     * and showAsThank start at false.
     */
    public PhoneContact cloneContact() {
        PhoneContact result = FACTORY.creator.create(_id(), contact_id(), uuid(), display_name(), phone_num(), sort_key(),
                look_up_key(), is_upload());
        result.nick_name = nick_name;
        result.relationBean = relationBean;
        result.avatar = avatar;
        result.targetUid = targetUid;
        return result;
    }
}
