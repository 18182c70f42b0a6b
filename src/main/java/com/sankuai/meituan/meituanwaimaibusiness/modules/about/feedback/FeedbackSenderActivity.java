package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.control.stats.StatsConstants;
import com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback.bean.FeedbackCategory;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.SyncReasonsApi;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.customview.MaxInputCountEditView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowItem;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowItemBuilder;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowItemStyle;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.SingleChooseFlowLayout;
import com.sankuai.meituan.waimai.networkdiagnostic.library.strategy.BaseStrategy;
import com.sankuai.meituan.waimai.networkdiagnostic.library.view.NetworkDiagnosticActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BootPicImageUtil;
import unnamed.FeedbackPic;
import unnamed.FeedbackPicAdapter;
import unnamed.LocalDataManager;
import unnamed.Logger;
import unnamed.NetworkDiagnosticConfig;
import unnamed.PingUtil;
import unnamed.PreferenceStore;

/**
 * Screen for sending feedback: the user picks a category chip, types text, attaches pictures and
 * submits. It also shows an unread-reply dot and opens network diagnostics.
 */
public class FeedbackSenderActivity extends BaseBackActionBarActivity {

	private static final String TAG = "FeedbackSenderActivity";
	// 2mb
	static final int MAX_PIC_SIZE = 2 * 1024 * 1024;

	Handler mHandler = new UploadPicHandler(this);

	/**
	 * Request codes for startActivityForResult, matched in onActivityResult. They must stay
	 * distinct from each other.
	 */
	private final static int AMAYA_ACTION_REQUEST_FORM_PICTURES = 0;
	private final static int AMAYA_ACTION_REQUEST_FORM_CAMERA = 1;
	/**
	 * These are a separate set from the request codes, even though the numbers 0 and 1 overlap.
	 */
	private final static int FEEDBACK_UPLOAD_PIC_SUCCESS = 0;
	private final static int FEEDBACK_UPLOAD_PIC_FAIL = 1;

	MaxInputCountEditView mEtFeedbackInput;
	EditText mEtFeedbackPhone;
	private WrapContentGridView mGvPic;
	private TextView mTvSubmit;
	private TextView text_network_dignose;

	// 我的留言按钮
	private FrameLayout mFlMyFeedback;
	// 新留言提醒
	ImageView mIvNewFeedback;

	FeedbackPopupWindow mFeedbackPicPopupWindow;

	/**
	 * -1 is never a chip index (chips use 0..size-1), so it means no category has been chosen.
	 */
	int mCurrentFeedbackType = -1;
	List<FeedbackCategory> mFeedbackCategoryList;
    private SingleChooseFlowLayout mSingleChooseFlowLayout;

    FeedbackPicAdapter mFeedbackPicAdapter;
	private String tempPath;
	Uri imageUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_list);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.feedback_send_action_bar);

		// 获取反馈分类的信息列表
		mFeedbackCategoryList = (List<FeedbackCategory>) PreferenceStore.getInstance().getList(FeedbackCategory.class);
		// A missing or empty cache triggers a fetch. The fetch is asynchronous, so on that first
		// run the chips are built when it answers.
		if (mFeedbackCategoryList == null || mFeedbackCategoryList.size() == 0) {
			SyncReasonsApi.syncReasons(this, new SyncReasonsApi.SyncReasonListener(this) {
				@Override public void onError(VolleyError error) {
					super.onError(error);
				}

				// Reloads the field from the store once the sync succeeds, and builds the chips.
				@Override public void onSuccess(JsonResponse<JSONObject> response) {
                    // 再刷新
                    mFeedbackCategoryList = (List<FeedbackCategory>) PreferenceStore.getInstance().getList(FeedbackCategory.class);
                    initFeedbackTypeView();
				}
			});
		}

		mSingleChooseFlowLayout = (SingleChooseFlowLayout) findViewById(R.id.container);
		initFeedbackTypeView();

		mEtFeedbackInput = (MaxInputCountEditView) findViewById(R.id.et_feedback_input);
        // The suffix shows the 140-character cap next to the counter.
        mEtFeedbackInput.setCountSuffix("/140");
        mEtFeedbackInput.setHint("请选择反馈类型");
		mEtFeedbackPhone = (EditText) findViewById(R.id.et_feedback_phone);
		mGvPic = (WrapContentGridView) findViewById(R.id.gv_pic);
		text_network_dignose =(TextView) findViewById(R.id.text_network_dignose);
		text_network_dignose.setOnClickListener(new NetworkDiagnoseClickListener(this));

		mFeedbackPicAdapter = new FeedbackPicAdapter(this);
		mGvPic.setAdapter(mFeedbackPicAdapter);
		mGvPic.setOnItemClickListener(new KitchenPreviewClickListener(this, (byte)0));

		mTvSubmit = (TextView) findViewById(R.id.tv_submit);
		mTvSubmit.setOnClickListener(new BusinessPreviewClickListener(this, (byte)0));

		mFlMyFeedback = (FrameLayout) findViewById(R.id.fl_my_feedback);
		// Submit, the my-feedback frame and the picture popup each get their own
		// BusinessPreviewClickListener instance.
		mFlMyFeedback.setOnClickListener(new BusinessPreviewClickListener(this, (byte)0));
		mIvNewFeedback = (ImageView) findViewById(R.id.iv_new_feedback);

		mFeedbackPicPopupWindow = new FeedbackPopupWindow(this, new BusinessPreviewClickListener(this, (byte)0));
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs in onStart, not onCreate, so the unread dot is rechecked every time the screen
		// becomes visible again.
		UserStatsPostRequest request = new UserStatsPostRequest<JSONObject>(ApiHost.getBaseUrl() + "api/feedback/v2/unread/count",  null, new CommonNetListener() {
			@Override public void onError(VolleyError error) {
				mIvNewFeedback.setVisibility(View.GONE);
			}

			// A missing "count" is treated as 0. Both an error and a zero count hide the dot.
			@Override public void onSuccess(Object response) {
				JSONObject result = (JSONObject) response;
				//"count": 1
				if (result.optInt("count", 0) > 0) {
					mIvNewFeedback.setVisibility(View.VISIBLE);
				} else {
					mIvNewFeedback.setVisibility(View.GONE);
				}
			}
		});
		request.setTag("api/feedback/v2/unread/count");
		RequestManager.getInstance().sendRequest(request);
	}

	/**
	 * Builds one chip per category. Each chip's id is its list index, so the chosen id maps
	 * straight back to mFeedbackCategoryList.
	 */
	private void initFeedbackTypeView() {
		if (mFeedbackCategoryList == null || mFeedbackCategoryList.size() == 0) {
			return;
		}
		// Converts 5dp to pixels and truncates the result. For example, density 2.0 gives 10 px
		// and density 1.5 gives 7 px.
		int horizontalSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
		int verticalSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());

		int textSize = getResources().getDimensionPixelSize(R.dimen.font_size_label_text);

		FlowItemBuilder builder = new FlowItemBuilder(this);
		builder.type = 1;
		builder.textColorResId = R.color.selector_feedback_type_label;
		builder.background = R.drawable.selector_feedback_type_label;
		builder.textSize = textSize;
		// Both spacings are 5dp, so it makes no difference which value goes to which setter.
		FlowItemStyle style = builder.setHorizontalSpace(verticalSpace).setVerticalSpace(horizontalSpace).build();
		for (int i = 0; i < mFeedbackCategoryList.size(); i ++) {
			FlowItem item = new FlowItem(mFeedbackCategoryList.get(i).name, false, i);
			mSingleChooseFlowLayout.addItem(item, style);
		}

		mSingleChooseFlowLayout.setOnItemSingleChooseListener(new FeedbackTypeChooseListener(this));

	}

	// 获取图片
	final void getPhotoFromPictures(){
		// Picks from external gallery images. The result comes back as a content Uri under request
		// code 0.
		Intent intent = new Intent("android.intent.action.PICK",android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent,AMAYA_ACTION_REQUEST_FORM_PICTURES);
	}

	// 拍照
	final void getPhotoFromCamera(){
		// The camera writes the full image to the file given in EXTRA_OUTPUT. onActivityResult
		// reads it back through tempPath, so tempPath must be set before launch.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		File file = BootPicImageUtil.getTempImageFile(); //得到图片保存路径

		tempPath = file.getAbsolutePath(); //获取图片路径，用于保存到本地

		// createNewFile throws IOException when the parent folder is missing, so the folders are
		// created first.
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(file));
		// With no camera app, the launch throws. The exception is swallowed, so the screen stays
		// as it was.
		try {
			startActivityForResult(intent, AMAYA_ACTION_REQUEST_FORM_CAMERA);
		} catch (Exception e) {
			new StringBuilder("msg: ").append(e.getMessage());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// The picked Uri is kept in imageUri for the loader with id 520. Cancels and null data are
		// ignored.
		case AMAYA_ACTION_REQUEST_FORM_PICTURES:
			if(resultCode == RESULT_OK){
				if (data != null) {
					imageUri = data.getData();
					getSupportLoaderManager().initLoader(520, null, new PictureLoaderCallbacks(this));
				}
			}
			break;
		case AMAYA_ACTION_REQUEST_FORM_CAMERA:
			if(resultCode == RESULT_OK) {
				File file = new File(tempPath);
				if(file.exists()) {
					addPic(file.getAbsolutePath());
				}else{
					Toast.makeText(this, "图片不存在或保存失败,请重试", Toast.LENGTH_SHORT).show();
				}

			}

		}
	}

	/**
	 * Expects the adapter to end with the add tile. The new picture goes just before that tile, so
	 * an empty adapter is logged and rejected.
	 */
	final void addPic(String path) {
		if (mFeedbackPicAdapter.getCount() == 0) {
			StringBuilder sb = new StringBuilder();
			sb.append("addPic fail ----> mFeedbackPicAdapter.getCount() = ").
					append(mFeedbackPicAdapter.getCount());
			Logger.log(TAG, sb.toString());
			return;
		}
		FeedbackPic bizPicDataX = new FeedbackPic();
		bizPicDataX.type = FeedbackPicAdapter.TYPE_PIC;
		bizPicDataX.path = path;
		mFeedbackPicAdapter.addItem(mFeedbackPicAdapter.getCount() - 1, bizPicDataX);
		// This caps the grid at four pictures. For example, 3 pictures + add tile = 4 items;
		// adding one makes 5 > 4, so the add tile is removed.
		if (mFeedbackPicAdapter.getCount() > 4) {
			// 移除添加图片的item
			for (int i = 0; i < mFeedbackPicAdapter.getCount(); i ++) {
				if (((FeedbackPic) mFeedbackPicAdapter.getItem(i)).type == FeedbackPicAdapter.TYPE_ADD) {
					mFeedbackPicAdapter.removeItem(i);
					break;
				}
			}
		}
		// Each picture starts uploading as soon as it is added, on its own thread.
		uploadPic(bizPicDataX);
	}

	// 上传图片
	private void uploadPic(FeedbackPic bizPicDataX) {
		new UploadPicThread(this, bizPicDataX).start();
	}

	/**
	 * Diagnostic step that pings the app's API, web and customer-service hosts plus fixed service
	 * domains.
	 */
	public static class CustomStrategy extends BaseStrategy {

		public CustomStrategy(Context context) {
			super(context);
		}

		@Override
		public String getName() {
			return "ping商家端域名";
		}

		@Override
		protected void onDiagnose() {
			try {
				// The HashSet drops duplicate hosts, but ping order is not fixed. Any exception
				// stops the remaining pings.
				Set<String> addresses = new HashSet<String>();
				addresses.add(Uri.parse(ApiHost.getBaseUrl()).getHost());
				addresses.add(Uri.parse(ApiHost.getWebHost()).getHost());
                addresses.add(Uri.parse(ApiHost.getCustomerServiceUrl()).getHost());
				addresses.add("i.service.example");
				addresses.add("rp.service.example");
				addresses.add("shop.service.example");
				addresses.add("stats.partner.example");
				addresses.add("p0.service.example");
				addresses.add("p1.service.example");
				addresses.add("college.service.example");
				for (String domain : addresses) {
					String result = PingUtil.ping(domain);
					publishResult("ping-" + domain, result);
					Logger.log("Ping domain: " + domain + ", with result: " + result);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fills the static diagnostic config, then opens the diagnostic screen.
	 */
	final void openNetworkDiagnostic() {
		JSONObject customerConfig = new JSONObject();
		try {
			customerConfig.put("accID", LocalDataManager.getInstance().get("acctId"));
			customerConfig.put("wmPoiId", LocalDataManager.getInstance().get("wmPoiId"));
			customerConfig.put("appVersion", StatsConstants.appVersion);
			customerConfig.put("dType", StatsConstants.deviceType);
			customerConfig.put("dVersion", StatsConstants.deviceVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetworkDiagnosticConfig.setLogger(new DiagnosticLogger(this));
		// The strategy is passed as a Class, not an instance. CustomStrategy is a static nested
		// class, so it can be created without an activity.
		NetworkDiagnosticConfig.setCustomStrategy(CustomStrategy.class, null);
		NetworkDiagnosticConfig.setCustomerConfig(customerConfig.toString());
		Intent intent = new Intent(FeedbackSenderActivity.this, NetworkDiagnosticActivity.class);
		startActivity(intent);
	}
}
