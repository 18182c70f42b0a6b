/*
 * Holds parallel resource tables for up to ten delivery scopes and two audit styles, and turns a
 * scope list into ordered maps keyed by these ids. buildIconScopeMap and buildTextScopeMap pair
 * the i-th scope with the i-th icon or colour. Each stores its result in a static field and also
 * returns it, so the latest call replaces what earlier callers see.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.LogisticsInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ScopeResources {
    public final static int[] iconResIds = new int[]{
            R.drawable.logistics_scope1, R.drawable.logistics_scope2,
            R.drawable.logistics_scope3, R.drawable.logistics_scope4, R.drawable.logistics_scope5,
            R.drawable.logistics_scope6, R.drawable.logistics_scope7, R.drawable.logistics_scope8,
            R.drawable.logistics_scope9, R.drawable.logistics_scope10
    };

    public final static int[] textResIds = new int[]{
            R.color.logistics_scope_color1, R.color.logistics_scope_color2,
            R.color.logistics_scope_color3, R.color.logistics_scope_color4, R.color.logistics_scope_color5,
            R.color.logistics_scope_color6, R.color.logistics_scope_color7, R.color.logistics_scope_color8,
            R.color.logistics_scope_color9, R.color.logistics_scope_color10
    };

    /**
     * ScopeStyle uses index 0 for audit status 1 and index 1 for status 3.
     */
    public final static int[] statusBackgroundResIds = new int[]{
            R.drawable.logistics_audit_status_bg1,
            R.drawable.logistics_audit_status_bg2
    };

    public final static int[] statusColorResIds = new int[]{
            R.color.logistics_promote_status_color1,
            R.color.logistics_promote_status_color2
    };

    public static LinkedHashMap<Integer, LogisticsInfo.LogisticScope> scopeByIcon;

    public static LinkedHashMap<Integer, LogisticsInfo.LogisticScope> scopeByText;

    /**
     * Example: twelve scopes map only the first ten, in list order; an empty list yields an empty
     * map.
     */
    public static Map<Integer, LogisticsInfo.LogisticScope> buildIconScopeMap(List<LogisticsInfo.LogisticScope> scopeList) {

        scopeByIcon = new LinkedHashMap<Integer, LogisticsInfo.LogisticScope>();

        for (int i = 0; i < scopeList.size(); i++) {
            if (i < iconResIds.length) {
                scopeByIcon.put(iconResIds[i], scopeList.get(i));
            }
        }

        return scopeByIcon;
    }

    /**
     * Same as buildIconScopeMap but keyed by colour ids, so each scope gets the same table index
     * in both maps.
     */
    public static Map<Integer, LogisticsInfo.LogisticScope> buildTextScopeMap(List<LogisticsInfo.LogisticScope> scopeList) {

        scopeByText = new LinkedHashMap<Integer, LogisticsInfo.LogisticScope>();

        for (int i = 0; i < scopeList.size(); i++) {
            if (i < textResIds.length) {
                scopeByText.put(textResIds[i], scopeList.get(i));
            }
        }

        return scopeByText;
    }
}
