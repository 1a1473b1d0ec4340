/*
 * Holds one address-book contact: the contact's name and that contact's phone numbers, in the JSON
 * shape shown below.
 */
package com.ixmenia.thank.bean.user;

public class TxlInfoBean {
    private String cname;//通讯录上的联系人名称;
    private String[] phone;//该联系人下的电话号码列表;
// {"cname":"通讯录上的联系人名称",
// "phone":["电话号码,去符号","电话号码,去符号"]}

    public TxlInfoBean() {
    }

    public TxlInfoBean(String cname, String[] phone) {
        this.cname = cname;
        // The array is kept by reference, so later changes to the caller's array show through
        // getPhone.
        this.phone = phone;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setPhone(String[] phone) {
        this.phone = phone;
    }

    public String getCname() {
        return cname;
    }

    public String[] getPhone() {
        return phone;
    }

}
