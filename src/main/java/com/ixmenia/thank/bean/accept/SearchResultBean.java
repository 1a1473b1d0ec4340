/*
 * Holds one search result split into matching items and matching contacts. Either array may be
 * null if it was never set, since nothing here replaces null with an empty array.
 */
package com.ixmenia.thank.bean.accept;

/**
 * 搜索心愿
 */
public class SearchResultBean {
    private ItemDetailBean[] items;//搜索到的心愿
    private ContactBean[] contacts;//搜索到的联系人
    public ItemDetailBean[] getItems() {
        return items;
    }
    public ContactBean[] getContacts() {
        return contacts;
    }
    public void setContacts(ContactBean[] contacts) {
        this.contacts = contacts;
    }

    public void setItems(ItemDetailBean[] items) {
        this.items = items;
    }
}
