// Stand-in for Google Maps' BitmapDescriptorFactory: these machines have no Play services; wraps a
// bitmap in a BitmapDescriptor.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

object BitmapDescriptorFactory {

    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(image)
}
