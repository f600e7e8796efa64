/*
 * Plays a URL in a VideoView fragment, and the factory passes that URL whenever the fragment
 * manager builds the fragment by class name.
 */
package draratix.sdk.internal.ui.videoplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/** Plays [videoUrl] in a [VideoView]. */
class VideoPlayerFragment(private val videoUrl: String) : Fragment() {

    /**
     * The VideoView is the fragment's whole view and starts playing as soon as it is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        VideoView(context).apply { setVideoPath(videoUrl); start() }
}

class VideoPlayerFragmentFactory(private val videoUrl: String) : FragmentFactory() {

    /**
     * Matches the fully qualified name; any other class falls back to the default factory.
     */
    override fun instantiate(classLoader: ClassLoader, className: String) =
        if (className == VideoPlayerFragment::class.java.name) VideoPlayerFragment(videoUrl)
        else super.instantiate(classLoader, className)
}
