package com.google.tagmanager;

import java.util.Map;

/** Stand-in for Tag Manager's data layer event listener. */
interface ae {
    void a(Map<Object, Object> event);
}
