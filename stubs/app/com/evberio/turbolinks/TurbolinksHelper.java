// Stand-in for com.evberio.turbolinks.TurbolinksHelper: not served by any registry here; written from the app's callers.
package com.evberio.turbolinks;

import android.content.Context;
import android.webkit.WebView;

public final class TurbolinksHelper {
    /**
     * Defines window.webView (so a second injection is skipped), routes the page's proposed visits
     * and invalidations to the native interface, reports loads and failed requests, and evaluates to
     * whether Turbolinks runs on the page.
     */
    static final String BRIDGE = "(function() {\n"
            + "  if (window.webView) return window.webView.ready;\n"
            + "  var n = window." + TurbolinksSession.JS_INTERFACE + ", T = window.Turbolinks;\n"
            + "  var a = T && T.controller && T.controller.adapter, own = false;\n"
            + "  window.webView = { ready: !!a, visitLocationWithAction: function(l, act) {\n"
            + "    own = true; try { T.visit(l, { action: act }); } finally { own = false; } } };\n"
            + "  if (!a) return false;\n"
            + "  var propose = a.visitProposedToLocationWithAction;\n"
            + "  a.visitProposedToLocationWithAction = function(l, act) {\n"
            + "    if (own) return propose.apply(a, arguments);\n"
            + "    n.visitProposedToLocationWithAction(String(l), act); };\n"
            + "  function tap(name, f) { var o = a[name]; a[name] = function() { f.apply(null, arguments); return o.apply(a, arguments); }; }\n"
            + "  tap('pageInvalidated', function() { n.pageInvalidated(); });\n"
            + "  tap('visitRequestFailedWithStatusCode', function(v, s) { n.requestFailedWithStatusCode(s); });\n"
            + "  document.addEventListener('turbolinks:load', function() { n.visitCompleted(); });\n"
            + "  return true;\n"
            + "})();";

    private TurbolinksHelper() {
    }

    /** Evaluates the bridge; its result ends the session's cold boot and bridge injection. */
    public static void injectTurbolinksBridge(TurbolinksSession session, Context context, WebView webView) {
        TurbolinksSession.log("Injecting bridge into " + webView.getUrl());
        webView.evaluateJavascript(BRIDGE, result -> session.bridgeInjected(Boolean.parseBoolean(result)));
    }
}
