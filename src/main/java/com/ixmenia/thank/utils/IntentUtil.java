/*
 * Builds Intents that start the app's activities and reads their extras back. The generic
 * getIntent overloads either copy parallel name and value arrays into extras or key each
 * Parcelable or Serializable argument by its runtime class name. getParcelableParam and
 * getSerializableParam read an extra back by the class name they are given, so writer and reader
 * meet only when that class matches the stored object's runtime class exactly. The screen-specific
 * helpers wrap these calls, and the ReleaseActivity variants also key their extras by class name,
 * plus one fixed string key for a boolean.
 */
package com.ixmenia.thank.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.ixmenia.thank.CommentListActivity;
import com.ixmenia.thank.ItemDetailActivity;
import com.ixmenia.thank.RelatedItemListActivity;
import com.ixmenia.thank.ReleaseActivity;
import com.ixmenia.thank.bean.accept.ContactBean;
import com.ixmenia.thank.bean.accept.ItemDetailBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.ItemBean;
import com.ixmenia.thank.bean.user.AtBean;
import com.ixmenia.thank.enums.PublishType;

import java.io.Serializable;

public class IntentUtil {

    /**
     * name and value are parallel arrays: value must be at least as long as name or the indexing
     * throws, and a null entry is skipped. Boxed primitives are matched by exact class before the
     * instanceof checks, so an Integer becomes an int extra. Parcelable is tested before
     * Serializable, so a type implementing both is stored as Parcelable, and a value that matches
     * no branch is dropped without error.
     */
    public static Intent getIntent(Context cxt, Class<?> cls, String[] name, Object[] value) {
        Intent i = new Intent(cxt, cls);
        for (int x = 0; x < name.length; x++) {
            if (value[x] != null) {
                if (String.class.equals(value[x].getClass())) {
                    i.putExtra(name[x], (String) value[x]);
                } else if (Boolean.class.equals(value[x].getClass())) {
                    i.putExtra(name[x], (boolean) value[x]);
                } else if (Byte.class.equals(value[x].getClass())) {
                    i.putExtra(name[x], (byte) value[x]);
                } else if (Character.class.equals(value[x].getClass())) {
                    i.putExtra(name[x], (char) value[x]);
                } else if (Double.class.equals(value[x].getClass())) {
                    i.putExtra(name[x], (double) value[x]);
                } else if (Float.class.equals(value[x].getClass())) {
                    i.putExtra(name[x], (float) value[x]);
                } else if (Integer.class.equals(value[x].getClass())) {
                    i.putExtra(name[x], (int) value[x]);
                } else if (Long.class.equals(value[x].getClass())) {
                    i.putExtra(name[x], (long) value[x]);
                } else if (Short.class.equals(value[x].getClass())) {
                    i.putExtra(name[x], (short) value[x]);
                } else if (value[x] instanceof CharSequence) {
                    i.putExtra(name[x], (CharSequence) value[x]);
                } else if (value[x] instanceof Parcelable) {
                    i.putExtra(name[x], (Parcelable) value[x]);
                } else if (value[x] instanceof Serializable) {
                    i.putExtra(name[x], (Serializable) value[x]);
                } else if (value[x] instanceof Bundle) {
                    i.putExtra(name[x], (Bundle) value[x]);
                }
            }
        }
        return i;
    }

    public static Intent getIntent(Context cxt, Class<?> cls, Parcelable... p) {
        Intent i = new Intent(cxt, cls);
        for (Parcelable pp : p) {
            if (pp != null) {
                // Two arguments of the same class share this key, so the later one overwrites the
                // earlier.
                String key = pp.getClass().getName();
                i.putExtra(key, pp);
            }
        }
        return i;
    }

    public static Intent getIntent(Context cxt, Class<?> cls, Serializable... s) {
        Intent i = new Intent(cxt, cls);
        for (Serializable ss : s) {
            if (ss != null) {
                String key = ss.getClass().getName();
                i.putExtra(key, ss);
            }
        }
        return i;
    }

    /**
     * The extra is returned as T without a check, so a wrong T surfaces as a ClassCastException at
     * the caller's assignment; the result is null when nothing is stored under cls's name.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getParcelableParam(Intent i, Class<?> cls) {
        return i.getParcelableExtra(cls.getName());
    }

    @SuppressWarnings("unchecked")
    public static <T> T getSerializableParam(Intent i, Class<?> cls) {
        return (T) i.getSerializableExtra(cls.getName());
    }

    /**
     * The bean is stored under its runtime class name, so the target screen reads it back by
     * passing that class to the matching get...Param method.
     */
    public static Intent getItemDetailActivityIntent(Context cxt, ItemDetailBean bean) {
        return getIntent(cxt, ItemDetailActivity.class, bean);
    }
    public static Intent getRelatedItemListActivityIntent(Context cxt, ItemBean bean) {
        return getIntent(cxt, RelatedItemListActivity.class, bean);
    }

    public static Intent getCommentListActivityIntent(Context cxt, Item2UserBean bean) {
        return getIntent(cxt, CommentListActivity.class, bean);
    }

    public static Intent getReleaseActivityIntent(
        Context cxt, @NonNull PublishType type, @NonNull ContactBean contactBean, @NonNull AtBean atBean) {
        Intent i = new Intent(cxt, ReleaseActivity.class);
        if (contactBean != null) {
            i.putExtra(ContactBean.class.getName(), contactBean);
        }
        if (atBean != null) {
            i.putExtra(AtBean.class.getName(), atBean);
        }
        i.putExtra(PublishType.class.getName(), type);
        return i;
    }
    public static Intent getReleaseActivityIntent(Context cxt, @NonNull PublishType type) {
        Intent i = new Intent(cxt, ReleaseActivity.class);
        i.putExtra(PublishType.class.getName(), type);
        return i;
    }
    public static Intent getReleaseActivityIntent(Context cxt, @NonNull ItemBean bean) {
        Intent i = new Intent(cxt, ReleaseActivity.class);
        i.putExtra(ItemBean.class.getName(), bean);
        return i;
    }
    public static Intent getReleaseActivityIntent(Context cxt, @NonNull ItemBean bean, boolean is_open) {
        Intent i = new Intent(cxt, ReleaseActivity.class);
        i.putExtra(ItemBean.class.getName(), bean);
        // Readers must use this exact literal key; unlike the other extras, it is not derived from
        // a class name.
        i.putExtra("EXTRA_BOOLEAN_OPEN_WHO_CAN_SEE", is_open);
        return i;
    }
}
