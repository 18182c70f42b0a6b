/*
 * Looks up three views of GprsValidateCodeActivity's layout into its fields and binds the confirm
 * button's click to gprsValidateCodeConfirm. reset nulls those three fields. The button is not
 * stored in any field, so its listener is the only link to it from the activity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.gridpasswordview.GridPasswordView;

public class GprsValidateCodeActivity$$ViewInjector {
    public static void inject( Finder finder, final GprsValidateCodeActivity target, Object source ) {
        target.txtGprsNum = (TextView) finder.findRequiredView(source, R.id.txt_gprs_num, "field 'txtGprsNum'");
        target.txtGprsCodeInputDesc = (TextView) finder.findRequiredView(source, R.id.txt_gprs_code_input_desc, "field 'txtGprsCodeInputDesc'");
        target.gpvPasswordType = (GridPasswordView) finder.findRequiredView(source, R.id.gpv_password_type, "field 'gpvPasswordType'");
        View view;
        // Looked up only to attach the listener. The description names the method, so a missing
        // btn_gprs_confirm id reports which binding needed it.
        view = finder.findRequiredView(source, R.id.btn_gprs_confirm, "method 'gprsValidateCodeConfirm'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                target.gprsValidateCodeConfirm();
            }
        });
    }

    /**
     * Clears only the field references; the listener on the confirm button is left attached.
     */
    public static void reset( GprsValidateCodeActivity target ) {
        target.txtGprsNum = null;
        target.txtGprsCodeInputDesc = null;
        target.gpvPasswordType = null;
    }
}
