/*
 * Shows one image full screen with a close control. onCreate first sets a placeholder drawable
 * chosen by the boolean extra feedback. Then, if a non-empty path extra is given, it loads that
 * local file into the same view through DisplayUtils, passing the screen width and height.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import unnamed.DisplayUtils;

public class ImageZoomActivity extends Activity {
    private View closeView;
    private ImageView imageView;
    
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        closeView = findViewById(R.id.img_back);
        closeView.setOnClickListener(new CloseClickListener(this));
        imageView = (ImageView) findViewById(R.id.image);
        // With no extras at all, the image view keeps whatever the layout gives it. feedback
        // defaults to false, which picks the second placeholder.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String path = bundle.getString("path");
            boolean feedback = bundle.getBoolean("feedback", false);
            if (feedback) {
                imageView.setImageResource(R.drawable.par_spxy_khdormr);
            }else {
                imageView.setImageResource(R.drawable.loading_default_image_float);
            }
            if (!TextUtils.isEmpty(path)) {
                DisplayUtils.loadImage(this, imageView, "file://" + path, DisplayUtils.getScreenWidth(this), DisplayUtils.getScreenHeight(this));
            }
        }
    }
}
