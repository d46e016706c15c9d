// Stand-in for Firebase Cloud Messaging: topic subscription fails (no server is reachable).
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import java.io.IOException

class FirebaseMessaging private constructor() {
    fun subscribeToTopic(topic: String): Task<Void> = Task.failure(IOException("No messaging server is reachable"))

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
