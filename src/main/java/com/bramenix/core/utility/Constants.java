/*
 * Holds shared constants: path fragments and host text, the tel: and mailto: URI scheme prefixes,
 * intent argument keys, request codes, flavor names and tab indexes.
 */
package com.bramenix.core.utility;

public class Constants {
  public static final String LOCATION_CONTACT_PROVIDER = "inquiries/new";
  public static final String LOCATION_PROFILE = "account";
  public static final String LOCATION_VIEW_CHARGES = "charges";
  public static final String LOCATION_TELEPHONE = "tel:";
  public static final String LOCATION_EMAIL = "mailto:";
  public static final String LOCATION_APPLY = "forms.zohopublic.com";
  public static final String LOCATION_CONVERSATION = "conversation";
  public static final String HTTPS = "https://";
  public static final String EXPIRED = "expired";
  /**
   * Matches the HTTP 404 Not Found status code.
   */
  public static final int NETWORK_RESPONSE_NOT_FOUND = 404;
  /**
   * The request codes 42, 41 and 43 are all distinct, so activity results can be told apart by
   * code.
   */
  public static final int ACTIVITY_RESULT_IMAGE_SELECTION = 42;

  public static final int ACTIVITY_RESULT_LOGIN_REQUEST = 41;
  public static final String ARG_URL = "url";
  public static final String ARG_TITLE = "title";
  public static final String ARG_LOGIN_TYPE = "loginType";
  public static final String TEXT_PLAIN = "text/plain";
  public static final String JAVASCRIPT_INTERFACE = "AndroidInterface";
  public static final String FLAVOR_EXPERT = "expert";
  public static final String FLAVOR_HOME = "home";
  public static final int ACTIVITY_RESULT_MESSAGE_REFRESH = 43;
  /**
   * Tab indexes run from 0 to 2 with no gaps.
   */
  public static final int MESSAGE_TAB = 0;
  public static final int SERVICE_TAB = 1;
  public static final int PROFILE_TAB = 2;

  /**
   * The private constructor stops instantiation, so members are reached only statically.
   */
  private Constants() {}
}
