/*
 * Assigns a share-list row's icon and title into an AdapterShare$ViewHolder, failing through
 * findRequiredView if either id is absent, and nulls both in reset.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;

public class AdapterShare$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final AdapterShare$ViewHolder target, Object source) {
    target.icon = (ImageView) finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
  }

  public static void reset(AdapterShare$ViewHolder target) {
    target.icon = null;
    target.title = null;
  }
}
