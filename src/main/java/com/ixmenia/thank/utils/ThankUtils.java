/*
 * Collects static helpers for account display, friend naming, avatars, area labels, calls and SMS,
 * soft keyboards, asset lists and input filters. The last login phone and a per-user contact flag
 * live in preferences, read and written through SPUtils, and the local UUID comes from ThankApp.
 * The name helpers chain: getDisplayUserName and getDisplayFriendName fall back to the masked
 * phone built by getDisplayPhoneNum. The two asset methods return Observables whose map steps run
 * only when subscribed, on whatever scheduler the caller chooses. Friend names may query the phone
 * contact database through its singleton manager.
 */
package com.ixmenia.thank.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.ixmenia.thank.FriendInfoActivity;
import com.ixmenia.thank.R;
import com.ixmenia.thank.UserInfoActivity;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.base.ThankApp;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.common.PlatformState;
import com.ixmenia.thank.db.PhoneContactDBManager;
import com.ixmenia.thank.db.model.PhoneContact;
import com.ixmenia.thank.entity.ExpressCode;
import com.ixmenia.thank.entity.Province;
import com.ixmenia.thank.widget.EmojiFilter;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Matcher;

import rx.Observable;
import rx.functions.Func1;

/**
 * 系统相关的Util, 功能包括账号相关
 *
 */
public class ThankUtils {

    /**
     * Private constructor, since the class has only static members and no instances.
     */
    private ThankUtils() {
    }

    /**
     * 获取上次登录的手机号
     */
    public static String getLastLoginPhoneNum(Context cxt) {
        // Reads the "last_phone_num" preference and returns "" when nothing was stored; the cast
        // assumes the stored value is a String.
        return (String) SPUtils.get(cxt, "last_phone_num", "");
    }

    /**
     * 获得这样展示的手机号: 138****0000
     */
    public static String getDisplayPhoneNum(String phoneNum) {
        // Keeps characters 0–2 and everything from index 7 on, replacing indices 3–6 with four
        // stars: "13812345678" becomes "138****5678". Input shorter than 7 characters makes
        // substring throw, and that includes the empty default from getLastLoginPhoneNum.
        return phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
    }

    /**
     * Returns the name as given unless it is null or empty; in that case the masked last-login
     * phone stands in.
     */
    public static String getDisplayUserName(Context cxt, String userName) {
        if (TextUtils.isEmpty(userName)) {
            String phoneNum = getLastLoginPhoneNum(cxt);
            return getDisplayPhoneNum(phoneNum);
        } else {
            return userName;
        }
    }

    /**
     * 显示头像的通用方法
     */
    public static void displayHeadPortrait(Context cxt, UserBean userBean, ImageView iv) {
        // A null bean and a missing head portrait both reduce to a null url, which the overload
        // turns into the placeholder image.
        displayHeadPortrait(cxt, userBean == null || userBean.getHeadportrait() == null ? null : userBean
                .getHeadportrait().getUrl(), iv);
    }

    /**
     * 显示头像的通用方法
     */
    public static void displayHeadPortrait(Context cxt, String url, ImageView iv) {
        // With a url, the empty-head drawable shows while loading as Picasso's placeholder. With
        // no url, that drawable is loaded directly, so the view's previous image is replaced.
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(cxt).load(url).placeholder(R.drawable.ic_head_portrait_empty).into(iv);
        } else {
            Picasso.with(cxt).load(R.drawable.ic_head_portrait_empty).into(iv);
        }
    }

    /**
     * 显示地区的通用方法
     */
    public static String getDisplayArea(UserBean mUserBean) {
        // Expects a non-null bean and passes its province, city and district to the string
        // overload.
        return getDisplayArea(mUserBean.getProvince(), mUserBean.getCity(), mUserBean.getDistrict());
    }

    /**
     * 显示地区的通用方法
     */
    public static String getDisplayArea(String province, String city, String area) {
        // Each part is appended with a trailing space, with null appended as empty, and only the
        // ends are trimmed. So ("P", null, "D") gives "P  D" with two inner spaces, and all-null
        // input gives "".
        StringBuilder sbArea = new StringBuilder();

        sbArea.append(province == null ? "" : province).append(' ');
        sbArea.append(city == null ? "" : city).append(' ');
        sbArea.append(area == null ? "" : area).append(' ');
        String areaText = sbArea.toString().trim();
        return areaText;
    }

    /**
     * Builds a shorter "city area" label from the city and area arguments. One trailing 市 is cut
     * from the city, and one trailing 市, 区 or 县 from the area, e.g. city "杭州市" with area "西湖区"
     * gives "杭州 西湖".
     */
    public static String getDisplayAreaInItemList(String province, String city, String area) {
        StringBuilder sbArea = new StringBuilder();
        String temp;
        sbArea.append(city == null ? "" : (city.endsWith("市") ? city.substring(0, city.length() - 1) : city)).append(' ');
        if (area == null) {
            temp = "";
        } else {
            // Only a single suffix character is removed. An area of just "区" becomes empty, and
            // the trim then drops its space.
            if (area.endsWith("市") || area.endsWith("区") || area.endsWith("县"))
                temp = area.substring(0, area.length() - 1);
            else temp = area;
        }

        sbArea.append(temp).append(' ');

        String areaText = sbArea.toString().trim();
        return areaText;
    }

    /**
     * 是否允许手机联系人加为好友
     */
    public static boolean isUserContactEnabled(Context cxt, String uuid) {
        // The flag is stored per user under "enable_contacts_" plus the uuid, so each account on
        // the device keeps its own setting; it defaults to false.
        return (boolean) SPUtils.get(cxt, "enable_contacts_" + uuid, false);
    }

    /**
     * 设置为可以允许手机联系人加为好友
     */
    public static void setUserContactEnabled(Context cxt, String uuid, boolean enabled) {
        SPUtils.put(cxt, "enable_contacts_" + uuid, enabled);
    }

    /**
     * 打电话
     */
    public static void makePhoneCall(Context cxt, String phoneNum) {
        // ACTION_CALL dials at once instead of opening the dialer. Without the CALL_PHONE grant
        // the method returns silently and never requests the permission.
        Uri uri = Uri.parse("tel:" + phoneNum);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        if (ActivityCompat.checkSelfPermission(cxt, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            cxt.startActivity(intent);
        }
    }

    /**
     * 发短信
     */
    public static void sendSmsTo(Context cxt, String phoneNum, String smsBody) {
        // The "smsto:" uri and the "sms_body" extra prefill the recipient and text in the
        // messaging app; the user still sends the message.
        Uri uri = Uri.parse("smsto:" + phoneNum);
        Intent intentMessage = new Intent(Intent.ACTION_VIEW, uri);
        intentMessage.putExtra("sms_body", smsBody);
        // Any exception from startActivity, such as no activity handling the intent, is swallowed,
        // so the call then has no effect.
        try {
            cxt.startActivity(intentMessage);
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInputFromWindow(Context cxt, EditText et) {
        ((InputMethodManager) cxt.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * peekDecorView returns null before the window's view hierarchy exists. In that case there is
     * no window token to hide against, and the call is skipped.
     */
    public static void hideSoftInputFromWindow(Activity cxt) {
        View view = cxt.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) cxt.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static Observable<List<Province>> getAreaListFromAssets(final Context cxt) {
        // Emits the asset name once; reading and parsing happen in the two map steps at
        // subscription time.
        return Observable.just("area.json")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String assetsFile) {
                        String stringFromInputStream;
                        try {
                            InputStream is = cxt.getAssets().open(assetsFile);
                            stringFromInputStream = StreamUtil.getStringFromInputStream(is);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed open or read becomes "" instead of an error. The next step
                            // then parses empty text rather than the Observable ending with
                            // onError.
                            stringFromInputStream = "";
                        }
                        return stringFromInputStream;
                    }
                })
                .map(new Func1<String, List<Province>>() {
                    @Override
                    public List<Province> call(String jsonStr) {
                        // The anonymous TypeToken subclass keeps the generic List<Province> type,
                        // so Gson builds Province elements rather than untyped maps.
                        return new Gson().fromJson(jsonStr, new TypeToken<List<Province>>() {
                        }.getType());
                    }
                });
    }


    public static Observable<List<ExpressCode>> getExpressCodeListFromAssets(final Context cxt) {
        // Same pipeline as getAreaListFromAssets: an unreadable asset emits null.
        return Observable.just("express_code.json")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String assetsFile) {
                        String stringFromInputStream;
                        try {
                            InputStream is = cxt.getAssets().open(assetsFile);
                            stringFromInputStream = StreamUtil.getStringFromInputStream(is);
                        } catch (IOException e) {
                            e.printStackTrace();
                            stringFromInputStream = "";
                        }
                        return stringFromInputStream;
                    }
                })
                .map(new Func1<String, List<ExpressCode>>() {
                    @Override
                    public List<ExpressCode> call(String jsonStr) {
                        return new Gson().fromJson(jsonStr, new TypeToken<List<ExpressCode>>() {
                        }.getType());
                    }
                });
    }


    public static void setCommentAtStr(EditText etComment, UserBean userBean) {
        String originalStr = etComment.getText().toString();
        // The pattern must match the whole text. Multi-line text fails the match because '.' does
        // not cross newlines, and gets a new prefix. Only the leading mention is replaced, and
        // the name is taken literally.
        if (originalStr.matches("@.*?:.*"))
            etComment.setText(originalStr.replaceFirst("@.*?:", Matcher.quoteReplacement("@" + userBean.getNickname() + ":")));
        else
            etComment.setText("@" + userBean.getNickname() + ":" + originalStr);
        // Moves the caret to the end, so typing continues after the text just set.
        etComment.setSelection(etComment.length());
    }

    /**
     * Picks the name shown for another user, in this priority order: the relation's remark name,
     * then the phone-contact display name found for the relation's phone under the given uuid,
     * then the passed nickName, then the masked phone, then the target uid or "". With no
     * relation, nickName is returned, with null turned into "".
     */
    public static String getDisplayFriendName(String uuid, RelationBean relation, String nickName) {
        if (relation != null) {
            if (!TextUtils.isEmpty(relation.getRemarkname())) {
                nickName = relation.getRemarkname();
            } else {
                if (!TextUtils.isEmpty(relation.getPhone())) {
                    // Looks up the contact saved under the given uuid with the relation's phone; a
                    // match takes priority over the nickname.
                    PhoneContact phoneContact = PhoneContactDBManager.getInstance().queryOnePhoneContactByPhoneNum(uuid, relation.getPhone());
                    if (phoneContact != null) {
                        return phoneContact.display_name();
                    }
                }
                // Reached only when no contact matched. A non-empty nickName skips this block and
                // is returned at the end.
                if (TextUtils.isEmpty(nickName)) {
                    if (!TextUtils.isEmpty(relation.getPhone())) {
                        return getDisplayPhoneNum(relation.getPhone());
                    } else {
                        return relation.getTargetuid() == null ? "" : relation.getTargetuid();
                    }
                }
            }
        } else if (nickName == null) {
            nickName = "";
        }
        return nickName;
    }

    /**
     * True only for a non-null relation whose platform state is one of the two accepted-friend
     * constants, or whose Txlstate is 1 or 3. A null platform state gives false even when Txlstate
     * would qualify.
     */
    public static boolean isFriend(RelationBean relation) {
        return relation != null
                && relation.getPlatformstate() != null
                &&
                (relation.getPlatformstate() == PlatformState.PLATFORM_FRIEND_ACCEPT
                        || relation.getPlatformstate() == PlatformState.PLATFORM_FRIEND_ACCEPT_B
                        || (relation.getTxlstate() != null
                        && (relation.getTxlstate() == 1 || relation.getTxlstate() == 3)
                )
                );
    }

    public static boolean shouldStartPushService(Context cxt) {
        // The push service starts only when a non-empty local UUID exists.
        return !TextUtils.isEmpty(ThankApp.getUUIDFromLocal(cxt));
    }

    /**
     * 把UUID、手机号和AndroidId写入推送服务的topics
     */
    public static void setUUIDAndPhoneToPushService(Context cxt, String[] topics) {
        // Fills slots 0, 1 and 3 with the UUID, the last login phone and the Android ID, and
        // leaves slot 2 as the caller set it. The array needs at least four elements, or
        // ArrayIndexOutOfBoundsException is thrown.
        topics[0] = ThankApp.getUUIDFromLocal(cxt);
        topics[1] = ThankUtils.getLastLoginPhoneNum(cxt);
        topics[3] = PhoneInfoUtil.getAndroidId(cxt);
    }

    public static Spanned getNotifyContent(String text) {
        // Turns the "{[(" and ")]}" markers into a colored font tag before HTML parsing: "送你
        // {[(礼物)]}" renders 礼物 in #CEB691. The text must be non-null, and any other HTML in it is
        // parsed too.
        return Html.fromHtml(text.replace("{[(", "<font color=\"#CEB691\">").replace(")]}", "</font>"));
    }

    public static void startUserDetailActivity(BaseActivity cxt, String targetUid) {
        // Does nothing unless checkLogin passes. The caller's own UUID opens the own-profile
        // screen, and any other uid opens the friend screen.
        if (cxt.checkLogin()) {
            if (cxt.app().getUUID().equals(targetUid)) {
                // 自己
                cxt.startActivity(UserInfoActivity.class);
            } else {
                // Only the target uid is set on the relation handed to FriendInfoActivity through
                // IntentUtil.
                RelationBean relation = new RelationBean();
                relation.setTargetuid(targetUid);
                cxt.startActivity(IntentUtil.getIntent(cxt, FriendInfoActivity.class, relation));
            }
        }
    }

    public static void setUserDetailClickListener(final BaseActivity cxt, final String targetUid, View... targetView) {
        // One listener instance is shared by all the given views and captures targetUid when it is
        // set up; passing no views attaches nothing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThankUtils.startUserDetailActivity(cxt, targetUid);
            }
        };
        for (View view : targetView) {
            view.setOnClickListener(onClickListener);
        }
    }

    public static void addInputFilter(EditText et, InputFilter filter) {
        // Appends instead of replacing, so filters already on the field, such as a length limit,
        // stay ahead of the new one in order. A new array is built because setFilters takes the
        // whole array.
        InputFilter[] filters = et.getFilters();
        // A null or empty filter array is replaced by a one-element array.
        if (ArrayUtil.isEmpty(filters)) {
            et.setFilters(new InputFilter[]{filter});
        } else {
            InputFilter[] newFilters = new InputFilter[filters.length + 1];
            int i;
            for (i = 0; i < filters.length; i++) {
                newFilters[i] = filters[i];
            }
            newFilters[i] = filter;
            et.setFilters(newFilters);
        }
    }

    public static void addEmojiFilter(EditText et) {
        // Each call appends another EmojiFilter, so calling it twice on the same field stacks two
        // of them.
        addInputFilter(et, new EmojiFilter());
    }

}
