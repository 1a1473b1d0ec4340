/*
 * Callback that receives a Location whenever one is reported.
 */
package com.ixmenia.thank.interfaces;

import android.location.Location;

public interface MyLocationListener {
    void callbackLocation(Location location);
}
