/*
 * Screen for viewing or submitting a delivery rating of one order. On create it reads the Order
 * from intent extras and searches the server for an existing comment; if the search answers code 1
 * it fetches the order once and searches again. initData then builds the reason labels from cached
 * evaluations (syncing them when the cache is empty) and picks read-only mode when a comment was
 * found, edit mode otherwise. Submitting sends the grade, the selected label indices for grades
 * under 3, and optional free text, then switches to read-only mode.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.LogisticsComment;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.LogisticsEvaluation;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.OrderFetchApi;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.SyncReasonsApi;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.customview.LabelTextView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowItem;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowItemBuilder;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowItemStyle;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.MutilChooseFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.LengthLimitWatcher;
import unnamed.PreferenceStore;
import unnamed.StringUtils;

/**
 * All network callbacks run on this instance, so the views, mSelectList and the flags below are
 * shared with the anonymous listeners and the listener classes of this package.
 */
public class LogisticsCommentActivity extends BaseBackActionBarActivity {
   /**
    * Source of view_id and the dispatch id sent to the server; set from extras and replaced by
    * OrderFetchCallback after a reload.
    */
   public Order mOrder;
   @InjectView(R.id.txt_comment)
   TextView mTxtComment;
   /**
    * Set only when the search returns a parseable comment; chooses read-only versus edit mode and
    * whether labels start selected and clickable.
    */
   boolean hasComment;
   @InjectView(R.id.txt_comment_rating)
   TextView mTxtCommentRating;
   @InjectView(R.id.rb_logistic_comment)
   RatingBar mRbLogisticComment;
   @InjectView(R.id.txt_comment_promot)
   TextView mTxtCommentPromot;
   @InjectView(R.id.additional_comment)
   EditText mAdditionalComment;
   @InjectView(R.id.txt_addtional_comment)
   TextView mTxtAddtionalComment;
   @InjectView(R.id.logistics_comment_container)
   MutilChooseFlowLayout mLogisticsCommentContainer;
   /**
    * Null until a search or a submit returns a parsed comment; displayLogisticsComment reads it
    * without a null check.
    */
   LogisticsComment mLogisticsComment;
   /**
    * Positions of the selected reason labels, created anew in each initData call and maintained by
    * FlowChooseListener.
    */
   ArrayList<Integer> mSelectList;
   ArrayList<FlowItem> mLabels;
   /**
    * Same value as the literal 140 passed to LengthLimitWatcher in initData.
    */
   private static final int COMMENT_MAX_LENTH = 140;
   /**
    * Same value as the literal 3.0 threshold in addLogisticsComment and RatingChangeListener.
    */
   private static final float DEFAULT_RATING_DATA = 3.0F;
   /**
    * Allows a single order reload when the search answers code 1; cleared before the reload so a
    * second code 1 goes to default handling.
    */
   boolean canReloaderOrder;

   public LogisticsCommentActivity() {
      super();
      this.hasComment = false;
      this.canReloaderOrder = true;
   }

   /**
    * setIntent is needed first because processIntentExtra reads getIntent(); the comment is not
    * fetched again here.
    */
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      this.setIntent(intent);
      this.processIntentExtra();
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_logistics_comment);
      // Views must be injected before processIntentExtra and the request, since callbacks touch
      // them.
      ButterKnife.inject(this);
      this.processIntentExtra();
      this.showProgress(this.getString(R.string.loading_logistics_comment));
      this.getLogisticComment();
   }

   protected void onStart() {
      super.onStart();
   }

   protected void onStop() {
      super.onStop();
   }

   /**
    * Without extras mOrder keeps its previous value, which is null on first create.
    */
   private void processIntentExtra() {
      Bundle extras = this.getIntent().getExtras();
      if(extras != null) {
         this.mOrder = (Order)extras.getSerializable("order");
      }

   }

   /**
    * Read-only mode: the rating bar turns into an indicator, input and submit are hidden, and
    * personal text is shown only when non-empty.
    */
   final void displayLogisticsComment() {
      InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
      // The keyboard is hidden first so it does not stay open over the now hidden input.
      if(imm.isActive()) {
         imm.hideSoftInputFromWindow(this.mAdditionalComment.getWindowToken(), 0);
      }

      this.mAdditionalComment.setVisibility(View.GONE);
      this.mTxtComment.setVisibility(View.GONE);
      this.mRbLogisticComment.setIsIndicator(true);
      this.mRbLogisticComment.setRating(this.mLogisticsComment.getGrade());
      if(!StringUtils.isEmpty(this.mLogisticsComment.getPersonal())) {
         this.mTxtAddtionalComment.setVisibility(View.VISIBLE);
         this.mTxtAddtionalComment.setText(this.mLogisticsComment.getPersonal());
      }

   }

   /**
    * Edit mode: shows input and submit button and hides the read-only text.
    */
   private void editLogisticsComment() {
      this.mAdditionalComment.setVisibility(View.VISIBLE);
      this.mTxtComment.setVisibility(View.VISIBLE);
      this.mTxtAddtionalComment.setVisibility(View.GONE);
   }

   /**
    * Posts wmOrderId and dispatchOrderId to the search endpoint; an order without logistics sends
    * -1, e.g. view_id 42 without logistics posts 42 and -1.
    */
   final void getLogisticComment() {
      long vid;
      if(this.mOrder.orderLogistics == null) {
         vid = -1L;
      } else {
         vid = this.mOrder.orderLogistics.dispatchOrderId;
      }

      long wmOrderId = this.mOrder.view_id;
      CommonNetListener listener = new CommonNetListener() {
         public void onError(VolleyError error) {
            LogisticsCommentActivity.this.hideProgress();
            super.onError(error);
         }

         public void onResponse(Object jsonObject) {
            int code = ((JSONObject)jsonObject).optInt("code", -1);
            // Any code other than 1, or code 1 after the reload was used, goes to the base
            // listener's handling.
            if(code != 1 || !LogisticsCommentActivity.this.canReloaderOrder) {
               super.onResponse(jsonObject);
               return;
            }

            // reload the order once and query the comment again
            LogisticsCommentActivity.this.hideProgress();
            LogisticsCommentActivity.this.canReloaderOrder = false;
            LogisticsCommentActivity.this.refreshOrder();
         }

         // If parsing yields null, hasComment stays false and initData sets up edit mode.
         public void onSuccess(Object data) {
            super.onSuccess(data);
            LogisticsCommentActivity.this.hideProgress();
            LogisticsCommentActivity.this.setTitle("查看评价");
            LogisticsComment logisticsComment = (new Gson()).fromJson(data.toString(), LogisticsComment.class);
            if(logisticsComment != null) {
               LogisticsCommentActivity.this.mLogisticsComment = logisticsComment;
               LogisticsCommentActivity.this.hasComment = true;
            }

            LogisticsCommentActivity.this.initData();
         }
      };
      HashMap map = new HashMap();
      map.put("wmOrderId", String.valueOf(wmOrderId));
      map.put("dispatchOrderId", String.valueOf(Long.valueOf(vid)));
      UserStatsPostRequest request = new UserStatsPostRequest(ApiHost.buildUrl("api/logistics/evaluation/search"), map, listener);
      request.setTag("api/logistics/evaluation/search");
      RequestManager.getInstance().sendRequest(request);
   }

   /**
    * Builds reason labels from cached LogisticsEvaluation entries, or syncs them first when the
    * cache is empty, then wires listeners and picks the mode.
    */
   final void initData() {
      if(!this.hasComment) {
         this.getSupportActionBar().setTitle("评价配送");
      }

      PreferenceStore preferenceStore = PreferenceStore.getInstance();
      ArrayList list = (ArrayList)preferenceStore.getList(LogisticsEvaluation.class);
      this.mSelectList = new ArrayList();
      // When the cache is empty, labels appear only after the sync succeeds; listeners and mode
      // below are set at once regardless.
      if(list.size() == 0) {
         this.showProgress("正在获取数据...");
         SyncReasonsApi.SyncReasonListener listener = new SyncReasonsApi.SyncReasonListener(this) {
            public void onError(VolleyError error) {
               super.onError(error);
               LogisticsCommentActivity.this.hideProgress();
            }

            public void onSuccess(JsonResponse<JSONObject> response) {
               super.onSuccess(response);
               LogisticsCommentActivity.this.hideProgress();
               PreferenceStore preferenceStore = PreferenceStore.getInstance();
               ArrayList list = (ArrayList)preferenceStore.getList(LogisticsEvaluation.class);
               // A sync that still leaves the cache empty builds no labels.
               if(list != null && list.size() > 0) {
                  LogisticsCommentActivity.this.initCancelReasonLables(list);
               }

            }
         };
         SyncReasonsApi.syncReasons(this, listener);
      } else {
         this.initCancelReasonLables(list);
      }

      // Registered before displayLogisticsComment, so its setRating call also reaches
      // RatingChangeListener.
      this.mRbLogisticComment.setOnRatingBarChangeListener(new RatingChangeListener(this));
      this.mLogisticsCommentContainer.setOnItemMutilChooseListener(new FlowChooseListener(this));
      if(this.hasComment) {
         this.displayLogisticsComment();
      } else {
         this.editLogisticsComment();
      }

      this.mAdditionalComment.addTextChangedListener(new LengthLimitWatcher(140, this.mAdditionalComment));
   }

   /**
    * OrderFetchCallback stores the new order, searches again and reruns initData.
    */
   final void refreshOrder() {
      OrderFetchApi.fetchOrder(this, this.mOrder.view_id, new OrderFetchCallback(this));
   }

   @OnClick({R.id.txt_comment})
   public void addLogisticsComment() {
      HashMap map = new HashMap();
      map.put("wmOrderId", String.valueOf(this.mOrder.view_id));
      // Like getLogisticComment, an order without a logistics record is sent with -1.
      map.put("dispatchOrderId", this.mOrder.orderLogistics == null ? "-1" : Long.toString(this.mOrder.orderLogistics.dispatchOrderId.longValue()));
      if(this.mRbLogisticComment.getRating() > 0.0F) {
         map.put("grade", Integer.toString((int)this.mRbLogisticComment.getRating()));
         // At 3 or more no structureds are sent, and RatingChangeListener has already cleared the
         // labels.
         if(this.mRbLogisticComment.getRating() < 3.0F && this.mSelectList.size() > 0) {
            JSONArray array = new JSONArray();
            Iterator iterator = this.mSelectList.iterator();

            while(iterator.hasNext()) {
               Integer selected = (Integer)iterator.next();
               array.put(Integer.toString(selected.intValue()));
            }

            map.put("structureds", array.toString());
         } else if(this.mRbLogisticComment.getRating() < 3.0F && this.mSelectList.size() == 0) {
            // a low rating needs at least one selected reason
            this.mTxtCommentPromot.setVisibility(View.VISIBLE);
            return;
         }

         // Personal text is sent only when non-empty; its length is capped by the watcher set in
         // initData.
         if(!StringUtils.isEmpty(this.mAdditionalComment.getText().toString())) {
            map.put("personal", this.mAdditionalComment.getText().toString());
         }

         CommonNetListener listener1 = new CommonNetListener() {
            public void onError(VolleyError error) {
               super.onError(error);
               // A failed submit keeps the screen open so the input can be sent again.
            }

            // A null parse leaves the screen in edit mode with no toast and no result set.
            public void onSuccess(Object data) {
               super.onSuccess(data);
               LogisticsComment logisticsComment = (new Gson()).fromJson(data.toString(), LogisticsComment.class);
               if(logisticsComment != null) {
                  LogisticsCommentActivity.this.mLogisticsComment = logisticsComment;
                  LogisticsCommentActivity.this.displayLogisticsComment();
                  Toast.makeText(LogisticsCommentActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                  // RESULT_OK lets the calling screen know a comment was added.
                  LogisticsCommentActivity.this.setResult(RESULT_OK);
               }

            }
         };
         UserStatsPostRequest request1 = new UserStatsPostRequest(ApiHost.buildUrl("api/logistics/evaluation/add"), map, listener1);
         request1.setTag("api/logistics/evaluation/add");
         RequestManager.getInstance().sendRequest(request1);
      } else {
         Toast.makeText(this, "您还没有给出评分", Toast.LENGTH_SHORT).show();
      }
   }

   /**
    * Converts 4dp and 8dp to pixels for the label spacing, e.g. at density 2.0 to 8 and 16 px;
    * despite the names, padding becomes vertical and margin horizontal space.
    */
   public FlowItemStyle createFlowItem() {
      int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, this.getResources().getDisplayMetrics());
      int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, this.getResources().getDisplayMetrics());
      int maxWidth = this.getResources().getDimensionPixelSize(R.dimen.logistics_comment_label_max_width);
      FlowItemBuilder builder = new FlowItemBuilder(this);
      builder.type = 1;
      builder.textColorResId = R.color.selector_logistics_comment_label;
      builder.maxItemWidth = maxWidth;
      builder.background = R.drawable.selector_logistics_comment_label;
      return builder.setHorizontalSpace(margin).setVerticalSpace(padding).build();
   }

   /**
    * Each label's id is its index in reasons, the same number sent in structureds and matched
    * against a stored comment's structureds.
    */
   public void initCancelReasonLables(ArrayList<LogisticsEvaluation> reasons) {
      this.mLabels = new ArrayList();
      FlowItemStyle style = this.createFlowItem();

      for(int i = 0; i < reasons.size(); ++i) {
         FlowItem item;
         // In read-only mode labels start selected from the stored comment and are made
         // unclickable.
         if(!this.hasComment) {
            item = new FlowItem(reasons.get(i).getReason(), false, i);
         } else {
            item = new FlowItem(reasons.get(i).getReason(), this.mLogisticsComment.getStructureds().contains(i), i);
         }

         this.mLabels.add(item);
         LabelTextView labelView = this.mLogisticsCommentContainer.addItem(item, style);
         if(this.hasComment) {
            labelView.setClickable(false);
         }
      }

   }
}
