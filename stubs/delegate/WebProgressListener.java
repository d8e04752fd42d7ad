/* Stand-in for the web container SDK's page-progress listener, kept on WebView2 under "webDelegate". */
package delegate;

import webview.WebView2;

public interface WebProgressListener {
    void onProgressStart();

    void onProgressEnd(WebView2 view);
}
