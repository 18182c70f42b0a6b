/*
 * Builds its three children in code, in a centred vertical layout. The image and the subtext stay
 * hidden until given. Each setter switches visibility: the subtext by whether it has text, and the
 * image by whether the resource id is positive.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What a list shows while it is empty: an image, a text and a smaller text below it.
 */
public class EmptyView extends LinearLayout {
    final ImageView imageView;
    final TextView textView;
    final TextView subTextView;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        // Sizes are in sp. The main text is larger and darker than the subtext.
        textView = text(context, 16, Color.DKGRAY);
        subTextView = text(context, 13, Color.GRAY);
        addView(imageView);
        addView(textView);
        addView(subTextView);
        // Hidden at start, so a view with only the main text keeps no gap for the image or the
        // subtext.
        imageView.setVisibility(GONE);
        subTextView.setVisibility(GONE);
    }

    /**
     * Shared by both texts. setTextSize reads the number as sp.
     */
    static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void setEmptyText(String text) {
        // Changes only the text. The main text's visibility is never touched.
        textView.setText(text);
    }

    /**
     * An empty text hides the line.
     */
    public void setSubEmptyText(String text) {
        subTextView.setText(text);
        subTextView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    /**
     * A resource of -1 (or 0) shows no image.
     */
    public void setEmptyTextImage(int imageRes, String text) {
        // Any value of 0 or below hides the image, not only -1.
        if (imageRes > 0) {
            imageView.setImageResource(imageRes);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
        // The text is set in both branches.
        setEmptyText(text);
    }
}
