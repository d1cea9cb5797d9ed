// Stand-in for Firebase Instance ID (FirebaseInstanceId, InstanceIdResult): Google's registration
// server cannot be reached here, so the real client never yields a token; this one issues a local
// random id and token, kept for the life of the process. Written from PushNotificationService.kt.
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

interface InstanceIdResult {
    val id: String
    val token: String
}

class FirebaseInstanceId private constructor() {
    private var current: InstanceIdResult? = null

    /** Completes with this installation's id and token, issued on first use. */
    val instanceId: Task<InstanceIdResult>
        get() = Tasks.forResult(synchronized(this) { current ?: issue().also { current = it } })

    private fun issue(): InstanceIdResult {
        val newId = random(16)
        val newToken = "$newId:${random(64)}"
        return object : InstanceIdResult {
            override val id = newId
            override val token = newToken
        }
    }

    private fun random(bytes: Int) =
        ByteArray(bytes).also(rng::nextBytes).joinToString("") { "%02x".format(it) }

    companion object {
        private val rng = SecureRandom()
        private val instances = ConcurrentHashMap<String, FirebaseInstanceId>()

        /** One per FirebaseApp; throws like the real one when the default app is not initialised. */
        @JvmStatic
        fun getInstance(): FirebaseInstanceId =
            instances.getOrPut(FirebaseApp.getInstance().name) { FirebaseInstanceId() }
    }
}
