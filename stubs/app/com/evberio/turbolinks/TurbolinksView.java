// Stand-in for com.evberio.turbolinks.TurbolinksView: not served by any registry here; written from the app's callers.
package com.evberio.turbolinks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Hosts the session's WebView; a view the WebView leaves may keep a screenshot of it. */
public class TurbolinksView extends FrameLayout {
    private ImageView screenshot;

    public TurbolinksView(Context context) {
        super(context);
    }

    public TurbolinksView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void attachWebView(WebView webView, boolean screenshots) {
        ViewParent parent = webView.getParent();
        if (parent == this) return;
        if (parent instanceof TurbolinksView) ((TurbolinksView) parent).detachWebView(webView, screenshots);
        else if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(webView);
        if (screenshot != null) removeView(screenshot);
        screenshot = null;
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void detachWebView(WebView webView, boolean keepScreenshot) {
        if (keepScreenshot && webView.getWidth() > 0 && webView.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
            webView.draw(new Canvas(bitmap));
            screenshot = new ImageView(getContext());
            screenshot.setImageBitmap(bitmap);
            addView(screenshot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        removeView(webView);
    }
}
