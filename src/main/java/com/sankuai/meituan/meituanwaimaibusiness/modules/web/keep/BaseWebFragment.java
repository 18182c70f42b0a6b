/*
 * Fragment whose view is a WebView built in code with JavaScript turned on. The url argument, if
 * present, is loaded each time the view is created.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.web.keep;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page at the "url" argument in a web view whose links stay in it; a transparent one
 * lets the screen's background show through.
 */
public class BaseWebFragment extends Fragment {
    private boolean transparent;

    /**
     * The flag takes effect only when this is called before onCreateView, because it is read while
     * the view is built. There is no way to turn it off.
     */
    public void setTransparent() {
        transparent = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load inside this view instead of handing the URL to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        if (transparent) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
        // With no arguments or no url, the page stays blank.
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
