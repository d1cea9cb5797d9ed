/*
 * Shows a web page in a WebView, taking its address from the "location" argument. create attaches
 * the argument bundle, and onViewCreated reads it after the layout is inflated. A fragment made
 * without that string therefore fails once its view exists.
 */
package com.bramenix.expert.demo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.bramenix.R

class WebViewFragment : Fragment() {

    private val toolbar = ToolbarFragment(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webview = requireView().findViewById<WebView>(R.id.webview)
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing
        // URLs to another app.
        webview.webViewClient = WebViewClient()
        requireView().findViewById<WebView>(R.id.webview).loadUrl(arguments?.getString(LOCATION)
            ?: throw IllegalArgumentException("Required value was null."))
    }

    companion object {
        const val LOCATION = "location"

        fun create(args: Bundle): WebViewFragment {
            val fragment = WebViewFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
