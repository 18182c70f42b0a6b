/*
 * Packs a scope's display resources. index is stored unchanged, while the audit status picks the
 * status background and text colour from ScopeResources: the first table entry for status 1 and
 * the second for status 3. Any other status leaves both at 0.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.LogisticsInfo;

public final class ScopeStyle {
    public int index;

    public int statusBackgroundRes;

    public int statusColorRes;

    public LogisticsInfo.LogisticScope scope;

    public ScopeStyle(int index, LogisticsInfo.LogisticScope scope) {
        this.index = index;
        this.scope = scope;

        //根据审核状态设置背景
        if (3 == scope.auditStatus) {
            statusBackgroundRes = ScopeResources.statusBackgroundResIds[1];
            statusColorRes = ScopeResources.statusColorResIds[1];
        } else if (1 == scope.auditStatus) {
            statusBackgroundRes = ScopeResources.statusBackgroundResIds[0];
            statusColorRes = ScopeResources.statusColorResIds[0];
        }
    }
}
