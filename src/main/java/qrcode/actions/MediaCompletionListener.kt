/*
 * On playback end, resets and releases the player, then nulls the shared reference so it isn't
 * reused.
 */
package qrcode.actions

import android.media.MediaPlayer
import kotlin.jvm.internal.Ref

class MediaCompletionListener(
  val mediaPlayer: Ref.ObjectRef<MediaPlayer?>,
) : MediaPlayer.OnCompletionListener {
  override fun onCompletion(mp: MediaPlayer) {
    // Release MediaPlayer
    mp.reset()
    mp.release()
    mediaPlayer.element = null
  }
}
