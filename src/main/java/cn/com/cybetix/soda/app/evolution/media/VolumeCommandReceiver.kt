/*
 * Handles the custom volume command on the player side, applying the value from the extras to the
 * player's audio component.
 */
package cn.com.cybetix.soda.app.evolution.media

import android.os.Bundle
import android.os.ResultReceiver
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

internal class VolumeCommandReceiver : MediaSessionConnector.CommandReceiver {
    override fun onCommand(player: Player?, controlDispatcher: ControlDispatcher?, command: String?, extras: Bundle?, cb: ResultReceiver?): Boolean {
        if (command == "command_volume") {
            extras?.let {
                val value = it.getFloat("extra_volume_value")
                // Zero is applied at once; other values apply only as a small rise, e.g. 0.5 over
                // a current 0.3 applies, while 0.7 over 0.3 is ignored.
                if (value == 0f) {
                    player?.audioComponent?.setVolume(value)
                } else player?.audioComponent?.let { audioComponent ->
                    val cur = audioComponent.volume
                    if (value > cur && value - cur < 0.3) { // 仅小幅调高音量
                        player.audioComponent?.setVolume(value)
                    }
                } ?: player?.audioComponent?.setVolume(value)
            }
            // The command is claimed even when extras are null and nothing changes.
            return true
        }
        return false
    }
}
