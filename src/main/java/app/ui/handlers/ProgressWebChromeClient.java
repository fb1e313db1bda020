/*
 * Shows web page load progress on the activity's progress bar, animating the bar to each new value
 * and hiding it once loading reaches 100.
 */
package app.ui.handlers;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.util.ProgressAnimations;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.WebViewActivity;

public final class ProgressWebChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public ProgressWebChromeClient(WebViewActivity webViewActivity) {
        super();
        this.activity = webViewActivity;
    }

    public final void onProgressChanged(WebView webView, int i) {
        // Any exception, such as one from a missing progress view, is silently ignored.
        try {
            super.onProgressChanged(webView, i);
            ProgressBar progress = (ProgressBar) activity.findViewById(R.id.progress);
            ProgressAnimations.animateProgress(progress, i, 200L);
            // The bar is shown again for any value below 100, so a new page load brings it back.
            if (i >= 100) {
                progress.setVisibility(View.GONE);
            } else {
                progress.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }
}
