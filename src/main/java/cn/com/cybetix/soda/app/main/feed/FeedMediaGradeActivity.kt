/*
 * Shows the media passed in by intent (title, subtitle, cover and a type-based background), turns
 * ruler moves into a grade, and on OK publishes the grade and text as a feed. The grade field
 * stays null until the ruler's listener fires, and publish() reads it, so the ruler must be moved
 * before OK can send anything. Callers build the intent with createIntent and read the returned
 * grade with getRate; both extra keys are private to the companion.
 */
package cn.com.cybetix.soda.app.main.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.analytics.TrackEvents
import app.binding.FeedMediaGradeBinding
import app.feed.publishFeed
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishFeedData
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.framework.evolution.entity.Grade
import com.bumptech.glide.Glide
import java.math.BigDecimal

/**
 * Rates a movie, tv show, book, game or music: the ruler picks a grade from 0 to 10, an optional
 * text goes with it, and OK publishes both as a media feed. The grade comes back in the result
 * (read with [getRate]).
 */
class FeedMediaGradeActivity : AppCompatActivity() {

    private lateinit var binding: FeedMediaGradeBinding
    private val disposable = AndroidDisposable(this)
    private var media: MediaInfo? = null
    private var grade: Grade? = null
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedMediaGradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra leaves media null: the labels stay empty, the movie background and
        // placeholder are used, and publish() does nothing.
        val media = intent.getParcelableExtra<MediaInfo>(EXTRA_MEDIA)
        this.media = media
        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.tvName.text = media?.title
        binding.tvSubTitle.text = media?.subTitle
        // Only "music", "game" and "book" have their own backgrounds, so "tv" and any unknown or
        // null type fall back to the movie one.
        binding.mediaLayoutBg.setImageResource(
            when (media?.type) {
                "music" -> R.drawable.music_background
                "game" -> R.drawable.game_background
                "book" -> R.drawable.book_background
                else -> R.drawable.movie_background
            }
        )
        Glide.with(this).load(media?.cover ?: "").apply(
            when (media?.type) {
                "music" -> MediaImageUtils.musicPlaceholder
                "tv" -> MediaImageUtils.tvPlaceholder
                else -> MediaImageUtils.moviePlaceholder
            }
        ).into(binding.showCover)
        // 刻度值除以 10 即为评分, pinned into 0..10 with one decimal.
        binding.ruler.rulerView.setValue(99f, 0f, 100f, 1f)
        // The listener is attached after setValue, so the starting position does not set grade by
        // itself.
        binding.ruler.rulerView.setOnValueChangeListener { value ->
            val g = (value.toDouble() / 10).coerceIn(0.0, 10.0)
            // Building the BigDecimal from the double's string keeps the short decimal form rather
            // than the double's exact binary expansion.
            val picked = Grade(BigDecimal(g.toString()).setScale(1, BigDecimal.ROUND_HALF_UP))
            grade = picked
            binding.showGrade.text = picked.toString()
            // Picking a grade hides both the cue and any error shown by an earlier OK without a
            // grade.
            binding.tvCue.visibility = View.INVISIBLE
            binding.tvError.visibility = View.GONE
        }
        binding.btnOk.setOnClickListener { publish() }
    }

    private fun publish() {
        // With no media, OK returns silently without showing the error.
        val media = media ?: return
        val rate = grade
        // A grade must be picked before the rating can be sent.
        if (rate == null) {
            binding.tvError.visibility = View.VISIBLE
            return
        }
        val draft = PublishFeedData.MusicDraft().apply {
            routeData = TrackEvents.RouteData.fromIntent(intent)
            mediaId = media.id
            mediaType = media.type
            mediaCover = media.cover
            this.rate = rate
            summary = binding.edContent.text?.toString()
        }.toFeedData()
        // When the intent carries a PublishExtra it wraps the draft; otherwise the draft is sent
        // as it is.
        val feedData = PublishFeedData.PublishExtra.fromIntent(intent)?.toFeedData(draft) ?: draft
        // The dialog is built on the first OK and reused on later presses.
        val dialog = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
        dialog.show()
        disposable.add(publishFeed(feedData).subscribe({
            dialog.dismiss()
            // Only on success is RESULT_OK set with the grade, and the screen closes.
            setResult(RESULT_OK, Intent().putExtra(EXTRA_RATE, rate))
            finish()
        }, {
            // On failure the screen stays open with the grade and text kept, so OK can be pressed
            // again.
            dialog.dismiss()
            NetworkErrorHandler.handleErrorWithAppContext(it)
        }))
    }

    /**
     * The media being rated. Written and read in the same order: id, then four nullable strings.
     */
    class MediaInfo(
        val id: Long,
        val type: String?,
        val cover: String?,
        val title: String?,
        val subTitle: String?
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeString(type)
            dest.writeString(cover)
            dest.writeString(title)
            dest.writeString(subTitle)
        }

        /**
         * Android rebuilds the MediaInfo extra through this CREATOR when the intent is read in
         * onCreate.
         */
        companion object CREATOR : Parcelable.Creator<MediaInfo> {
            override fun createFromParcel(parcel: Parcel): MediaInfo = MediaInfo(
                parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<MediaInfo?> = arrayOfNulls(size)

            fun create(id: Long, type: String?, cover: String?, title: String?, subTitle: String?) =
                MediaInfo(id, type, cover, title, subTitle)
        }
    }

    companion object {
        private const val EXTRA_MEDIA = "extra_media"
        private const val EXTRA_RATE = "extra_rate"

        fun createIntent(context: Context?, media: MediaInfo): Intent =
            Intent(context, FeedMediaGradeActivity::class.java).putExtra(EXTRA_MEDIA, media)

        /** Rates the show of a feed. */
        fun createIntent(context: Context?, feedInfo: FeedInfo): Intent {
            val show = feedInfo.show
            return createIntent(
                context,
                MediaInfo(show?.id ?: 0, show?.type, show?.cover, show?.title, show?.firstInfo)
            )
        }

        /** The grade sent by the screen, or null when the result carries none. */
        fun getRate(data: Intent?): Grade? = data?.getParcelableExtra(EXTRA_RATE)
    }
}
