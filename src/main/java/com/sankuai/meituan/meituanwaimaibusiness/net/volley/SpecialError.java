/*
 * Made by RequestManager.codeError for code 1001. Both request paths log out on it, and
 * CommonNetListener skips its toast.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.volley;

import com.android.volley.VolleyError;

/**
 * A failure the network layer has already dealt with (the account was logged out and told why), so
 * listeners show nothing for it.
 */
public class SpecialError extends VolleyError {
    public SpecialError(String message) {
        super(message);
    }
}
