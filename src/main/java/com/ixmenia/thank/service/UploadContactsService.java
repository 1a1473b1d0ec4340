package com.ixmenia.thank.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.ixmenia.thank.base.ThankApp;
import com.ixmenia.thank.bean.accept.ContactBean;
import com.ixmenia.thank.bean.user.TxlBean;
import com.ixmenia.thank.db.PhoneContactDBManager;
import com.ixmenia.thank.db.model.PhoneContact;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.ContactAction;
import com.ixmenia.thank.request.UserInterfaceRequest;
import com.ixmenia.thank.retrofit.ApiClient;
import com.ixmenia.thank.rxjava.ApiCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Refreshes the phone_contact table from the phone and uploads (contacts.do, action add) the
 * contacts of the signed-in user not sent yet, one TxlBean per contact with all its numbers.
 * They are marked uploaded once the server accepts them.
 */
public class UploadContactsService extends IntentService {

    public UploadContactsService() {
        super("UploadContactsService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String uuid = ThankApp.getInstance().getUUID();
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        PhoneContactDBManager db = PhoneContactDBManager.getInstance();
        try {
            db.insertOrUpdatePhoneContactsFromContentResolver(uuid).toBlocking().first();
            List<PhoneContact> pending = db.queryUnuploadedPhoneContact(uuid).toBlocking().first();
            if (pending.isEmpty()) {
                return;
            }
            Map<Long, List<PhoneContact>> map = new LinkedHashMap<>();
            for (PhoneContact pc : pending) {
                if (!map.containsKey(pc.contact_id())) {
                    map.put(pc.contact_id(), new ArrayList<PhoneContact>());
                }
                map.get(pc.contact_id()).add(pc);
            }
            List<TxlBean> txlBeans = new ArrayList<>();
            for (List<PhoneContact> list : map.values()) {
                String[] phones = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    phones[i] = list.get(i).phone_num();
                }
                txlBeans.add(new TxlBean(list.get(0).display_name(), phones));
            }
            String in = UserInterfaceRequest.uploadcontacts(this, uuid, ContactAction.add.name(),
                    txlBeans.toArray(new TxlBean[txlBeans.size()]));
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), in.getBytes("UTF-8"));
            ResponseEntity<ContactBean[]> result = ApiClient.getApiStores().uploadcontacts(body).toBlocking().first();
            if (ApiCallback.isSuccess(result)) {
                db.updateAllPhoneContactAfterUpload(uuid);
            }
        } catch (Exception e) {
            // No contacts, no network: the rows stay pending for the next start.
            e.printStackTrace();
        }
    }
}
