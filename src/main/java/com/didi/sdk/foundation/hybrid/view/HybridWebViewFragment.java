/*
 * Shows a web page in a WebView2 that onViewCreated builds and onDestroyView releases, so the page
 * view exists only between those two calls. onViewCreated adds the view and an indicator to the
 * layout's container, installs the callback chain that ends in the inner PageLink, registers the
 * two JS bridges and loads the URL last. PageLink puts the page title into the title view and
 * sends main-frame load errors to onLoadError, which logs them. The Back callback, when enabled,
 * is tied to the view's lifecycle.
 */
package com.didi.sdk.foundation.hybrid.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.didi.onehybrid.util.WhiteCheckUtil;
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi;
import com.peltelin.driver.R;

import app.hybrid.bridge.WhiteCheckJsBridge;
import hybrid.common.WebResourceError;
import hybrid.common.WebResourceRequest;
import hybrid.fusion.FusionConstantsKt;
import hybrid.webutil.WebViewCleaner;
import indicator.WebIndicator;
import onehybrid.chain.WebChainHandler;
import webview.WebView2;

/**
 * A screen showing the page of the "webview_url" argument in the app's page view, through the web
 * callback chain, with the JS bridges; "webview_has_title_bar" shows the page title,
 * "webview_has_go_back" makes Back go back in the page's history.
 */
public class HybridWebViewFragment extends Fragment implements HybridContainer {
    public static final String KEY_URL = "webview_url";
    public static final String KEY_TITLE_BAR = "webview_has_title_bar";
    public static final String KEY_GO_BACK = "webview_has_go_back";

    private WebView2 webView;
    private TextView titleView;

    /**
     * Both flags are set true here; a fragment given arguments without them gets neither feature,
     * since a missing boolean reads as false.
     */
    public static HybridWebViewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putBoolean(KEY_TITLE_BAR, true);
        args.putBoolean(KEY_GO_BACK, true);
        HybridWebViewFragment fragment = new HybridWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hybrid_fragment_webview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null arguments become an empty Bundle: getString then gives null, so no URL is loaded,
        // and both flags read false.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ViewGroup holder = view.findViewById(R.id.hybrid_web_container);
        webView = new WebView2(requireContext());
        WebIndicator indicator = new WebIndicator(requireContext(), webView);
        indicator.setVisibility(View.GONE);
        holder.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added after the page view, so the indicator is drawn over the page's top edge.
        holder.addView(indicator, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.putExtraData(FusionConstantsKt.WHITE_CHECKER, new WhiteCheckUtil());
        WebChainsKt.buildWebChain(webView, indicator, new PageLink());
        // Both bridges are added before loadUrl, since WebView exposes an added interface only
        // from the next page load on.
        webView.addJavascriptInterface(new JsCallHandler(this), JsCallHandler.JsCallHandlerAlias);
        webView.addJavascriptInterface(new WhiteCheckJsBridge(webView, webView.getRuntimeInfo()), "whiteCheck");
        titleView = view.findViewById(R.id.hybrid_title);
        // The layout may have no title view; then the flag and the page titles are ignored.
        if (titleView != null) titleView.setVisibility(args.getBoolean(KEY_TITLE_BAR) ? View.VISIBLE : View.GONE);
        if (args.getBoolean(KEY_GO_BACK)) {
            // Bound to the view's lifecycle owner, so the callback is removed with the view and a
            // recreated view adds a fresh one.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        // Disabling first lets the re-dispatched Back reach the next callback or
                        // the Activity; left enabled, onBackPressed would call this same callback
                        // again.
                        setEnabled(false);
                        requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    }
                }
            });
        }
        String url = args.getString(KEY_URL);
        // Loaded last so the first page's callbacks already pass through the chain and the
        // bridges.
        if (url != null) webView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        WebViewCleaner.releaseFusionWebView(webView);
        // Cleared so getWebView and the Back callback see no view after release.
        webView = null;
        super.onDestroyView();
    }

    @Override
    public WebView2 getWebView() {
        return webView;
    }

    /** The page (main frame) failed to load. */
    public void onLoadError(String url, int errorCode, String description) {
        HybridSpiDepsApi.log("load error " + errorCode + " " + description + " " + url);
    }

    /** The screen's end of the chain: page title and load errors. */
    private final class PageLink extends WebChainHandler {
        @Override
        public void onReceivedTitle(WebView2 view, String title) {
            if (titleView != null) titleView.setText(title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedError(WebView2 view, int errorCode, String description, String failingUrl) {
            onLoadError(failingUrl, errorCode, description);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedRequestError(WebView2 view, WebResourceRequest request, WebResourceError error) {
            // Errors of subresources such as images are only passed on; a null description stays
            // null.
            if (request.isForMainFrame()) {
                CharSequence description = error.getDescription();
                onLoadError(request.getUrlString(), error.getErrorCode(), description == null ? null : description.toString());
            }
            super.onReceivedRequestError(view, request, error);
        }
    }
}
