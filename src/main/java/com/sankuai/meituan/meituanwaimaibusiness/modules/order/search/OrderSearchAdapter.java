/*
 * Adapts the shared order list adapter for the search screen so that each row's customer address
 * shows the current search text in orange. getView lets the parent build or recycle the row, then
 * walks the row's composite view holder two levels deep to find each order's basic view holder and
 * recolor its address. The search text is read from SearchOrderActivity every time a row is bound,
 * so rows follow whatever is in the box at that moment.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.search;

import android.app.Activity;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderBasicViewBinder$ViewHolder;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderListAdapter;

import unnamed.BaseViewHolder;
import unnamed.CompositeViewHolder;

public final class OrderSearchAdapter extends OrderListAdapter {
   private ActionBarActivity activity;
   public OrderSearchAdapter(ActionBarActivity activity, String className) {
      super(activity, className, true);
      this.activity = activity;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      View view = super.getView(position, convertView, parent);
      // The cast assumes the parent always tags its rows with a CompositeViewHolder.
      CompositeViewHolder holder = (CompositeViewHolder)view.getTag();

      // Only holders nested one level inside the top composite are checked; an order holder placed
      // directly at the top level is not highlighted.
      for(int i = 0; i < holder.holders.size(); ++i) {
         BaseViewHolder childHolder = holder.holders.get(i);
         if(childHolder instanceof CompositeViewHolder){
            CompositeViewHolder group = (CompositeViewHolder)childHolder;
            for(int j = 0; j < group.holders.size(); ++j) {
               if(group.holders.get(j) instanceof OrderBasicViewBinder$ViewHolder){
                  OrderBasicViewBinder$ViewHolder orderHolder = (OrderBasicViewBinder$ViewHolder)group.holders.get(j);
                  horlightKeyword(orderHolder.txtOrderCustomerAddress,activity.getResources().getColor(R.color.them_orange));
               }
            }
         }
      }
      return view;
   }
   
	private void horlightKeyword(TextView textView,int color) {

		if (textView == null) {
			return;
		}
		Activity activity = this.activity;
		if(activity == null) return;
		if(TextUtils.isEmpty(textView.getText())) return;

		// The field is typed ActionBarActivity, so this cast depends on the adapter having been
		// created by SearchOrderActivity.
		EditText searchEdit = ((SearchOrderActivity) activity).mSearchText;
		if (searchEdit == null || TextUtils.isEmpty(searchEdit.getText())) {
			return;
		}

		String spanStr = searchEdit.getText().toString();
		String str = textView.getText().toString();

		if (str.toLowerCase().contains(spanStr.toLowerCase())) {

			// Matching ignores case, and only the first occurrence is colored. Example: address "5
			// Main Road" with search "road" gives start 7 and length 4, so characters 7 to 11
			// ("Road") turn orange.
			int start = str.toLowerCase().indexOf(spanStr.toLowerCase());
			int spanlength = spanStr.length();

			if (start < 0) {// 返回-1说明不包含此字符串，直接返回
				return;
			}
			SpannableString spannableString = new SpannableString(str);

			// SPAN_EXCLUSIVE_INCLUSIVE also colors text later inserted right after the match.
			spannableString.setSpan(new ForegroundColorSpan(color), start, start
					+ spanlength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			textView.setText(spannableString);
		}
		return;
	}
   
}
