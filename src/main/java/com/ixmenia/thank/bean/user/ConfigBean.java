/*
 * A plain key/value pair with a getter and setter for each; both fields start null and are stored
 * as given, with no checks on either.
 */
package com.ixmenia.thank.bean.user;

import java.io.Serializable;

/**
 * 服务端下发的配置项: 键k, 值v. Serializable, 以便Configs把列表存入文件.
 */
public class ConfigBean implements Serializable {
    private String k;//配置键
    private String v;//配置值

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }
}
