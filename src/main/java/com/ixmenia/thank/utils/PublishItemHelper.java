/*
 * Mutable holder that pairs a public count with a list of FileBean entries.
 */
package com.ixmenia.thank.utils;

import com.ixmenia.thank.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description :发布信息辅助类
 */

public class PublishItemHelper {
    public int count;
    public List<FileBean> fileBeanList = new ArrayList<>();
}
