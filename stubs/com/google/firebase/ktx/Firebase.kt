// Stand-in for Firebase's Kotlin entry point (firebase-common-ktx, not served here): the receiver
// of the product extensions such as Firebase.storage.
package com.google.firebase.ktx

object Firebase
