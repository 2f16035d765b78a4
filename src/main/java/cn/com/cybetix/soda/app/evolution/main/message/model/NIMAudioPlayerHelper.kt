/*
 * Plays the audio attachments of NIM messages through one reused AudioPlayer, moving through a
 * queue and switching between earpiece and speaker streams as the proximity sensor reports.
 * playList fills the queue, and play either starts a local file or downloads the attachment and
 * calls itself again. Completion and failed downloads call playNext to reach the next queued
 * message. The activity's lifecycle drives sensor registration and stopping, and onCreate must run
 * before onPause or onResume because both read the lateinit sensorEventListener.
 */
package cn.com.cybetix.soda.app.evolution.main.message.model

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.File

class NIMAudioPlayerHelper(private val activity: AppCompatActivity) : LifecycleObserver {
    /**
     * onPlayStarted can fire repeatedly for one message, from onPrepared and from every onPlaying
     * callback, so implementations should tolerate repeats.
     */
    interface PlaybackListener {
        fun onPlayStarted(message: IMMessage?)
        fun onPlayStopped(message: IMMessage?)
    }

    private var audioPlayer: AudioPlayer? = null
    /**
     * Passed to every start call. It begins on the voice call stream until the sensor reports a
     * change.
     */
    private var streamType = AudioManager.STREAM_VOICE_CALL
    private var downloadFuture: AbortableFuture<*>? = null
    private var playingMessage: IMMessage? = null
    /**
     * currentMessage is the message last handed to start. playingMessage only takes that value in
     * onPrepared, so the two differ until the player is prepared.
     */
    private var currentMessage: IMMessage? = null
    /**
     * Holds the position captured when the stream switches mid-playback. It is applied once in
     * onPrepared and then reset to 0.
     */
    private var seekPosition = 0L
    private var sensorManager: SensorManager? = null
    private lateinit var sensorEventListener: SensorEventListener
    private var proximitySensor: Sensor? = null
    /**
     * Queue used by playNext, which finds positions with indexOf, so matching depends on IMMessage
     * equality.
     */
    private val messageList: ArrayList<IMMessage> by lazy { arrayListOf() }
    var listener: PlaybackListener? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    companion object UnreadAudioChecker {
        /**
         * True only for incoming audio whose attachment has finished transferring and whose status
         * is not yet read.
         */
        private fun isUnreadAudio(message: IMMessage): Boolean {
            return message.msgType == MsgTypeEnum.audio &&
                message.direct == MsgDirectionEnum.In &&
                message.attachStatus == AttachStatusEnum.transferred &&
                message.status != MsgStatusEnum.read
        }
    }

    private fun applyStreamType(newType: Int) {
        // Before the first play creates a player, this does nothing and streamType keeps its old
        // value.
        audioPlayer?.let { player ->
            streamType = newType
            if (player.isPlaying) {
                seekPosition = player.currentPosition.toLong()
                // Restarting with the new stream begins from the start of the file, so the saved
                // seekPosition is restored in onPrepared.
                player.start(newType)
            }
        }
    }

    fun getActivePlayingMessage(): IMMessage? {
        // Returns null once playback stops or completes, even though playingMessage still holds
        // the last message.
        return if (audioPlayer?.isPlaying == true) playingMessage else null
    }

    fun play(message: IMMessage) {
        val audioMsg = message.takeIf { it.msgType == MsgTypeEnum.audio && it.attachment is AudioAttachment }
        // A non-audio message or a missing save path returns silently without any listener
        // callback.
        val audioPath = (audioMsg?.attachment as? AudioAttachment)?.pathForSave ?: return
        val audioFile = File(audioPath).takeIf { it.exists() }
        if (audioFile != null) {
            (audioPlayer ?: AudioPlayer(activity.applicationContext).apply {
                // The listener is attached only once, when the player is created, and reads the
                // fields at callback time, so it follows whichever message is current.
                this.setOnPlayListener(object : OnPlayListener {
                    override fun onPrepared() {
                        playingMessage = currentMessage
                        playingMessage?.let { listener?.onPlayStarted(it) }
                        if (seekPosition > 0) {
                            audioPlayer?.seekTo(seekPosition.toInt())
                            seekPosition = 0L
                        }
                    }

                    override fun onCompletion() {
                        playingMessage?.let {
                            listener?.onPlayStopped(it)
                            // Only completion advances the queue. Interrupt and error just report
                            // the stop.
                            playNext(it)
                        }
                    }

                    override fun onInterrupt() {
                        playingMessage?.let { listener?.onPlayStopped(it) }
                    }

                    override fun onError(s: String?) {
                        playingMessage?.let { listener?.onPlayStopped(it) }
                    }

                    override fun onPlaying(l: Long) {
                        currentMessage?.let { listener?.onPlayStarted(it) }
                    }
                })
            }.also {
                audioPlayer = it
            }).let { player ->
                currentMessage = message
                // Reusing the player replaces whatever was playing before.
                player.setDataSource(audioFile.path)
                player.start(streamType)
            }
            if (isUnreadAudio(message)) {
                // The message is marked read only after a local play starts, and the change is
                // saved through MsgService.
                message.status = MsgStatusEnum.read
                NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
            }
        } else {
            // The audio file is not on disk yet: download it, then try again
            downloadFuture = NIMClient.getService(MsgService::class.java).downloadAttachment(message, false).let {
                it.setCallback(object : RequestCallback<Void> {
                    override fun onSuccess(param: Void?) {
                        // Calls play again, which now finds the file. If it is still missing,
                        // another download starts.
                        play(message)
                    }

                    override fun onFailed(code: Int) {
                        listener?.onPlayStopped(message)
                        // A failed download skips ahead to the next queued message.
                        playNext(message)
                    }

                    override fun onException(exception: Throwable?) {
                        listener?.onPlayStopped(message)
                        playNext(message)
                    }
                })
                it
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        // This stays null on devices without a proximity sensor. No listener is then registered,
        // and the stream stays on the voice call stream.
        proximitySensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        sensorEventListener = object : SensorEventListener {
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            }

            override fun onSensorChanged(event: SensorEvent?) {
                event?.values?.getOrNull(0)?.let { proximity ->
                    when (proximity) {
                        // A reading of exactly 0 counts as near and selects the earpiece. Any
                        // other reading, for example 5.0, selects STREAM_MUSIC.
                        0F -> applyStreamType(AudioManager.STREAM_VOICE_CALL)

                        else -> applyStreamType(AudioManager.STREAM_MUSIC)
                    }
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Only the most recent download is held here and aborted. Earlier futures were
        // overwritten.
        downloadFuture?.abort()
        audioPlayer?.stop()
        messageList.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        audioPlayer?.stop()
        // The sensor is unregistered while paused and registered again in onResume.
        sensorManager?.unregisterListener(sensorEventListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // While the activity is shown, the volume keys adjust the voice call stream, whatever
        // streamType currently is.
        activity.volumeControlStream = AudioManager.STREAM_VOICE_CALL
        proximitySensor?.let { sensor ->
            sensorManager?.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    fun playList(list: List<IMMessage>) {
        messageList.clear()
        messageList.addAll(list)
        // An empty list clears the queue and leaves any current playback running.
        messageList.firstOrNull()?.let { play(it) }
    }

    fun playNext(current: IMMessage) {
        // For queue [a, b, c] and current b, the index is 1, so c plays. A message not in the
        // queue gives -1 + 1 = 0 and plays the first item, and the last item gives null, which
        // ends playback.
        messageList.indexOf(current).let { messageList.getOrNull(it.plus(1)) }?.let { play(it) }
    }

    fun release() {
        // The player and sensor registration are kept, and unlike onDestroy a pending download is
        // not aborted.
        audioPlayer?.stop()
        messageList.clear()
    }
}
