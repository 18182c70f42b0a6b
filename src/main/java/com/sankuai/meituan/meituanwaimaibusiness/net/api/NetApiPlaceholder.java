/*
 * Empty final class with no members.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

public final class NetApiPlaceholder {
}
