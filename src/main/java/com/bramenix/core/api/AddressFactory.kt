/*
 * Turns a JSON object with street, city, state and zip strings into an Android Address tagged with
 * the US locale.
 */
package com.bramenix.core.api

import android.location.Address
import org.json.JSONObject
import java.util.Locale

object AddressFactory {

    fun getAddress(addressJson: String): Address {
        val address = Address(Locale.US)
        // Malformed JSON or any missing key throws JSONException, which
        // BramenixJavaScriptInterface catches.
        val jo = JSONObject(addressJson)

        val street = jo.getString(JSON_STREET)
        val city = jo.getString(JSON_CITY)
        val state = jo.getString(JSON_STATE)
        val zip = jo.getString(JSON_ZIP)

        address.setAddressLine(0, street)
        address.locality = city
        address.adminArea = state
        address.postalCode = zip
        return address
    }

    private const val JSON_STREET = "street"
    private const val JSON_CITY = "city"
    private const val JSON_STATE = "state"
    private const val JSON_ZIP = "zip"
}
