// Stand-in for Google Maps' CameraUpdate: these machines have no Play services; a change of the
// GoogleMap stand-in's camera position.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition

class CameraUpdate internal constructor(internal val transform: (CameraPosition) -> CameraPosition)
