/*
 * Shows one remote image full screen. The URL arrives as the "url" intent extra and is loaded
 * through the shared ImageLoaders loader, and the back view gets a LogisticsPreviewClickListener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.ImageLoaders;

public class NetImagePreviewActivity extends Activity {
    private NetworkImageView previewImage;
    private View closeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_image_preview);
        closeView = findViewById(R.id.img_back);
        closeView.setOnClickListener(new LogisticsPreviewClickListener(this));
        // getExtras() returns null when the launching intent carries no extras, which would throw
        // here, so callers must always supply "url".
        String url = getIntent().getExtras().getString("url");
        previewImage = (NetworkImageView) findViewById(R.id.image);
        previewImage.setImageUrl(url, ImageLoaders.getImageLoader());
    }
}
