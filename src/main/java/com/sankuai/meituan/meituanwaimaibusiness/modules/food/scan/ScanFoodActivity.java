/*
 * Camera barcode scanner built on MipCaptureActivity. Each decoded barcode, or one typed into a
 * manual-input dialog, is sent as upcCode to api/product/getSpuByUpcCode. A ScanUpcListener built
 * with the intent's food_tag handles the reply, and network errors restart the camera. A torch
 * button switches the flash between torch and off. Its label and icon are redrawn from the
 * camera's actual flash mode, first when the surface is created and again after each toggle.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.scan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.zxing.Result;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing.MipCaptureActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing.view.ViewfinderView;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.ScanUpcListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ScanFoodActivity extends MipCaptureActivity {

    private ViewfinderView mViewfinderView;

    private TextView mTvOpenLight;
    /**
     * Package-visible so the option click listener and the dialog's dismiss listener can swap its
     * top icon.
     */
    TextView   mTvManualInput;
    private Camera     mCamera;

    /**
     * Category tag from the intent's food_tag extra, passed to every ScanUpcListener and to the
     * editor. It is null when the intent carries none.
     */
    WmProductTagVo mWmProductTagVo;

    /**
     * Builds the lookup request and hands it to RequestManager, with the given listener receiving
     * the reply. The request is tagged with this activity's toString, so requests from this
     * instance share one label.
     */
    final void handleUpcCode(String upcCode, BaseListener scanUpcListener) {
        Map<String, String> body = new HashMap<String, String>();
        body.put("upcCode", upcCode);

        // 根据条形码-获取商品信息
        Request getSpuByUpcCodeRequest = new JsonRequest<JSONObject>(ApiHost.getBaseUrl() + "api/product/" +
                "getSpuByUpcCode", JSONObject.class).addParam(body).setListener(scanUpcListener).setTag(this.toString());

        RequestManager.getInstance().sendRequest(getSpuByUpcCodeRequest);
    }

    /**
     * Inflates a new dialog on each call. The tips line starts INVISIBLE, keeping its space, and
     * only the submit listener reveals it.
     */
    final void showManualInputDialog() {
        View manualInputView = View.inflate(this, R.layout.scan_dialog_manual_input_layout, null);
        EditText etUpcCode = (EditText) manualInputView.findViewById(R.id.edit_upc_code);
        TextView tvTips = (TextView) manualInputView.findViewById(R.id.tips);
        tvTips.setVisibility(View.INVISIBLE);
        TextView cancelBtn = (TextView) manualInputView.findViewById(R.id.cancel_btn);
        TextView submitBtn = (TextView) manualInputView.findViewById(R.id.submit_btn);

        // The dismiss listener covers every way the dialog closes: cancel, a successful submit,
        // and Back.
        final Dialog manualInputDialog = new AlertDialog.Builder(this).setView(manualInputView).show();
        manualInputDialog.show();

        // 取消按钮的事件监听
        cancelBtn.setOnClickListener(new ManualInputCancelListener(this, manualInputDialog));

        // 提交按钮的事件监听
        submitBtn.setOnClickListener(new ManualInputSubmitListener(this, etUpcCode, manualInputDialog, tvTips));

        manualInputDialog.setOnDismissListener(new ManualInputDismissListener(this));
    }

    /**
     * Reads the flash mode from the camera each time and writes the opposite back. Torch becomes
     * off, and anything else becomes torch, including null when the camera reports no flash mode.
     * It returns early when no camera is open.
     */
    final void turnLight() {
        mCamera = getCameraManager().getCamera();
        if (mCamera == null) { return; }

        if ("torch".equals(mCamera.getParameters().getFlashMode())) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
        } else {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * Sets the text and icon from the camera's current flash mode rather than a stored flag, so
     * the button matches the hardware after turnLight. With no camera the button is left
     * unchanged.
     */
    final void updateOpenLightView() {
        mCamera = getCameraManager().getCamera();
        if (mCamera == null) { return; }

        if ("torch".equals(mCamera.getParameters().getFlashMode())) {
            mTvOpenLight.setText("关闭手电筒");

            Drawable drawable = getResources().getDrawable(R.drawable.ic_close_flash_light);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvOpenLight.setCompoundDrawables(null, drawable, null, null);
        } else {
            mTvOpenLight.setText("打开手电筒");

            Drawable drawable = getResources().getDrawable(R.drawable.open_flash_light);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvOpenLight.setCompoundDrawables(null, drawable, null, null);
        }
    }

    @Override public SurfaceView getSurfaceView() {
        return (SurfaceView) findViewById(R.id.capture_preview);
    }

    @Override public ViewfinderView getViewfinderView() {
        return mViewfinderView;
    }

    /**
     * Unlike the manual path, a successful reply is left entirely to the base ScanUpcListener.
     */
    @Override public void handleDecode(Result rawResult) {
        super.handleDecode(rawResult);

        // 处理条形码
        final String upcCode = rawResult.getText().toString();

        handleUpcCode(upcCode, new ScanUpcListener(ScanFoodActivity.this, upcCode, mWmProductTagVo) {
            @Override
            public void onError(VolleyError error) {
                super.onError(error);

                // 重启扫描
                restartCamera();
            }
        });
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must come before the findViewById calls below, or they return null.
        setContentView(R.layout.scan_food_activity_capture);

        mViewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

        mViewfinderView.setCameraManager(mCameraManager);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mWmProductTagVo = (WmProductTagVo) bundle.getParcelable("food_tag");
        }

        // 手电筒
        mTvOpenLight = (TextView) findViewById(R.id.light);
        mTvOpenLight.setOnClickListener(new ScanFoodOptionClickListener(this));

        // 手动输入
        mTvManualInput = (TextView) findViewById(R.id.manual_input);
        mTvManualInput.setOnClickListener(new ScanFoodOptionClickListener(this));
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_food, menu);

        MenuItem item = menu.findItem(R.id.action_edit);
        item.setOnMenuItemClickListener(new ScanFoodMenuClickListener(this));

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Draws the torch button for the first time. If no camera is open yet, updateOpenLightView
     * returns without changes.
     */
    @Override protected void onSurfaceCreated() {
        updateOpenLightView();
    }
}
