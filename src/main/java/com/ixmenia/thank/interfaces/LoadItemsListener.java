/*
 * Callback asked to load one page of items for a session.
 */
package com.ixmenia.thank.interfaces;

public interface LoadItemsListener {
    void loadItems(int page, String sessionId);
}
