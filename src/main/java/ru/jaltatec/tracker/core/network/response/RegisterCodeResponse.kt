/*
 * Response holding an optional zone list plus the inherited status fields.
 */
package ru.jaltatec.tracker.core.network.response

import ru.jaltatec.tracker.core.network.data.Zone

data class RegisterCodeResponse(
    val zones: List<Zone>? = null
) : BaseResponse()
