/*
 * Shows the product detail page in a WebView once ProductDetailActivity hands over its path.
 * Either order of events works: a path that arrives before the view exists is stored and loaded in
 * onCreateView, and one that arrives later loads at once. The fragment registers as the activity's
 * listener in onCreate, so the host must be a ProductDetailActivity or the cast throws
 * ClassCastException.
 */
package com.pelbedex.product_module.ui.detail_fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelbedex.product_module.R;
import com.pelbedex.product_module.ui.ProductDetailActivity;

/**
 * 详情: the product's detail page in a web view; ProductDetailActivity hands over its path once the
 * product fragment has loaded the product.
 */
public class DetailFragment extends Fragment implements ProductDetailActivity.OnPassMsgListener {

    private WebView webview;
    /**
     * Holds the last path received; it is null until the activity calls onGetProUrl.
     */
    private String proUrl;

    public static DetailFragment newInstance() {
        Bundle args = new Bundle();
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ProductDetailActivity) getActivity()).setOnPassMsgListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.product_fragment_detail, container, false);
        webview = (WebView) v.findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webview.setWebViewClient(new WebViewClient());
        // Covers a path that arrived before the view was built.
        if (proUrl != null) {
            webview.loadUrl("http://203.0.113.10" + proUrl);
        }
        return v;
    }

    @Override
    public void onGetProUrl(String proUrl) {
        this.proUrl = proUrl;
        // Null while the view is not yet created; onCreateView loads the stored path later.
        if (webview != null) {
            webview.loadUrl("http://203.0.113.10" + proUrl);
        }
    }
}
