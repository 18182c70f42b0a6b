package com.google.tagmanager;

import java.util.List;

/** Stand-in for Tag Manager's function call translator interface. */
interface cz {
    void translateAndAddAll(List<ResourceUtil.ExpandedFunctionCall> calls, List<String> out);
}
