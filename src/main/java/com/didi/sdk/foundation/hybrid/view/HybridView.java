package com.didi.sdk.foundation.hybrid.view;

import android.content.Context;
import android.webkit.WebView;

/** A web page view with the model of the page it shows (its title). */
public class HybridView extends WebView {
    private HybridModel hybridModel;

    public HybridView(Context context) {
        super(context);
    }

    public HybridModel getHybridModel() {
        return hybridModel;
    }

    public void setHybridModel(HybridModel model) {
        hybridModel = model;
    }

    public static class HybridModel {
        private final String title;

        public HybridModel(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
