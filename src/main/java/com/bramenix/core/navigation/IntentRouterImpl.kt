/*
 * Dispatches a link to the matching screen or system action by testing the location string against
 * a fixed series of substring and prefix checks. The branches are tried in order and the first
 * match wins. So a link containing both inbox and logout opens the inbox, and an image URL under
 * the base URL opens the image viewer instead of an internal tab.
 */
package com.bramenix.core.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.bramenix.R
import com.bramenix.core.configuration.BramenixConfiguration

class IntentRouterImpl(private val intents: Intents, private val configuration: BramenixConfiguration) : IntentRouter {

    override fun fromLocation(
        location: String,
        activity: Activity,
        ctxClass: Class<out Activity>,
        currentTitle: String?
    ) {
        when {
            // Inbox
            location.contains("inbox") -> {
                activity.startActivity(intents.getConversationsIntent(location))

                // Slide in when the inbox link points to a page.
                if(location.contains("page")) {
                    activity.overridePendingTransition(
                        android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right
                    )
                }
            }

            // EXTERNAL CONTACT FORM
            location.contains("inquiries/new") -> {
                // The contact screen closes without a title, so the current one goes along.
                activity.startActivity(intents.getContactUsIntent(location).putExtra("title", currentTitle))
                // Uses the app's own slide-up animations, unlike the inbox branch, which uses the
                // platform slide animations.
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
            }

            // EXTERNAL CUSTOMER FORMS
            location.contains("forms.zohopublic.com") -> launchExternal(activity, location)

            // MAILTO
            location.contains("mailto:") ->
                activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(location)))

            // TEL
            location.contains("tel:") ->
                activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(location)))

            // LOGOUT
            location.contains("logout") -> {
                activity.startActivity(intents.getLogoutIntent())
                activity.finish()
            }

            // Images
            // intercept IMG to instead launch native ImageView.
            (location.contains(IMAGE_REGEX)) -> {
                activity.startActivity(intents.getImageViewerIntent(location))
            }

            // INTERNAL NON-BROWSER TABS
            location.startsWith(configuration.getBaseUrl().blockingGet()) -> {
                val intent = Intent(activity, ctxClass)
                    .putExtra("url", location)
                    .putExtra("title", currentTitle)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

                activity.startActivity(intent)
            }

            // EXTERNAL
            else -> launchExternal(activity, location)
        }
    }

    /**
     * Hands the link to whichever app handles ACTION_VIEW for its URI; used both for the form host
     * and for anything no earlier branch matched.
     */
    private fun launchExternal(activity: Activity, location: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(location)))
    }
}
