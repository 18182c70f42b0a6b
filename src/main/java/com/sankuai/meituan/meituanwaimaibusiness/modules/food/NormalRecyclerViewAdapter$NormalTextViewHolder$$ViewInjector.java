/*
 * ButterKnife binder for the suggestion item holder: inject finds the required view with id
 * tv_text in the source, failing if it is absent, and stores it in mTextView; reset sets the field
 * back to null.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import com.sankuai.meituan.meituanwaimaibusiness.R;

public class NormalRecyclerViewAdapter$NormalTextViewHolder$$ViewInjector {

    public static void inject(Finder finder, NormalRecyclerViewAdapter$NormalTextViewHolder target, Object source) {
        target.mTextView = (TextView) finder.findRequiredView(source, R.id.tv_text, "field 'mTextView'");
    }

    public static void reset(NormalRecyclerViewAdapter$NormalTextViewHolder target) {
        target.mTextView = null;
    }
}
