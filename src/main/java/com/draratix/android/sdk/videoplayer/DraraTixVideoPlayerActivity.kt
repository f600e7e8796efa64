/*
 * Hosts a video player fragment built from a URL read from the launching intent, and closes when
 * the URL is missing or the activity is recreated from saved state. A factory holding the URL is
 * installed before super.onCreate so the fragment manager can build the player with it. Pause and
 * resume events are sent as action names to draraTixScope on a main-thread coroutine scope, which
 * onDestroy cancels.
 */
package com.draratix.android.sdk.videoplayer

import draratix.sdk.internal.ui.videoplayer.VideoPlayerFragment
import draratix.sdk.internal.ui.videoplayer.VideoPlayerFragmentFactory
import android.os.Bundle
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import com.draratix.android.R
import com.draratix.android.sdk.utility.DraraTixLog
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * An activity hosting the [VideoPlayerFragment] that plays the video URL passed in its intent.
 */
class DraraTixVideoPlayerActivity : FragmentActivity(), CoroutineScope {

    /**
     * Backs coroutineContext, so every launch here runs on the main dispatcher and is cancelled
     * together in onDestroy.
     */
    @JvmField
    val scope: CoroutineScope = MainScope()

    // The first resume follows onCreate and is not forwarded
    @JvmField
    var skipNextResume = true

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch(
            "com.draratix",
            ev
        )
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val videoUrl = intent.getStringExtra("com.draratix.android.VIDEO_URL")

        if (videoUrl == null) {
            DraraTixLog.d("URL argument was not passed to DraraTixVideoPlayerActivity")
            super.onCreate(savedInstanceState)
            finish()
            return
        }

        // Set before super.onCreate, since the fragment manager may recreate fragments there
        // through its factory.
        supportFragmentManager.fragmentFactory =
            VideoPlayerFragmentFactory(videoUrl)
        super.onCreate(savedInstanceState)

        // Don't restore things
        if (savedInstanceState != null) {
            // finish does not end onCreate, so the layout and fragment steps below still run for a
            // restored instance.
            finish()
        }

        setContentView(R.layout.draratix_video_layout)

        // The tag check keeps a second player from being added when one with this tag already
        // exists.
        if (supportFragmentManager.findFragmentByTag(VideoPlayerFragment::class.java.simpleName) == null) {
            val fragment = supportFragmentManager.fragmentFactory
                .instantiate(
                    VideoPlayerFragment::class.java.classLoader!!,
                    VideoPlayerFragment::class.java.name
                )

            supportFragmentManager.beginTransaction()
                .add(R.id.draratix_video_player_parent, fragment, VideoPlayerFragment::class.java.simpleName)
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    override fun onPause() {
        super.onPause()
        // No pause action is sent while the activity is closing.
        if (isFinishing) return

        launch {
            draraTixScope(PauseAction::class.java.simpleName)
        }
    }

    override fun onResume() {
        super.onResume()
        // With the flag starting true, the first onResume only clears it; each later resume
        // launches the resume action.
        if (skipNextResume) {
            skipNextResume = false
            return
        }

        launch {
            draraTixScope(ResumeAction::class.java.simpleName)
        }
    }
}
