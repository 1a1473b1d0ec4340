/*
 * Scope of a search: contacts alone, items alone, or both.
 */
package com.ixmenia.thank.enums;

public enum SearchType {
    contacts,
    item,
    all
    ;
}
