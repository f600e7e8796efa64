/*
 * Sends debug messages to Logcat under the single fixed tag DraraTix.
 */
package com.draratix.android.sdk.utility

import android.util.Log

object DraraTixLog {

    fun d(message: String) = Log.d("DraraTix", message)
}
