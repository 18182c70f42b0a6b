/*
 * Read-only from outside: the fields are private, with getters and no setters, so nothing in this
 * class changes them after creation.
 */
package com.sankuai.meituan.meituanwaimaibusiness.db.green;

/**
 * The logged-in account: its name, the phone bound to it, and whether it may open the
 * self-service entry.
 */
public class User {
    private String username;
    private String bindPhone;
    private boolean selfOpen;

    public String getUsername() {
        return username;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public boolean getSelfOpen() {
        return selfOpen;
    }
}
