// Stand-in for Firebase's Kotlin entry object com.google.firebase.ktx.Firebase: these machines have
// no Firebase services; it only anchors extension properties such as Firebase.dynamicLinks.
package com.google.firebase.ktx

object Firebase
