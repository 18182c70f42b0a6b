/*
 * Binds EditBulletinActivity's bulletin input to the view with id input_bulletin through
 * ButterKnife's Finder, and reset sets it back to null.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;

public class EditBulletinActivity$$ViewInjector {
    public static void inject(Finder finder, final EditBulletinActivity target, Object source) {
        // findRequiredView fails when the view is absent, using the description to name the field.
        target.mInputBulletin = (EditText) finder.findRequiredView(source, R.id.input_bulletin, "field 'mInputBulletin'");
    }

    public static void reset(EditBulletinActivity target) {
        target.mInputBulletin = null;
    }
}
