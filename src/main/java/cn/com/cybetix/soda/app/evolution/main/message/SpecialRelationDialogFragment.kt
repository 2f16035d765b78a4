/*
 * Shows a dialog with two user avatars and a formatted time, and runs a caller-supplied callback
 * when OK is tapped. Callers use show, which puts a RelationData into the arguments Bundle, sets
 * the callback on the new instance, applies a frameless style and shows the dialog. onViewCreated
 * reads that parcel back and binds the avatars and the time. The view binding is held only from
 * onCreateView until onDestroyView.
 */
package cn.com.cybetix.soda.app.evolution.main.message

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.entity.Time
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.binding.SpecialRelationTipDialogBinding
import app.util.TypefaceCache

class SpecialRelationDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no reference to
     * destroyed views; onViewCreated returns early while it is null.
     */
    private var binding: SpecialRelationTipDialogBinding? = null

    /**
     * Kept only in memory, not in the arguments Bundle, so show assigns it after constructing the
     * fragment.
     */
    private var onConfirm: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SpecialRelationTipDialogBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        // If the parcel is missing, nothing is bound and neither button gets a click listener.
        val data = arguments?.getParcelable<RelationData>(EXTRA_DATA) ?: return

        // Avatar falls back from full size to middle to small, then to an empty url
        Glide.with(this)
            .load(
                data.self.avatar?.takeIf { it.isNotEmpty() } ?: data.self.avatarMiddleUrl?.takeIf { it.isNotEmpty() } ?: data.self.avatarSmallUrl?.takeIf { it.isNotEmpty() } ?: ""
            )
            .apply(
                RequestOptions().placeholder(ColorDrawable(data.self.avatarBackgroundColor?.color ?: Color.WHITE)).error(
                    ColorDrawable(data.self.avatarBackgroundColor?.color ?: Color.WHITE)
                ).dontAnimate()
            )
            .into(binding.ivMineAvatar)

        // Uses the same fallback chain as the self avatar. The placeholder and the error image
        // both show the user's background colour, or white when none is set.
        Glide.with(this)
            .load(
                data.user.avatar?.takeIf { it.isNotEmpty() } ?: data.user.avatarMiddleUrl?.takeIf { it.isNotEmpty() } ?: data.user.avatarSmallUrl?.takeIf { it.isNotEmpty() } ?: ""
            )
            .apply(
                RequestOptions().placeholder(ColorDrawable(data.user.avatarBackgroundColor?.color ?: Color.WHITE)).error(
                    ColorDrawable(data.user.avatarBackgroundColor?.color ?: Color.WHITE)
                ).dontAnimate()
            )
            .into(binding.ivUserAvatar)

        binding.tvTime.setTypeface(TypefaceCache.loadDefaultTypeface(context))
        // With this pattern, nine seconds past 14:05 on 3 March 2021 reads as 2021.03.03 14:05:09.
        binding.tvTime.text = data.time.formatTime("yyyy.MM.dd HH:mm:ss")

        // The callback runs before dismiss; with a null callback, OK only closes the dialog.
        binding.btnOk.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val EXTRA_DATA = "extra_data"

        fun show(
            fragmentManager: FragmentManager,
            data: RelationData,
            onConfirm: (() -> Unit)?
        ) {
            val dialog =
                SpecialRelationDialogFragment()
            dialog.arguments = Bundle().apply {
                putParcelable(
                    EXTRA_DATA,
                    data
                )
            }
            // setStyle takes effect only before the dialog is created, so it is called here,
            // before show.
            dialog.setOnConfirm(onConfirm)
            dialog.setStyle(
                DialogFragment.STYLE_NO_FRAME,
                R.style.SpecialRelationDialogStyle
            )
            // The simple class name serves as the fragment tag.
            dialog.show(fragmentManager, SpecialRelationDialogFragment::class.java.simpleName)
        }

        /**
         * Assigns the private callback field; show is its only caller.
         */
        private fun SpecialRelationDialogFragment.setOnConfirm(onConfirm: (() -> Unit)?) {
            this.onConfirm = onConfirm
        }
    }

    /**
     * Flattens the other user, the current user and the time in a fixed order so they fit in a
     * Bundle.
     */
    class RelationData(
        val user: UserInfo,
        val self: UserInfo,
        val time: Time
    ) : Parcelable {

        companion object {
            /**
             * Reads user, then self, then time, which matches the write order in writeToParcel.
             * Changing the order on only one side would swap the two avatars or misread the time.
             */
            @JvmField val CREATOR = object : Parcelable.Creator<RelationData> {
                override fun createFromParcel(parcel: Parcel): RelationData {
                    return RelationData(
                        UserInfo.CREATOR.createFromParcel(parcel),
                        UserInfo.CREATOR.createFromParcel(parcel),
                        Time.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<RelationData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            // Returns 0 because the parcel carries no file descriptors.
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            user.writeToParcel(parcel, flags)
            self.writeToParcel(parcel, flags)
            time.writeToParcel(parcel, flags)
        }
    }
}
