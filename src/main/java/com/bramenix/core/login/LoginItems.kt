/*
 * Fixed ids for the login list rows, kept distinct so diffing tells rows apart.
 */
package com.bramenix.core.login

const val ITEM_HEADER = 10L
const val ITEM_ERROR_TEXT = 15L
const val ITEM_EMAIL_INPUT = 20L
const val ITEM_PASSWORD_INPUT = 30L
const val ITEM_LOGIN_FORGOT = 40L
const val ITEM_EXPERT_NOTE = 50L
