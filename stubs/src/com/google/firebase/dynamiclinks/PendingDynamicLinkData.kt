// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData: these machines have no Firebase
// services; it holds the link the FirebaseDynamicLinks stand-in found in the intent.
package com.google.firebase.dynamiclinks

import android.net.Uri

class PendingDynamicLinkData(val link: Uri?)
