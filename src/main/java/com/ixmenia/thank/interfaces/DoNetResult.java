/*
 * Callback that gives a network result as a JsonObject or an Exception.
 */
package com.ixmenia.thank.interfaces;

import com.google.gson.JsonObject;

public interface DoNetResult {
    public void result(Exception e, JsonObject result);
}
