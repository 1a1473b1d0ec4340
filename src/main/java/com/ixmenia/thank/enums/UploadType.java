/*
 * Upload operations, add or delete, identified by name only.
 */
package com.ixmenia.thank.enums;

public enum UploadType {
    add,
    del;
}
