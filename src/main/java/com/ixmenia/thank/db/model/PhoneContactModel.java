package com.ixmenia.thank.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.RowMapper;

/**
 * SQLDelight model of phone_contact. Every select and the update are scoped by uuid.
 */
@SuppressWarnings("NullableProblems")
public interface PhoneContactModel {
  String TABLE_NAME = "phone_contact";
  String _ID = "_id";
  String CONTACT_ID = "contact_id";
  String UUID = "uuid";
  String DISPLAY_NAME = "display_name";
  String PHONE_NUM = "phone_num";
  String SORT_KEY = "sort_key";
  String LOOK_UP_KEY = "look_up_key";
  String IS_UPLOAD = "is_upload";

  /**
   * _id has no primary key or unique constraint, so the table itself does not reject duplicate
   * rows.
   */
  String CREATE_TABLE = ""
      + "CREATE TABLE phone_contact (\r\n"
      + "  _id INTEGER NOT NULL,\r\n"
      + "  contact_id INTEGER NOT NULL,\r\n"
      + "  uuid TEXT NOT NULL,\r\n"
      + "  display_name TEXT NOT NULL,\r\n"
      + "  phone_num TEXT NOT NULL,\r\n"
      + "  sort_key TEXT NOT NULL,\r\n"
      + "  look_up_key TEXT NOT NULL,\r\n"
      + "  is_upload INTEGER NOT NULL DEFAULT 0\r\n"
      + ")";

  long _id();

  long contact_id();

  @NonNull
  String uuid();

  @NonNull
  String display_name();

  @NonNull
  String phone_num();

  @NonNull
  String sort_key();

  @NonNull
  String look_up_key();

  /** 是否已上传 */
  boolean is_upload();

  interface Creator<T extends PhoneContactModel> {
    T create(
        long _id,
        long contact_id,
        @NonNull String uuid,
        @NonNull String display_name,
        @NonNull String phone_num,
        @NonNull String sort_key,
        @NonNull String look_up_key,
        boolean is_upload
    );
  }

  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    /**
     * With a null copy the ContentValues starts empty and holds only the columns set afterwards.
     */
    Marshal(@Nullable PhoneContactModel copy) {
      if (copy != null) {
        this._id(copy._id());
        this.contact_id(copy.contact_id());
        this.uuid(copy.uuid());
        this.display_name(copy.display_name());
        this.phone_num(copy.phone_num());
        this.sort_key(copy.sort_key());
        this.look_up_key(copy.look_up_key());
        this.is_upload(copy.is_upload());
      }
    }

    public ContentValues asContentValues() {
      return contentValues;
    }

    public Marshal _id(long _id) {
      contentValues.put("_id", _id);
      return this;
    }

    public Marshal contact_id(long contact_id) {
      contentValues.put("contact_id", contact_id);
      return this;
    }

    public Marshal uuid(String uuid) {
      contentValues.put("uuid", uuid);
      return this;
    }

    public Marshal display_name(String display_name) {
      contentValues.put("display_name", display_name);
      return this;
    }

    public Marshal phone_num(String phone_num) {
      contentValues.put("phone_num", phone_num);
      return this;
    }

    public Marshal sort_key(String sort_key) {
      contentValues.put("sort_key", sort_key);
      return this;
    }

    public Marshal look_up_key(String look_up_key) {
      contentValues.put("look_up_key", look_up_key);
      return this;
    }

    public Marshal is_upload(boolean is_upload) {
      // Stored as 1 or 0. Mapper treats only 1 as true, so any other stored value reads as false.
      contentValues.put("is_upload", is_upload ? 1 : 0);
      return this;
    }
  }

  final class Factory<T extends PhoneContactModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    public Marshal marshal() {
      return new Marshal(null);
    }

    public Marshal marshal(PhoneContactModel copy) {
      return new Marshal(copy);
    }

    /**
     * All four selects use SELECT *, so they share the same positional Mapper.
     */
    public Mapper<T> select_allMapper() {
      return new Mapper<>(this);
    }

    public Mapper<T> select_by_phone_numMapper() {
      return new Mapper<>(this);
    }

    public Mapper<T> select_by_contact_idMapper() {
      return new Mapper<>(this);
    }

    public Mapper<T> select_unuploadedMapper() {
      return new Mapper<>(this);
    }
  }

  /**
   * Reads columns by position 0 to 7, which depends on SELECT * returning them in CREATE_TABLE
   * order. Reordering the columns, or adding one before is_upload, shifts every field.
   */
  final class Mapper<T extends PhoneContactModel> implements RowMapper<T> {
    private final Factory<T> phoneContactModelFactory;

    public Mapper(Factory<T> phoneContactModelFactory) {
      this.phoneContactModelFactory = phoneContactModelFactory;
    }

    @Override
    public T map(@NonNull Cursor cursor) {
      return phoneContactModelFactory.creator.create(
          cursor.getLong(0),
          cursor.getLong(1),
          cursor.getString(2),
          cursor.getString(3),
          cursor.getString(4),
          cursor.getString(5),
          cursor.getString(6),
          cursor.getInt(7) == 1
      );
    }
  }

  String SELECT_ALL = ""
      + "SELECT *\r\n"
      + "FROM phone_contact\r\n"
      + "WHERE uuid = ?";

  String SELECT_BY_PHONE_NUM = ""
      + "SELECT *\r\n"
      + "FROM phone_contact\r\n"
      + "WHERE uuid = ? AND phone_num = ?";

  String SELECT_BY_CONTACT_ID = ""
      + "SELECT *\r\n"
      + "FROM phone_contact\r\n"
      + "WHERE uuid = ? AND contact_id = ?";

  String SELECT_UNUPLOADED = ""
      + "SELECT *\r\n"
      + "FROM phone_contact\r\n"
      + "WHERE uuid = ? AND  is_upload = 0";

  /**
   * Marks every pending row of the uuid, not only the rows a given SELECT_UNUPLOADED returned.
   */
  String UPDATE_AFTER_UPLOAD = ""
      + "UPDATE phone_contact SET is_upload = 1\r\n"
      + "WHERE uuid = ? AND  is_upload = 0";
}
