/*
 * Request body for TrackerApi.sendToken, holding a code, a device id and a push token.
 */
package ru.jaltatec.tracker.core.network.wrapper

data class SendTokenWrapper(
    val code: String,
    val deviceId: String,
    val token: String
)
