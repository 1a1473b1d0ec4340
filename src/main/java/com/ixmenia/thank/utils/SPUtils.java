package com.ixmenia.thank.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences的读写. 值的类型由值本身(put)或默认值(get)决定.
 */
public class SPUtils {

    public static final String FILE_NAME = "thank_data";

    private SPUtils() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * String, Integer, Boolean, Float and Long keep their type; other objects are stored as
     * their toString(). A null value removes the key.
     */
    private static void put(SharedPreferences.Editor editor, String key, Object object) {
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        put(editor, key, object);
        editor.apply();
    }

    /**
     * Stores values[i] under keys[i] in one commit.
     */
    public static void put(Context context, String[] keys, Object... values) {
        SharedPreferences.Editor editor = sp(context).edit();
        for (int i = 0; i < keys.length; i++) {
            put(editor, keys[i], values[i]);
        }
        editor.apply();
    }

    /**
     * The default's type picks the getter; a null default reads a String.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
        }
    }

    public static void remove(Context context, String... keys) {
        SharedPreferences.Editor editor = sp(context).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
