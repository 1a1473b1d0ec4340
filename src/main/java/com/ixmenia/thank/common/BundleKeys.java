/*
 * Empty class: it declares no fields or methods.
 */
package com.ixmenia.thank.common;

public class BundleKeys {

}
