/*
 * Holds a startup check result, as a nested CheckBean with two Boolean flags, next to a list of
 * ConfigBean entries. Neither part has a default value, so either getter may return null.
 */
package com.ixmenia.thank.bean.user;

import java.util.List;

/**
 * 启动检查结果: 账号状态以及配置列表
 */
public class CheckConfigBean {
    private CheckBean check;//账号检查结果
    private List<ConfigBean> config;//配置列表

    public CheckBean getCheck() {
        return check;
    }

    public void setCheck(CheckBean check) {
        this.check = check;
    }

    /**
     * The list is returned as stored, not copied.
     */
    public List<ConfigBean> getConfig() {
        return config;
    }

    public void setConfig(List<ConfigBean> config) {
        this.config = config;
    }

    /**
     * Both flags are boxed: null means the server said nothing about it.
     */
    public static class CheckBean {
        private Boolean valid;//会话是否有效
        private Boolean loginout;//是否需要退出登录

        /**
         * Unboxing a null result into a boolean throws NullPointerException.
         */
        public Boolean getValid() {
            return valid;
        }

        public void setValid(Boolean valid) {
            this.valid = valid;
        }

        public Boolean getLoginout() {
            return loginout;
        }

        public void setLoginout(Boolean loginout) {
            this.loginout = loginout;
        }
    }
}
