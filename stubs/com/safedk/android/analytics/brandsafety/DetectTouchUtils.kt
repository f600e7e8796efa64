// Stand-in for SafeDK's DetectTouchUtils: it only logs touches.
package com.safedk.android.analytics.brandsafety

import android.util.Log
import android.view.MotionEvent

object DetectTouchUtils {

    fun activityOnTouch(packageName: String, ev: MotionEvent?) = Log.d("SafeDK", "touch in $packageName: action ${ev?.action}")
}
