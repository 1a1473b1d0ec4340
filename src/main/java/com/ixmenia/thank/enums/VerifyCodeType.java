/*
 * Which purpose a requested verification code serves, by constant name.
 */
package com.ixmenia.thank.enums;

public enum VerifyCodeType {
    /**
     * 注册/登录验证码
     */
    reglogin,
    /**
     * 修改绑定手机
     */
    modphone;

}
