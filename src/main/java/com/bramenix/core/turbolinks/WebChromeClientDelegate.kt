/*
 * Base WebChromeClient that forwards each callback it overrides to an optional wrapped client, so
 * subclasses can override a few callbacks and let the rest fall through. When the wrapped client
 * is null, methods that return nothing do nothing, Boolean methods return false and the two
 * getters return null. Under the WebChromeClient contract, those results report the event as not
 * handled by the app.
 */
package com.bramenix.core.turbolinks

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.webkit.WebView

/**
 * A subclass that overrides a callback without calling super stops that callback from reaching the
 * delegate.
 */
abstract class WebChromeClientDelegate(private val delegate: WebChromeClient?) : WebChromeClient() {

  /**
   * The trailing ?: Unit gives each void callback a Unit result when delegate is null, which keeps
   * the expression bodies well typed.
   */
  override fun onRequestFocus(view: WebView?) = delegate?.onRequestFocus(view) ?: Unit

  /**
   * For the JavaScript dialog callbacks, false means the client did not handle the dialog, so with
   * no delegate WebView falls back to its default dialog handling.
   */
  override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean =
    delegate?.onJsAlert(view, url, message, result) ?: false

  override fun onJsPrompt(
    view: WebView?,
    url: String?,
    message: String?,
    defaultValue: String?,
    result: JsPromptResult?
  ): Boolean = delegate?.onJsPrompt(view, url, message, defaultValue, result) ?: false

  override fun onShowCustomView(view: View?, callback: CustomViewCallback?) =
    delegate?.onShowCustomView(view, callback) ?: Unit

  override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: CustomViewCallback?) =
    delegate?.onShowCustomView(view, requestedOrientation, callback) ?: Unit

  /**
   * Without a delegate, the geolocation callback is never invoked, so the page's request gets no
   * answer here.
   */
  override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) =
    delegate?.onGeolocationPermissionsShowPrompt(origin, callback) ?: Unit

  /**
   * When delegate is null, the permission request is neither granted nor denied here.
   */
  override fun onPermissionRequest(request: PermissionRequest?) = delegate?.onPermissionRequest(request) ?: Unit

  override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) =
    delegate?.onConsoleMessage(message, lineNumber, sourceID) ?: Unit

  override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean =
    delegate?.onConsoleMessage(consoleMessage) ?: false

  override fun onPermissionRequestCanceled(request: PermissionRequest?) =
    delegate?.onPermissionRequestCanceled(request) ?: Unit

  /**
   * These parameters are non-null, unlike most others here; returning false with no delegate tells
   * WebView that filePathCallback will not be invoked.
   */
  override fun onShowFileChooser(
    webView: WebView,
    filePathCallback: ValueCallback<Array<Uri>>,
    fileChooserParams: FileChooserParams
  ): Boolean =
    delegate?.onShowFileChooser(webView, filePathCallback, fileChooserParams) ?: false

  override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) =
    delegate?.onReceivedTouchIconUrl(view, url, precomposed) ?: Unit

  override fun onReceivedIcon(view: WebView?, icon: Bitmap?) = delegate?.onReceivedIcon(view, icon) ?: Unit

  override fun onExceededDatabaseQuota(
    url: String?,
    databaseIdentifier: String?,
    quota: Long,
    estimatedDatabaseSize: Long,
    totalQuota: Long,
    quotaUpdater: WebStorage.QuotaUpdater?
  ) = delegate?.onExceededDatabaseQuota(
    url,
    databaseIdentifier,
    quota,
    estimatedDatabaseSize,
    totalQuota,
    quotaUpdater
  ) ?: Unit

  override fun onReceivedTitle(view: WebView?, title: String?) = delegate?.onReceivedTitle(view, title) ?: Unit

  override fun onReachedMaxAppCacheSize(requiredStorage: Long, quota: Long, quotaUpdater: WebStorage.QuotaUpdater?) =
    delegate?.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater) ?: Unit

  override fun onProgressChanged(view: WebView?, newProgress: Int) =
    delegate?.onProgressChanged(view, newProgress) ?: Unit

  override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean =
    delegate?.onJsConfirm(view, url, message, result) ?: false

  override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) =
    delegate?.getVisitedHistory(callback) ?: Unit

  override fun onGeolocationPermissionsHidePrompt() =
    delegate?.onGeolocationPermissionsHidePrompt() ?: Unit

  /**
   * The two getters read the delegate's values through property syntax and yield null when the
   * delegate is absent.
   */
  override fun getVideoLoadingProgressView(): View? =
    delegate?.videoLoadingProgressView

  override fun getDefaultVideoPoster(): Bitmap? = delegate?.defaultVideoPoster


  override fun onJsBeforeUnload(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean =
    delegate?.onJsBeforeUnload(view, url, message, result) ?: false

  override fun onHideCustomView() = delegate?.onHideCustomView() ?: Unit

  /**
   * With no delegate, false reports that no new window was created for the request.
   */
  override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean =
    delegate?.onCreateWindow(view, isDialog, isUserGesture, resultMsg) ?: false

  override fun onCloseWindow(window: WebView?) = delegate?.onCloseWindow(window) ?: Unit

  override fun onJsTimeout(): Boolean = delegate?.onJsTimeout() ?: false
}
