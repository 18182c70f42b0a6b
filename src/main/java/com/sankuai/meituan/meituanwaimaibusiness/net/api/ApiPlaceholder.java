/*
 * Declares an empty final class with no members or behavior.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

public final class ApiPlaceholder {
}
