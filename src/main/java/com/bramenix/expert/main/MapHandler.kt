/*
 * Builds one address string from the first address line, locality, admin area and postal code,
 * encodes it as the query of a geo URI, and starts an ACTION_VIEW intent for a map app.
 */
package com.bramenix.expert.main

import android.content.Context
import android.content.Intent
import android.location.Address
import android.net.Uri

object MapHandler {

    fun openMaps(
        address: Address,
        context: Context
    ) {
        val strAddress =
            "${address.getAddressLine(0)}, ${address.locality}, ${address.adminArea} ${address.postalCode}"
        // In a geo URI, coordinates 0,0 together with q ask the map app to search for the query
        // text.
        val gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(strAddress))
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        context.startActivity(mapIntent)
    }

}
