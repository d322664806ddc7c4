/*
 * STAND-IN for Firebase, see com.google.firebase.FirebaseApp.
 */
package com.google.firebase.ktx

object Firebase
