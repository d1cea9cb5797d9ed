// Stand-in for com.evberio.turbolinks.TurbolinksSession: not served by any registry here; written from the app's callers.
package com.evberio.turbolinks;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

/**
 * Owns one WebView. A visit is a full load (cold boot) until the bridge reports Turbolinks ready,
 * then a JavaScript visit. Page events reach the adapter on the main thread.
 */
public class TurbolinksSession {
    static final String JS_INTERFACE = "TurbolinksNative";
    private static final String TAG = "TurbolinksSession";
    private static final long OVERRIDE_INTERVAL_MS = 500;
    private static boolean debugLogging;
    private static TurbolinksSession defaultInstance;

    // Package-private: read and written by TurbolinksSessionExt.kt and the app's WebViewClient.
    boolean coldBootInProgress;
    boolean bridgeInjectionInProgress;
    TurbolinksAdapter turbolinksAdapter;
    long previousOverrideTime;

    private final WebView webView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private boolean screenshotsEnabled = true;
    private Activity activity;
    private TurbolinksView view;

    private TurbolinksSession(Context context) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new Bridge(), JS_INTERFACE);
        webView.setWebViewClient(new Client());
    }

    public static TurbolinksSession getNew(Context context) {
        return new TurbolinksSession(context);
    }

    public static TurbolinksSession getDefault(Context context) {
        if (defaultInstance == null) defaultInstance = getNew(context.getApplicationContext());
        return defaultInstance;
    }

    public static void resetDefault() {
        defaultInstance = null;
    }

    public static void setDebugLoggingEnabled(boolean enabled) {
        debugLogging = enabled;
    }

    static void log(String message) {
        if (debugLogging) Log.d(TAG, message);
    }

    public WebView getWebView() {
        return webView;
    }

    public TurbolinksSession activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public TurbolinksSession adapter(TurbolinksAdapter adapter) {
        this.turbolinksAdapter = adapter;
        return this;
    }

    /** Moves the WebView into the given view. */
    public TurbolinksSession view(TurbolinksView view) {
        this.view = view;
        view.attachWebView(webView, screenshotsEnabled);
        return this;
    }

    /** Whether the view the WebView leaves keeps a screenshot of it. */
    public void setScreenshotsEnabled(boolean enabled) {
        screenshotsEnabled = enabled;
    }

    public boolean turbolinksIsReady() {
        return ready;
    }

    public void visit(String location) {
        visitLocationWithAction(location, "advance");
    }

    public void visitLocationWithAction(String location, String action) {
        if (ready && !coldBootInProgress) {
            log("Visit (" + action + "): " + location);
            runJavascriptRaw("webView.visitLocationWithAction(" + JSONObject.quote(location) + ", "
                    + JSONObject.quote(action) + ");");
        } else {
            log("Cold boot: " + location);
            ready = false;
            coldBootInProgress = true;
            bridgeInjectionInProgress = false;
            webView.loadUrl(location);
        }
    }

    public void runJavascriptRaw(String script) {
        webView.evaluateJavascript(script, null);
    }

    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    /** The next visit loads its page in full and injects the bridge again. */
    public void resetToColdBoot() {
        ready = false;
        coldBootInProgress = false;
        bridgeInjectionInProgress = false;
    }

    /** Hands a visit the page proposed to the adapter. */
    public void visitProposedToLocationWithAction(String location, String action) {
        log("Visit proposed (" + action + "): " + location);
        post(() -> turbolinksAdapter.visitProposedToLocationWithAction(location, action));
    }

    /** Called with the bridge script's result: the cold boot is over and the page is loaded. */
    void bridgeInjected(boolean turbolinksReady) {
        log("Bridge injected, Turbolinks ready: " + turbolinksReady);
        ready = turbolinksReady;
        coldBootInProgress = false;
        bridgeInjectionInProgress = false;
        post(() -> turbolinksAdapter.visitCompleted());
    }

    /** Runs on the main thread while an adapter is set and the bound activity is not finishing. */
    private void post(Runnable event) {
        handler.post(() -> {
            if (turbolinksAdapter != null && (activity == null || !activity.isFinishing())) event.run();
        });
    }

    /** Called by the bridge script on a WebView thread. */
    final class Bridge {
        @JavascriptInterface
        public void visitProposedToLocationWithAction(String location, String action) {
            TurbolinksSession.this.visitProposedToLocationWithAction(location, action);
        }

        @JavascriptInterface
        public void visitCompleted() {
            post(() -> turbolinksAdapter.visitCompleted());
        }

        @JavascriptInterface
        public void pageInvalidated() {
            post(() -> {
                resetToColdBoot();
                turbolinksAdapter.pageInvalidated();
            });
        }

        @JavascriptInterface
        public void requestFailedWithStatusCode(int statusCode) {
            post(() -> turbolinksAdapter.requestFailedWithStatusCode(statusCode));
        }
    }

    /** Used until the app sets its own client; drives the same flags. */
    private final class Client extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            ready = false;
            coldBootInProgress = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (coldBootInProgress && !bridgeInjectionInProgress) {
                bridgeInjectionInProgress = true;
                TurbolinksHelper.injectTurbolinksBridge(TurbolinksSession.this, view.getContext(), view);
                post(() -> turbolinksAdapter.onPageFinished());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!ready || coldBootInProgress) return false;
            long now = System.currentTimeMillis();
            if (now - previousOverrideTime > OVERRIDE_INTERVAL_MS) {
                previousOverrideTime = now;
                visitProposedToLocationWithAction(url, "advance");
            }
            return true;
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            resetToColdBoot();
            post(() -> turbolinksAdapter.onReceivedError(errorCode));
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
            if (!request.isForMainFrame()) return;
            resetToColdBoot();
            post(() -> turbolinksAdapter.onReceivedError(response.getStatusCode()));
        }
    }
}
