/*
 * Starts a Picasso image load, treating strings that begin with "/" as local file paths and
 * passing anything else to Picasso as a URI string.
 */
package com.ixmenia.thank.utils;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class PicassoEx {
    public static  RequestCreator load(Context cxt, String uri) {
        if (uri.startsWith("/")) {
            return Picasso.with(cxt).load(new File(uri));
        }else {
            return Picasso.with(cxt).load(uri);
        }
    }
}
