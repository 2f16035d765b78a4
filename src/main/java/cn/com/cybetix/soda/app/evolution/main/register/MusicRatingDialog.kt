/*
 * Shows a full-screen dialog that presents one music item and, on OK, hands that item back through
 * a callback. show puts a MusicMedia into the arguments, and onViewCreated reads it, starts the
 * cover load and wires both buttons. The title and subtitle are filled in only after that load
 * ends, while the dialog is still showing and its activity is alive. The dialog takes no input
 * from the user: the callback receives only the item that was passed in.
 */
package cn.com.cybetix.soda.app.evolution.main.register

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.ScaleImageView
import com.bumptech.glide.Glide
import app.binding.RegisterMusicDialogBinding
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import app.text2.AppUtils

class MusicRatingDialog : DialogFragment() {
    /**
     * Set by show. OK invokes it after dismiss, and Cancel never does.
     */
    private var callback: ((MusicMedia?) -> Unit)? = null
    /**
     * Null when the arguments carry no item: bindView then sets no text and OK passes null.
     */
    private var music: MusicMedia? = null
    /**
     * Cleared in onDestroyView so the inflated views are not held after the view is destroyed.
     */
    private var binding: RegisterMusicDialogBinding? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated's translucent flags. Both bar colours are resolved from a
        // colour resource using the window's context. Outside touches do not dismiss the dialog.
        dialog?.let { d ->
            d.setCanceledOnTouchOutside(false)
            d.window?.let { w ->
                StatusBarUtils.setWindowStatusBarColor(w, ContextCompat.getColor(w.context, R.color.day_ff_night_10))
                StatusBarUtils.setNavigationBarColorAdaptive(w, ContextCompat.getColor(w.context,
                        R.color.day_ff_night_10))
                // Content draws under the bars, and LAYOUT_STABLE keeps the insets steady when the
                // bars show or hide.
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
        val binding = RegisterMusicDialogBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Uses the same key that show wrote with.
        music = arguments?.getParcelable<MusicMedia>(EXTRA_DATA)
        dialog?.window?.let { w ->
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        binding?.let { binding ->
            binding.mediaLayoutBg.setImageResource(R.drawable.music_background)
            val coverImageView = binding.showCover
            // Glide.with(view) binds the request to the fragment or activity that owns this view.
            Glide.with(view)
                    .load(music?.imageUrl)
                    .apply(MediaImageUtils.musicPlaceholder)
                    .into(object : CustomViewTarget<ScaleImageView, Drawable>(coverImageView) {
                        // bindView runs only from here and onLoadFailed, so title and
                        // subtitle appear once the cover load ends either way.
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            // Skips all UI work if the dialog was dismissed or the activity was
                            // destroyed before the image arrived.
                            if (dialog?.isShowing == true) {
                                AppUtils.getActivity(view)?.let { activity ->
                                    if (!activity.isDestroyed) {
                                        // 设置音乐信息
                                        bindView()
                                        // 设置封面图
                                        coverImageView.setImageDrawable(resource)
                                        // 设置音乐信息图
                                        Glide.with(view)
                                                .load(music?.imageUrl)
                                                .apply(MediaImageUtils.thumbnailOptions)
                                                .into(binding.musicInfoLayout)
                                    }
                                }
                            }
                        }

                        // Keeps the same showing and activity checks as the success path, but
                        // loads no images.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            if (dialog?.isShowing == true) {
                                AppUtils.getActivity(view)?.let { activity ->
                                    if (!activity.isDestroyed) {
                                        // 设置音乐信息
                                        bindView()
                                    }
                                }
                            }
                        }

                        override fun onResourceCleared(placeholder: Drawable?) {

                        }
                    })
            // Dismiss comes first, so the callback runs while the dialog is already closing.
            binding.btnOk.setOnClickListener {
                dismissAllowingStateLoss()
                callback?.invoke(music)
            }
            binding.btnCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Either field may be null, and a null value clears the matching text view.
     */
    private fun bindView() {
        music?.let { music ->
            binding?.apply {
                showName.text = music.title
                showTag.text = music.subtitle
            }
        }
    }

    /**
     * mediaId travels with the item to the callback but is not read in this dialog.
     */
    class MusicMedia(
            val mediaId: Long,
            val imageUrl: String?,
            val title: String?,
            val subtitle: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order is long, imageUrl, title, subtitle. createFromParcel reads them back in that
         * order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(mediaId)
            dest.writeString(imageUrl)
            dest.writeString(title)
            dest.writeString(subtitle)
        }

        /**
         * The companion's name makes it the static CREATOR field that Parcel looks up.
         */
        companion object CREATOR : Parcelable.Creator<MusicMedia> {
            override fun createFromParcel(parcel: Parcel): MusicMedia {
                return MusicMedia(
                        mediaId = parcel.readLong(),
                        imageUrl = parcel.readString(),
                        title = parcel.readString(),
                        subtitle = parcel.readString()
                )
            }

            /**
             * Returns an array of the requested size filled with nulls.
             */
            override fun newArray(size: Int): Array<MusicMedia?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        private const val EXTRA_DATA = "extra_data"

        /**
         * Passes the item through arguments, which the fragment manager keeps when it recreates
         * the fragment. The callback is kept only in a field. Then it shows the dialog frameless
         * with FullDialogStyle.
         */
        fun show(
            fragmentManager: FragmentManager,
            music: MusicMedia,
            callback: ((MusicMedia?) -> Unit)?
        ) {
            MusicRatingDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_DATA, music)
                }
                this.callback = callback
                // Called before show, because the style is applied when the dialog is built.
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullDialogStyle)
                show(fragmentManager, MusicRatingDialog::class.java.simpleName)
            }
        }
    }


}
