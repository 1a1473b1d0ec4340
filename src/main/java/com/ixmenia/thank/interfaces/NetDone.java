/*
 * Callback for a finished network call, giving its response code and data.
 */
package com.ixmenia.thank.interfaces;

public interface NetDone {
	void onNetDone(int responseCode, Object data);
}
