/*
 * Response with optional settings and a nullable zone list; zones has no default, so callers must
 * supply it.
 */
package ru.jaltatec.tracker.core.network.response

import ru.jaltatec.tracker.core.network.data.Settings
import ru.jaltatec.tracker.core.network.data.Zone

data class SendCoordinatesResponse(
    val settings: Settings? = null,
    val zones: List<Zone>?
) : BaseResponse()
