/*
 * Base for responses: a type other than Success, ignoring case, or a null type, means hasError
 * returns true.
 */
package ru.jaltatec.tracker.core.network.response

open class BaseResponse(
    val type: String? = null,
    val description: String? = null
) {
    fun hasError(): Boolean {
        return !type.equals(other = "Success", ignoreCase = true)
    }
}
