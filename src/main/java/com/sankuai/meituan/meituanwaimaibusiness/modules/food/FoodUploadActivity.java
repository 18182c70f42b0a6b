/*
 * Loads the picture from the url extra into a NetworkImageView with the shared image loader and
 * adds one menu item whose listener starts taking or picking a new picture. The result comes back
 * in onActivityResult, which hands the returned data to EditFoodInfoController.uploadImage with a
 * FoodUploadListener that receives the upload's outcome.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.android.volley.toolbox.NetworkImageView;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.EditFoodInfoController;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.ImageLoaders;

/**
 * Shows a food's picture (the url extra) large; the menu takes or picks another one and uploads
 * it, handing its url back.
 */
public class FoodUploadActivity extends BaseBackActionBarActivity {
    String mUrl;
    NetworkImageView mImgPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_upload);
        getSupportActionBar().setTitle("商品图片");
        mImgPic = (NetworkImageView) findViewById(R.id.img_pic);
        mUrl = getIntent().getStringExtra("url");
        mImgPic.setImageUrl(mUrl, ImageLoaders.getImageLoader());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("更换图片").setOnMenuItemClickListener(new ImagePickMenuListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; only an OK result starts an upload.
        if (resultCode == Activity.RESULT_OK) {
            showProgress("正在上传图片...");
            // When uploadImage returns false, the progress shown just above is hidden here at
            // once, because this path never reaches FoodUploadListener to hide it.
            if (!EditFoodInfoController.uploadImage(this, requestCode, data, 0, new FoodUploadListener(this))) {
                hideProgress();
            }
        }
    }
}
