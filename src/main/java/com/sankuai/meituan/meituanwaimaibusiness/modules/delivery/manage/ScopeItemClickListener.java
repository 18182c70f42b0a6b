/*
 * Decides what a tap on a logistics scope item does from its auditStatus and type. Some states
 * open LogisticsPriceChangeActivity for a result with the scope and its position, and others show
 * an informational dialog. The two branches test disjoint states, so a tap does at most one of
 * them.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.sankuai.meituan.meituanwaimaibusiness.R;

final class ScopeItemClickListener implements View.OnClickListener {
    final LogisticsScopeItemView itemView;

    ScopeItemClickListener(LogisticsScopeItemView logisticsScopeItemView) {
        this.itemView = logisticsScopeItemView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        // For example, status 2 with any type, or status 3 with type 1, opens the editor, while
        // status 3 with type 2 falls to the dialog below. auditStatus and type are unboxed, so
        // both must be non-null.
        if (this.itemView.logisticScope.auditStatus.intValue() == 2 || (this.itemView.logisticScope.auditStatus.intValue() == 3 && this.itemView.logisticScope.type.intValue() == 1)) {
            Intent intent = new Intent(this.itemView.activity, LogisticsPriceChangeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("logisticScope", this.itemView.logisticScope);
            bundle.putInt("count", this.itemView.position);
            intent.putExtras(bundle);
            // Request code 1 lets the host activity recognise this result in onActivityResult.
            this.itemView.activity.startActivityForResult(intent, 1);
        }
        boolean auditing = this.itemView.logisticScope.auditStatus.intValue() == 1;
        boolean refused = this.itemView.logisticScope.auditStatus.intValue() == 3 && this.itemView.logisticScope.type.intValue() == 2;
        if (auditing || refused) {
            if (auditing) {
                str = this.itemView.activity.getString(R.string.scope_auditing_message);
            } else if (refused) {
                str = this.itemView.activity.getString(R.string.scope_refused_message);
            } else {
                str = "";
            }
            AlertDialog create = new AlertDialog.Builder(this.itemView.activity).setMessage(str).setCancelable(true).setNeutralButton(this.itemView.activity.getString(R.string.i_know), null).create();
            create.setCanceledOnTouchOutside(false);
            create.show();
        }
    }
}
