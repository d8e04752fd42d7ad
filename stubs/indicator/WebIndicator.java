/*
 * Stand-in for the web container SDK's loading bar: a horizontal ProgressBar that stays hidden
 * while its page view says no progress bar is wanted.
 */
package indicator;

import android.content.Context;
import android.widget.ProgressBar;

import webview.WebView2;

public class WebIndicator extends ProgressBar {
    private final WebView2 owner;

    public WebIndicator(Context context, WebView2 owner) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        this.owner = owner;
        setMax(100);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(owner != null && !owner.isNeedShowProgressBar() ? GONE : visibility);
    }

    public void reset() {
        setProgress(0);
    }
}
