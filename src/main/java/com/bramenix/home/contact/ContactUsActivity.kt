/*
 * Shows a web page in a Turbolinks session, titled from the intent's "title" extra and loaded from
 * its "url" extra, and closes at once if either is missing. Any visit the page proposes counts as
 * a sent message: a toast shows and the activity finishes. The other adapter callbacks are empty.
 */
package com.bramenix.home.contact

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.evberio.turbolinks.TurbolinksAdapter
import com.evberio.turbolinks.TurbolinksSession
import com.evberio.turbolinks.TurbolinksView
import com.bramenix.R
import com.bramenix.core.api.UserAgent

class ContactUsActivity : AppCompatActivity(), TurbolinksAdapter{

    private val title
        get() = intent?.getStringExtra("title")

    private val location
        get() = intent?.getStringExtra("url")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)



      // Each getter re-reads the intent; returning from the run block ends onCreate after finish,
      // so no session starts.
      val title = this.title?: run {
            finish()
            return
        }

        val location = this.location?:run {
            finish()
            return
        }

        findViewById<TextView>(com.bramenix.consumer.R.id.toolbar_title)?.text = title

        val session = TurbolinksSession.getNew(this)
        TurbolinksSession.setDebugLoggingEnabled(true)
        val turbolinksView = findViewById<TurbolinksView>(R.id.turbolinks_view)


        // The user agent and file access are set on the session's web view before the visit below.
        val webView = session.webView
        webView.settings.userAgentString = UserAgent.default
        webView.settings.allowFileAccess = true



        session
                .activity(this)
                .adapter(this)
                .view(turbolinksView)
                .visit(location)

    }

    override fun pageInvalidated() {

    }

    override fun visitCompleted() {

    }

    override fun onReceivedError(errorCode: Int) {

    }

    /**
     * The proposed location is never visited, whatever its action; the proposal is taken as a sent
     * message.
     */
    override fun visitProposedToLocationWithAction(location: String, action: String) {
        Toast.makeText(this,R.string.toast_message_sent,Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun requestFailedWithStatusCode(statusCode: Int) {

    }

    override fun onPageFinished() {

    }



}
