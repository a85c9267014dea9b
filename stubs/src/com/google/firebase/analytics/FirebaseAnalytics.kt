// Stand-in for Firebase Analytics' FirebaseAnalytics: these machines have no Firebase services, so
// each logged event is written to android.util.Log (tag "FirebaseAnalytics").
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    @Suppress("DEPRECATION")
    fun logEvent(name: String, params: Bundle?) {
        val fields = if (params == null) "" else {
            params.keySet().sorted().joinToString(", ") { key -> "$key=${params.get(key)}" }
        }
        Log.i(TAG, "$name {$fields}")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
