// Stand-in for Google Maps' BitmapDescriptor: these machines have no Play services; it holds the
// marker icon bitmap.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(val bitmap: Bitmap)
