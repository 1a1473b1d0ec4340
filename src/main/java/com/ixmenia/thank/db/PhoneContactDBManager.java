/*
 * Keeps a per-user SQLite copy of the phone's contact numbers in thank.db through one shared
 * helper. Reads go through query, which maps every cursor row with a generated mapper and closes
 * the cursor. observe wraps query so the work runs on the io scheduler once subscribed. The import
 * sets new or changed rows pending, queryUnuploadedPhoneContact reads them, and
 * updateAllPhoneContactAfterUpload marks them sent.
 */
package com.ixmenia.thank.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixmenia.thank.base.ThankApp;
import com.ixmenia.thank.db.model.PhoneContact;
import com.ixmenia.thank.db.model.PhoneContactModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The phone_contact table: the phone's contacts copied per signed-in user (uuid), with a flag
 * telling whether each row has been uploaded. Observable queries run on the io scheduler and
 * emit once.
 */
public class PhoneContactDBManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "thank.db";
    private static final int DB_VERSION = 1;
    private static PhoneContactDBManager INSTANCE;

    /**
     * synchronized stops two threads from each creating a helper at once; every caller then shares
     * this one instance and its database.
     */
    public static synchronized PhoneContactDBManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PhoneContactDBManager(ThankApp.getInstance());
        }
        return INSTANCE;
    }

    private PhoneContactDBManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when thank.db does not exist yet, and creates the contact table from the
        // generated schema.
        db.execSQL(PhoneContactModel.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Reads on the calling thread. args bind to the ? marks in order, and no matching rows gives
     * an empty list rather than null.
     */
    private List<PhoneContact> query(String sql, PhoneContactModel.Mapper<PhoneContact> mapper, String... args) {
        List<PhoneContact> result = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                result.add(mapper.map(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private Observable<List<PhoneContact>> observe(final String sql, final PhoneContactModel.Mapper<PhoneContact> mapper, final String... args) {
        // fromCallable defers the query until subscription and emits its one list. subscribeOn
        // moves that work to the io scheduler, so callers must switch back to the main thread
        // themselves before touching views.
        return Observable.fromCallable(new Callable<List<PhoneContact>>() {
            @Override
            public List<PhoneContact> call() {
                return query(sql, mapper, args);
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<List<PhoneContact>> queryAllPhoneContact(String uuid) {
        return observe(PhoneContactModel.SELECT_ALL, PhoneContact.FACTORY.select_allMapper(), uuid);
    }

    /** phoneNum is compared after PhoneContact.processMobileNO, as the rows store it. */
    public Observable<List<PhoneContact>> queryPhoneContactByPhoneNum(String uuid, String phoneNum) {
        return observe(PhoneContactModel.SELECT_BY_PHONE_NUM, PhoneContact.FACTORY.select_by_phone_numMapper(),
                uuid, PhoneContact.processMobileNO(phoneNum));
    }

    public Observable<List<PhoneContact>> queryPhoneContactByContactId(String uuid, String contactId) {
        return observe(PhoneContactModel.SELECT_BY_CONTACT_ID, PhoneContact.FACTORY.select_by_contact_idMapper(), uuid, contactId);
    }

    /** Rows not uploaded yet. */
    public Observable<List<PhoneContact>> queryUnuploadedPhoneContact(String uuid) {
        return observe(PhoneContactModel.SELECT_UNUPLOADED, PhoneContact.FACTORY.select_unuploadedMapper(), uuid);
    }

    /** The first contact of uuid with this number, or null; runs on the calling thread. */
    public PhoneContact queryOnePhoneContactByPhoneNum(String uuid, String phoneNum) {
        List<PhoneContact> list = query(PhoneContactModel.SELECT_BY_PHONE_NUM, PhoneContact.FACTORY.select_by_phone_numMapper(),
                uuid, PhoneContact.processMobileNO(phoneNum));
        // When several rows share the number, only the first row the query returns is kept.
        return list.isEmpty() ? null : list.get(0);
    }

    /** Marks every pending row of uuid uploaded. */
    public void updateAllPhoneContactAfterUpload(String uuid) {
        getWritableDatabase().execSQL(PhoneContactModel.UPDATE_AFTER_UPLOAD, new Object[]{uuid});
    }

    /**
     * Copies the phone's numbers (ContactsContract) into the table for uuid: a new number row is
     * inserted, a row whose name or number changed is rewritten and becomes pending upload again.
     * Emits true once done.
     */
    public Observable<Boolean> insertOrUpdatePhoneContactsFromContentResolver(final String uuid) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ContentResolver resolver = ThankApp.getInstance().getContentResolver();
                Cursor cursor = resolver.query(PhoneContact.ContentResolverUri, PhoneContact.ContentResolverProjection, null, null, null);
                // A null cursor from the resolver means the contacts could not be read; false is
                // emitted and the table is left untouched.
                if (cursor == null) {
                    return false;
                }
                SQLiteDatabase db = getWritableDatabase();
                // One transaction covers the whole import: every insert and update is committed
                // together at setTransactionSuccessful, or an exception rolls all of them back.
                db.beginTransaction();
                try {
                    // Rows are matched on both uuid and _id, the id read from the system cursor,
                    // so two users on one device keep separate copies.
                    String where = PhoneContactModel.UUID + " = ? AND " + PhoneContactModel._ID + " = ?";
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        // A missing name becomes an empty string, so the equals check and the sort
                        // key never see null.
                        String name = cursor.getString(2) == null ? "" : cursor.getString(2);
                        String phoneNum = PhoneContact.processMobileNO(cursor.getString(3));
                        String[] args = {uuid, Long.toString(id)};
                        List<PhoneContact> old = query("SELECT * FROM " + PhoneContactModel.TABLE_NAME + " WHERE " + where,
                                PhoneContact.FACTORY.select_allMapper(), args);
                        // An unchanged name and number skips the row and keeps its current upload
                        // flag; any change falls through and resets is_upload to false.
                        if (!old.isEmpty() && old.get(0).display_name().equals(name) && old.get(0).phone_num().equals(phoneNum)) {
                            continue;
                        }
                        PhoneContactModel.Marshal marshal = PhoneContact.FACTORY.marshal()
                                ._id(id)
                                .contact_id(cursor.getLong(1))
                                .uuid(uuid)
                                .display_name(name)
                                .phone_num(phoneNum)
                                .sort_key(PhoneContact.processSortKey(name))
                                .look_up_key(cursor.getString(5) == null ? "" : cursor.getString(5))
                                .is_upload(false);
                        // No stored row means an insert; otherwise the matched row is overwritten
                        // using the same uuid and _id arguments.
                        if (old.isEmpty()) {
                            db.insert(PhoneContactModel.TABLE_NAME, null, marshal.asContentValues());
                        } else {
                            db.update(PhoneContactModel.TABLE_NAME, marshal.asContentValues(), where, args);
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    cursor.close();
                }
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }
}
