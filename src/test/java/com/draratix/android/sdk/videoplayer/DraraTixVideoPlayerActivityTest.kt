/*
 * Runs the player activity under Robolectric to check five things: that it plays the URL extra,
 * finishes and logs when the URL is missing, keeps one player across recreation, reports touches,
 * and forwards lifecycle pauses and resumes. Each test builds the activity through an
 * ActivityController and reads the results from the fragment manager and the captured logs.
 */
package com.draratix.android.sdk.videoplayer

import android.content.Intent
import android.view.MotionEvent.obtain
import android.widget.VideoView
import com.draratix.android.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLog.getLogs
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class DraraTixVideoPlayerActivityTest {

    /**
     * The default URL "v" is the path that assertOnePlayer expects, and passing null leaves the
     * extra without a value.
     */
    private fun start(url: String? = "v") = Robolectric.buildActivity(
        DraraTixVideoPlayerActivity::class.java, Intent().putExtra("com.draratix.android.VIDEO_URL", url))

    /**
     * single() fails unless exactly one fragment exists, and comparing one list reports the tag,
     * container id, path and playing state together.
     */
    private fun DraraTixVideoPlayerActivity.assertOnePlayer(playing: Boolean = true) =
        supportFragmentManager.fragments.single().run {
            val video = view as VideoView
            assertEquals(listOf("VideoPlayerFragment", R.id.draratix_video_player_parent, "v", playing),
                listOf(tag, id, Shadows.shadowOf(video).videoPath, video.isPlaying))
        }

    private fun logged(message: String) = getLogs().any { it.msg == message }

    @Test
    fun playsTheUrl() = start().setup().get().assertOnePlayer()

    @Test
    fun finishesWithoutUrl() {
        assertTrue(start(null).create().get().isFinishing)
        assertTrue(logged("URL argument was not passed to DraraTixVideoPlayerActivity"))
    }

    @Test
    fun recreatedFinishesWithOnePlayer() = start().setup().recreate().get().run {
        assertTrue(isFinishing)
        assertOnePlayer()
    }

    @Test
    fun reportsAndDispatchesTouches() = start().setup().get().run {
        window.decorView.setOnTouchListener { _, _ -> true }
        // The listener consumes the event, so dispatch returns true; action 0 is ACTION_DOWN at
        // (1, 1).
        assertTrue(dispatchTouchEvent(obtain(0, 0, 0, 1f, 1f, 0)) && logged("touch in com.draratix: action 0"))
    }

    @Test
    fun forwardsPauseAndResume() = start().setup().run {
        // Each pair is a controller step and the expected playing state: nothing gives true, pause
        // gives false, resume gives true, and a pause after finish() still leaves it playing. The
        // looper is idled so queued main-thread work runs before each check.
        for ((step, playing) in listOf({ } to true, ::pause to false, ::resume to true, { get().finish(); pause() } to true)) {
            step()
            idleMainLooper()
            get().assertOnePlayer(playing)
        }
    }
}
