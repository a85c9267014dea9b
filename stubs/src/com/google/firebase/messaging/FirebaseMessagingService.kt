// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: these machines have no Firebase
// services, so no token or message ever arrives by itself; it is a plain Service whose onNewToken
// the app overrides (a test calls it directly).
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent): IBinder? = null
}
