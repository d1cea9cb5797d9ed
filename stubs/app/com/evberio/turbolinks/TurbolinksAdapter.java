// Stand-in for com.evberio.turbolinks.TurbolinksAdapter: not served by any registry here; written from the app's callers.
package com.evberio.turbolinks;

/** Receives a session's page events, always on the main thread. */
public interface TurbolinksAdapter {
    void onPageFinished();

    void onReceivedError(int errorCode);

    void pageInvalidated();

    void requestFailedWithStatusCode(int statusCode);

    void visitCompleted();

    void visitProposedToLocationWithAction(String location, String action);
}
