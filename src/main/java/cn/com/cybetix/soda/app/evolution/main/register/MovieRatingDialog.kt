/*
 * Shows a full-screen dialog where the user rates one movie and gets the result through a
 * callback. show puts a MovieMedia into the arguments and stores the callback, and onViewCreated
 * reads the media back, starts the cover load and wires the buttons. Only when that load ends,
 * while the dialog and activity are alive, does bindView fill in the text and hook up the ruler.
 * Ruler changes flow through gradeSubject into showGrade, and OK passes that text as a Grade to
 * the callback.
 */
package cn.com.cybetix.soda.app.evolution.main.register

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.ScaleImageView
import cn.com.cybetix.soda.framework.evolution.entity.Grade
import com.bumptech.glide.Glide
import app.binding.RegisterMediaDialogBinding
import com.bumptech.glide.request.target.CustomViewTarget
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import com.bumptech.glide.request.transition.Transition
import app.text2.AppUtils
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class MovieRatingDialog : DialogFragment() {
    /**
     * Set by show right after construction and called by OK after dismiss; Cancel never calls it.
     */
    private var callback: ((MovieMedia?, Grade) -> Unit)? = null
    /**
     * Null if the arguments lack it: bindView then sets nothing and OK passes null.
     */
    private var media: MovieMedia? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: RegisterMediaDialogBinding? = null
    /**
     * Carries each ruler value divided by 10 to the debounced subscriber made in onViewCreated.
     */
    private val gradeSubject = PublishSubject.create<Double>()
    private val disposable = AndroidDisposable(this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so these bar colours and layout flags stack on the translucent
        // flags added there. Touches outside the dialog do not dismiss it.
        dialog?.let { d ->
            d.setCanceledOnTouchOutside(false)
            d.window?.let { w ->
                StatusBarUtils.setWindowStatusBarColor(w, Color.WHITE)
                StatusBarUtils.setNavigationBarColorAdaptive(w, Color.WHITE)
                w.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = RegisterMediaDialogBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        media = arguments?.getParcelable<MovieMedia>(EXTRA_DATA)
        dialog?.window?.let { w ->
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        binding?.let { binding ->
            binding.mediaLayoutBg.setImageResource(R.drawable.movie_background)
            val coverImageView = binding.showCover
            // A custom target is used so that the text, ruler and info image are set up only after
            // the cover load ends.
            Glide.with(this)
                    .load(media?.imageUrl)
                    .apply(MediaImageUtils.moviePlaceholder)
                    .into(object : CustomViewTarget<ScaleImageView, Drawable>(coverImageView) {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            // The load can finish after dismissal or after the activity is gone,
                            // and these checks skip the UI work in both cases.
                            if (dialog?.isShowing == true) {
                                AppUtils.getActivity(view)?.let { activity ->
                                    if (!activity.isDestroyed) {
                                        // 设置影视信息
                                        bindView()
                                        // 设置封面图
                                        coverImageView.setImageDrawable(resource)
                                        // 设置影视信息图
                                        Glide.with(this@MovieRatingDialog)
                                                .load(media?.imageUrl)
                                                .apply(MediaImageUtils.thumbnailOptions)
                                                .into(binding.mediaInfoLayout)
                                    }
                                }
                            }
                        }

                        // On failure bindView still runs, so the title, subtitle and ruler become
                        // usable without a cover.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            if (dialog?.isShowing == true) {
                                AppUtils.getActivity(view)?.let { activity ->
                                    if (!activity.isDestroyed) {
                                        // 设置影视信息
                                        bindView()
                                    }
                                }
                            }
                        }

                        override fun onResourceCleared(placeholder: Drawable?) {

                        }
                    })
            // Debounce passes on only the last value of a burst, so a fast drag updates the label
            // once it pauses. Debounce emits on a computation thread, so results move to the main
            // thread before the views are touched.
            disposable.add(gradeSubject.debounce(10, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Clamps to 0..10: for example, 10.3 becomes 10.0, -0.2 becomes 0.0, and
                        // 8.5 stays 8.5.
                        val g = when {
                            it > 10.0 -> 10.0
                            it < 0.0 -> 0.0
                            else -> it
                        }
                        val b = BigDecimal(g.toString().toDouble())
                        b.setScale(1, BigDecimal.ROUND_HALF_UP)
                        val grade = Grade(b.toDouble())
                        binding.showGrade.text = grade.toString()
                        // Nothing here makes the hint visible again.
                        binding.tvCue.visibility = View.INVISIBLE
                    }, {

                    }))
            // Dismisses first, then reads showGrade as text. If the ruler never reported a change,
            // this is the layout's initial text.
            binding.btnOk.setOnClickListener {
                dismissAllowingStateLoss()
                callback?.invoke(media, Grade(binding.showGrade.text.toString()))
            }
            binding.btnCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Runs only from the cover-load callbacks, so the ruler listener exists only once that load
     * ends.
     */
    private fun bindView() {
        media?.let { media ->
            binding?.apply {
                showName.text = media.title
                showTag.text = media.subtitle
                reference.visibility = View.VISIBLE
                // Values go through gradeSubject, not straight to the label, so they are debounced
                // and clamped first: a reported 105 arrives as 10.5 and is shown as 10.0.
                reference1.rulerView.setValue(99f, 0f, 100f, 1f)
                // 刻度值除以 10 即为评分
                reference1.rulerView.setOnValueChangeListener { value ->
                    gradeSubject.onNext(value.toDouble() / 10)
                }
            }
        }
    }

    class MovieMedia(
            val mediaId: Long,
            val imageUrl: String?,
            val title: String?,
            val subtitle: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes one long and then three strings. createFromParcel must read them back in this
         * same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(mediaId)
            dest.writeString(imageUrl)
            dest.writeString(title)
            dest.writeString(subtitle)
        }

        /**
         * Naming the companion CREATOR makes it the static field that Parcel looks up when it
         * unparcels the argument.
         */
        companion object CREATOR : Parcelable.Creator<MovieMedia> {
            override fun createFromParcel(parcel: Parcel): MovieMedia {
                return MovieMedia(
                        mediaId = parcel.readLong(),
                        imageUrl = parcel.readString(),
                        title = parcel.readString(),
                        subtitle = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MovieMedia?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        private const val EXTRA_DATA = "extra_data"

        /**
         * Builds the dialog, puts the media in its arguments and the callback in a field, applies
         * the frameless style, and shows it tagged with the class's simple name.
         */
        fun show(
            fragmentManager: FragmentManager,
            media: MovieMedia,
            callback: ((MovieMedia?, Grade) -> Unit)?
        ) {
            MovieRatingDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_DATA, media)
                }
                this.callback = callback
                // Must come before show, because the style is read when the dialog is created.
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullDialogStyle)
                show(fragmentManager, MovieRatingDialog::class.java.simpleName)
            }
        }
    }

}
