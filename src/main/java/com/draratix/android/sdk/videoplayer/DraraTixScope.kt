/*
 * Pauses or resumes the hosted video by finding the player fragment under its class simple-name
 * tag and driving its VideoView.
 */
package com.draratix.android.sdk.videoplayer

import android.widget.VideoView
import androidx.fragment.app.FragmentActivity
import draratix.sdk.internal.ui.videoplayer.VideoPlayerFragment

class PauseAction

class ResumeAction

/** Forwards an action to the hosted player. */
fun FragmentActivity.draraTixScope(action: String) =
    (supportFragmentManager.findFragmentByTag(VideoPlayerFragment::class.java.simpleName)?.view as? VideoView)?.run {
        // Only the PauseAction name pauses; any other string, ResumeAction included, starts
        // playback.
        if (action == PauseAction::class.java.simpleName) pause() else start()
    }
