package com.ixmenia.thank.db.model;

import android.support.annotation.NonNull;

/**
 * Value for one phone_contact row. The public mutable fields of PhoneContact take no part in
 * equals, hashCode or toString.
 */
final class AutoValue_PhoneContact extends PhoneContact {

  private final long _id;
  private final long contact_id;
  private final String uuid;
  private final String display_name;
  private final String phone_num;
  private final String sort_key;
  private final String look_up_key;
  private final boolean is_upload;

  AutoValue_PhoneContact(
      long _id,
      long contact_id,
      String uuid,
      String display_name,
      String phone_num,
      String sort_key,
      String look_up_key,
      boolean is_upload) {
    this._id = _id;
    this.contact_id = contact_id;
    // Every string column must be non-null, matching the NOT NULL schema. A null makes
    // construction throw NullPointerException naming the field.
    if (uuid == null) {
      throw new NullPointerException("Null uuid");
    }
    this.uuid = uuid;
    if (display_name == null) {
      throw new NullPointerException("Null display_name");
    }
    this.display_name = display_name;
    if (phone_num == null) {
      throw new NullPointerException("Null phone_num");
    }
    this.phone_num = phone_num;
    if (sort_key == null) {
      throw new NullPointerException("Null sort_key");
    }
    this.sort_key = sort_key;
    if (look_up_key == null) {
      throw new NullPointerException("Null look_up_key");
    }
    this.look_up_key = look_up_key;
    this.is_upload = is_upload;
  }

  @Override
  public long _id() {
    return _id;
  }

  @Override
  public long contact_id() {
    return contact_id;
  }

  @Override
  @NonNull
  public String uuid() {
    return uuid;
  }

  @Override
  @NonNull
  public String display_name() {
    return display_name;
  }

  @Override
  @NonNull
  public String phone_num() {
    return phone_num;
  }

  @Override
  @NonNull
  public String sort_key() {
    return sort_key;
  }

  @Override
  @NonNull
  public String look_up_key() {
    return look_up_key;
  }

  @Override
  public boolean is_upload() {
    return is_upload;
  }

  @Override
  public String toString() {
    return "PhoneContact{"
        + "_id=" + _id + ", "
        + "contact_id=" + contact_id + ", "
        + "uuid=" + uuid + ", "
        + "display_name=" + display_name + ", "
        + "phone_num=" + phone_num + ", "
        + "sort_key=" + sort_key + ", "
        + "look_up_key=" + look_up_key + ", "
        + "is_upload=" + is_upload
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any PhoneContact, not only this class, and compares through its accessors.
    if (o instanceof PhoneContact) {
      PhoneContact that = (PhoneContact) o;
      return (this._id == that._id())
          && (this.contact_id == that.contact_id())
          && (this.uuid.equals(that.uuid()))
          && (this.display_name.equals(that.display_name()))
          && (this.phone_num.equals(that.phone_num()))
          && (this.sort_key.equals(that.sort_key()))
          && (this.look_up_key.equals(that.look_up_key()))
          && (this.is_upload == that.is_upload());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the long into an int by XOR of its upper and lower halves; for _id = 1 this gives 1.
    h ^= (int) ((_id >>> 32) ^ _id);
    h *= 1000003;
    h ^= (int) ((contact_id >>> 32) ^ contact_id);
    h *= 1000003;
    h ^= uuid.hashCode();
    h *= 1000003;
    h ^= display_name.hashCode();
    h *= 1000003;
    h ^= phone_num.hashCode();
    h *= 1000003;
    h ^= sort_key.hashCode();
    h *= 1000003;
    h ^= look_up_key.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h ^= is_upload ? 1231 : 1237;
    return h;
  }
}
