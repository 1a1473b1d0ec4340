package com.ixmenia.thank.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 本应用的信息
 */
public class AppInfoUtil {

    private AppInfoUtil() {
    }

    private static PackageInfo packageInfo(Context cxt, int flags) {
        try {
            return cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            // 自己的包总能找到
            throw new IllegalStateException(e);
        }
    }

    public static String getPkgName(Context cxt) {
        return cxt.getPackageName();
    }

    public static int getVersionCode(Context cxt) {
        return packageInfo(cxt, 0).versionCode;
    }

    public static String getVersionName(Context cxt) {
        return packageInfo(cxt, 0).versionName;
    }

    public static String getAppName(Context cxt) {
        return cxt.getApplicationInfo().loadLabel(cxt.getPackageManager()).toString();
    }

    /**
     * 签名的MD5, 小写十六进制; 没有签名时为空串
     */
    public static String getAppSignature(Context cxt) {
        Signature[] signatures = packageInfo(cxt, PackageManager.GET_SIGNATURES).signatures;
        if (signatures == null || signatures.length == 0) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 最后一次安装(更新)的时间, 毫秒
     */
    public static String getAppLastInstallTime(Context cxt) {
        return String.valueOf(packageInfo(cxt, 0).lastUpdateTime);
    }

    /**
     * 安装在SD卡上为1, 否则0
     */
    public static Integer isInstallOnSDCard(Context cxt) {
        return (cxt.getApplicationInfo().flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0 ? 1 : 0;
    }

    /**
     * 系统应用为1, 否则0
     */
    public static Integer isSystemApp(Context cxt) {
        return (cxt.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 1 : 0;
    }
}
