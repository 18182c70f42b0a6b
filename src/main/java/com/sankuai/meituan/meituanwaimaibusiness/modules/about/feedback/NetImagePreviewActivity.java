package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.ImageLoaders;

/**
 * Shows one remote image. The "url" extra is required: without any extras, getExtras() returns
 * null and onCreate fails.
 */
public class NetImagePreviewActivity extends Activity {
    private NetworkImageView previewImage;
    private View closeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903125);
        closeView = findViewById(2131493152);
        closeView.setOnClickListener(new LogisticsPreviewClickListener(this));
        String url = getIntent().getExtras().getString("url");
        previewImage = (NetworkImageView) findViewById(2131493227);
        previewImage.setImageUrl(url, ImageLoaders.getImageLoader());
    }
}
