/*
 * Builds the server URLs the app loads or calls, rooted at the base URL held by
 * BramenixConfiguration. Except for messagesUrl given a path containing inbox, each method reads
 * the base URL again through blockingGet, so the caller waits for configuration and sees a changed
 * base URL on its next call. Methods used with okhttp return HttpUrl built from HttpUrl.Builder,
 * while the others return Strings built with android Uri.Builder. The isExpert and isHome build
 * flags choose the path segments for the login, inbox and message pages.
 */
package com.bramenix.core.api;

import android.net.Uri;

import com.bramenix.BuildConfigKt;
import com.bramenix.core.configuration.BramenixConfiguration;

import javax.inject.Inject;

import okhttp3.HttpUrl;

public class Endpoints {
  public static final String PARAM_CONTEXT = "context";
  public static final String PARAM_EXPERT_CONTEXT = "expert";
  public static final String PARAM_HOMEOWNER_CONTEXT = "homeowner";
  public static final String PARAM_AUTH_TOKEN = "auth_token";
  public static final String PARAM_NOTIFICATION_TOKEN = "notification_token[token]";
  public static final String PARAM_NOTIFICATION_TOKEN_PLATFORM = "notification_token[platform]";
  public static final String PARAM_ANDROID_PLATFORM = "android";
  public static final String PATH_LOGIN_HOME = "login";
  public static final String PATH_INBOX = "inbox";
  public static final String PATH_LOGOUT = "logout";
  private static final String PATH_LOGIN_EXPERT = "expert-login";
  private static final String PATH_JOBS = "jobs";
  private static final String PATH_CONVERSATIONS = "conversations";
  private static final String PATH_ACCOUNT = "account";
  private static final String PATH_EDIT = "edit";
  private static final String PATH_ERROR = "error";
  private static final String PATH_FORGOT = "passwords/new";
  private static final String PATH_SIGN_UP = "signup";
  private static final String PATH_AUTH = "auth";
  private static final String PATH_NOTIFICATION_TOKENS = "notification_tokens";
  private final BramenixConfiguration bramenixConfiguration;

  @Inject
  public Endpoints(BramenixConfiguration bramenixConfiguration) {
    this.bramenixConfiguration = bramenixConfiguration;
  }

  /**
   * addPathSegments splits on slashes; with the single segment auth it gives base/auth.
   */
  HttpUrl authorizationUrl() {
    return baseUrl().addPathSegments(PATH_AUTH).build();
  }

  public HttpUrl notificationsUrl() {
    return baseUrl().addPathSegment(PATH_NOTIFICATION_TOKENS).build();
  }

  public HttpUrl servicesUrl() {
    return baseUrl().build();
  }

  /**
   * Any path containing inbox anywhere, such as a full URL, is parsed as-is, and HttpUrl.get
   * throws IllegalArgumentException if it is not an absolute http or https URL. A null path or any
   * other path builds base/inbox, or base/inbox/jobs in expert builds.
   */
  public HttpUrl messagesUrl(String path) {
    if (path != null && path.contains(PATH_INBOX)) {
      return HttpUrl.get(path);
    } else {
      HttpUrl.Builder builder = baseUrl().addPathSegment(PATH_INBOX);
      if (BuildConfigKt.isExpert()) {
        builder.addPathSegment(PATH_JOBS);
      }
      return builder.build();
    }
  }

  public String loginUrl() {
    if (BuildConfigKt.isHome()) {
      return baseUrl().addPathSegment(PATH_LOGIN_HOME).build().toString();
    } else {
      return baseUrl().addPathSegment(PATH_LOGIN_EXPERT).build().toString();
    }
  }

  public String homeSignUpUrl() {
    return baseUrl().addPathSegment(PATH_SIGN_UP).build().toString();
  }

  /**
   * appendPath encodes path as a single segment, so slashes in it are escaped rather than split.
   * For example, path 42 gives base/jobs/42 in expert builds and base/conversations/42 otherwise.
   */
  public String messageUrl(String path) {
    Uri.Builder builder = builder();
    if (BuildConfigKt.isExpert()) {
      builder.appendPath(PATH_JOBS);
    } else {
      builder.appendPath(PATH_CONVERSATIONS);
    }
    builder.appendPath(path);
    return builder.build().toString();
  }

  public String profileUrl() {
    return builder().appendPath(PATH_ACCOUNT).appendPath(PATH_EDIT).build().toString();
  }

  public String logoutUrl() {
    return builder().appendPath(PATH_LOGOUT).build().toString();
  }

  public String errorUrl() {
    return builder().appendPath(PATH_ERROR).build().toString();
  }

  /**
   * addPathSegments splits passwords/new into two segments, giving base/passwords/new.
   */
  public String forgotUrl() {
    return baseUrl().addPathSegments(PATH_FORGOT).build().toString();
  }

  /**
   * HttpUrl.get throws IllegalArgumentException when the configured base URL is not a valid http
   * or https URL, so every HttpUrl-based method fails the same way.
   */
  private HttpUrl.Builder baseUrl() {
    return HttpUrl.get(bramenixConfiguration.getBaseUrl().blockingGet()).newBuilder();
  }

  /**
   * Uri.parse does not validate its input, so a malformed base URL produces a malformed string
   * here instead of an exception.
   */
  private Uri.Builder builder() {
    return Uri.parse(bramenixConfiguration.getBaseUrl().blockingGet()).buildUpon();
  }
}
