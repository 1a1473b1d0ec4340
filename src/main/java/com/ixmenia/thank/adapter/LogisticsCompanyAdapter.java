/*
 * Lists express companies by name and filters them by typed letters matched against a pinyin form
 * of each name. The constructor copies the full list into originalExpress. filter clears the shown
 * items, re-adds each company whose sort key matches a regex built from the typed characters, then
 * refreshes once. Sort keys are computed on first use and cached by display name.
 */
package com.ixmenia.thank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.ixmenia.thank.entity.ExpressCode;
import com.ixmenia.thank.recycler.RecyclerAdapterEx;
import com.ixmenia.thank.recycler.RecyclerHolderEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class LogisticsCompanyAdapter extends RecyclerAdapterEx<ExpressCode> {

    /**
     * Unfiltered copy of the constructor's list; shown items are rebuilt from it on every filter,
     * so companies dropped by one filter return with the next.
     */
    private List<ExpressCode> originalExpress;
    private Map<String, String> sortKeyMap;

    public LogisticsCompanyAdapter(Context context, List<ExpressCode> objects) {
        super(context, objects);

        // Turned off so that clear and each add in filter do not refresh one by one; filter
        // notifies once at the end.
        setNotifyOnChange(false);
        this.originalExpress = new ArrayList<>();
        this.originalExpress.addAll(objects);
        this.sortKeyMap = new HashMap<>();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LogisticsCompanyHolder(parent);
    }

    public class LogisticsCompanyHolder extends RecyclerHolderEx<ExpressCode> {

        TextView textView;

        public LogisticsCompanyHolder(ViewGroup parent) {
            super(parent,android.R.layout.simple_list_item_1);
            textView = (TextView) itemView.findViewById(android.R.id.text1);
        }

        @Override
        public void setData(int position, ExpressCode data) {
            textView.setText(data.getName());
        }
    }

    /**
     * Each typed character must appear in order, with anything in between. For example, "kd" gives
     * ".*\QK\E.*\QD\E.*", and an empty filter gives ".*", which keeps every company. Characters
     * are upper-cased to match the upper-cased sort key, and quoted, so that "(" or "+" matches
     * itself.
     */
    private String getFilterStr(String filter) {
        StringBuilder sbFilter = new StringBuilder(".*");
        //用于快速过滤的正则
        for (char c : filter.toCharArray()) {
            sbFilter.append(Pattern.quote(String.valueOf(Character.toUpperCase(c)))).append('.').append('*');
        }
        return sbFilter.toString();

    }


    /**
     * 过滤
     */
    public void filter(String filter) {
        String filerStr = getFilterStr(filter);
        clear();
        for (ExpressCode ec : originalExpress) {
            if (sortKey(ec.getName()).matches(filerStr)) {
                add(ec);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * For each character the key holds its pinyin, a space, and the character itself, all joined
     * by spaces and upper-cased. For example, "顺丰" gives "SHUN 顺 FENG 丰", which the filter "sf"
     * matches as S, anything, F. A null or empty name gives "", which only the empty filter's ".*"
     * matches. Keys are cached per name, so each name is converted once.
     */
    public String sortKey(String displayName) {
        String sortKey;
        if (TextUtils.isEmpty(displayName)) {
            sortKey = "";
        } else {
            sortKey = sortKeyMap.get(displayName);
            if (sortKey == null) {
                StringBuilder sbSortKey = new StringBuilder();
                for (int i = 0; i < displayName.length(); i++) {
                    char c = displayName.charAt(i);
                    String pinyinStr = Pinyin.toPinyin(c);
                    sbSortKey.append(pinyinStr).append(' ').append(c);
                    if (i < displayName.length() - 1) {
                        sbSortKey.append(' ');
                    }
                }
                sortKey = sbSortKey.toString().toUpperCase();
                sortKeyMap.put(displayName, sortKey);
            }
        }
        return sortKey;
    }

}
