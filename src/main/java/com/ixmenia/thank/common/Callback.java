/*
 * Single-method callback that takes any number of untyped arguments and returns an untyped result.
 */
package com.ixmenia.thank.common;

public interface Callback {

	public Object call(Object... params);

}
