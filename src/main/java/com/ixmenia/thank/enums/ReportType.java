/*
 * Report target kinds; Personal is capitalized while item is not.
 */
package com.ixmenia.thank.enums;

public enum  ReportType {
    item,
    Personal;
}
