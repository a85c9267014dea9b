// Stand-in for Yandex AppMetrica's YandexMetrica: these machines have no AppMetrica service, so each
// reported event is written to android.util.Log (tag "YandexMetrica").
package com.yandex.metrica

import android.util.Log

object YandexMetrica {
    private const val TAG = "YandexMetrica"

    @JvmStatic
    fun reportEvent(eventName: String, attributes: Map<String, Any>) {
        val fields = attributes.entries.sortedBy { it.key }.joinToString(", ") { "${it.key}=${it.value}" }
        Log.i(TAG, "$eventName {$fields}")
    }
}
