package com.google.tagmanager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Stand-in for Tag Manager's URL escaping: UTF-8 percent-encoding, a space as %20. */
final class ew {
    static String a(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
    }
}
