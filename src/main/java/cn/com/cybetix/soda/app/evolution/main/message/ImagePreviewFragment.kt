/*
 * Shows one image attachment full screen in a zoomable view, loading the local file when it exists
 * and the remote url otherwise, and offers saving through a button or a long-press sheet.
 * loadImage runs from onViewCreated and again from setUserVisibleHint when the page becomes
 * visible before any success. It does nothing until both the visibility hint is true and the
 * binding exists. The loaded flag is set only on success. It decides whether the spinner is reset
 * and whether a visibility change starts a new load. onDestroyView clears the Glide target and
 * drops the binding.
 */
package cn.com.cybetix.soda.app.evolution.main.message

import android.app.Activity
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import cn.com.cybetix.soda.app.widget.LoadingDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import app.binding.ChatMessagePhotoPagerViewItemBinding
import kotlinx.coroutines.launch
import app.permission.PermissionRequester
import app.permission.createRequesterForFragment
import java.io.File
import java.util.concurrent.Future

class ImagePreviewFragment : Fragment() {

    private var downloadTask: Future<*>? = null
    private var loadingDialog: LoadingDialog? = null

    private var actionSheet: BottomButtonsDialog? = null

    private var loaded = false

    private var attachment: ImageAttachment? = null
    /**
     * Kept so onDestroyView can clear the running request before the view goes away.
     */
    private var imageTarget: CustomViewTarget<SubsamplingScaleImageView, File>? = null
    private var binding: ChatMessagePhotoPagerViewItemBinding? = null
    private val imageSaver: PermissionRequester = createRequesterForFragment()

    private fun loadImage() {
        if (!userVisibleHint) {
            return
        }

        val attachment = attachment ?: return

        // The path is used only if that file is on disk; a set but missing path falls through to
        // the url.
        val file = attachment.path?.let { File(it) }?.takeIf { it.exists() }
        val requestBuilder = file?.let {
            Glide.with(this).asFile().load(it)
        } ?: Glide.with(this).asFile().load(attachment.url)

        val binding = binding ?: return
        // The first load and retries after a failure show the spinner and hide the failure view
        // and the save button until a result arrives.
        if (!loaded) {
            binding.loading.isVisible = true
            binding.failureLayout.isGone = true
            binding.btnOk.isGone = true
        }
        // The callbacks capture this local binding rather than the field, so they can still touch
        // the views unless the target is cleared in onDestroyView.
        imageTarget = requestBuilder.into(object : CustomViewTarget<SubsamplingScaleImageView, File>(binding.ivPhoto) {
            override fun onResourceReady(
                resource: File,
                transition: Transition<in File>?
            ) {
                loaded = true
                binding.failureLayout.isGone = true
                binding.loading.isGone = true
                binding.btnOk.isVisible = true

                val context = binding.ivPhoto.context
                val screenSize = StatusBarUtils.getScreenSize(context)
                val screenWidth = screenSize.x
                binding.ivPhoto.setImage(
                    ImageSource.uri(Uri.fromFile(resource))
                )
                binding.ivPhoto.orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF
                // Integer division: height 2400 and width 1080 give 2, so it counts as a long
                // image and, on a 1080-pixel-wide screen, the scale is 1.0. Height 2000 gives 1,
                // so the view keeps its default scale. A width of 0 skips the check instead of
                // dividing by zero.
                if (attachment.width > 0 && attachment.height / attachment.width >= 2) {
                    val scale = screenWidth.toFloat() / attachment.width.toFloat()
                    // 长图适配屏幕宽度
                    binding.ivPhoto.setScaleAndCenter(
                        scale,
                        PointF(0f, 0f)
                    )
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                binding.failureLayout.isVisible = true
                binding.btnOk.isGone = true
                binding.loading.isGone = true
            }

            override fun onResourceCleared(placeholder: Drawable?) {}
        })
    }

    private fun onReloadClick() {
        loadImage()
    }

    private fun onSaveClick() {
        attachment?.let { saveImage(it) }
    }

    /**
     * The sheet is built on the first long press while attached and then reused. Returning true
     * consumes the long press even when attachment is null and nothing is shown.
     */
    private fun onSaveLongClick(): Boolean {
        attachment?.let { att ->
            if (actionSheet == null && context != null) {
                actionSheet = BottomButtonsDialog(requireContext()).apply {
                    setButtons(
                        arrayListOf(
                            object : BottomButtonsDialog.ButtonItem() {
                                override fun bindText(view: TextView) {
                                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                                    view.setTextColor(Color.BLACK)
                                    view.setText(R.string.save)
                                }
                            }.apply {
                                listener = object :
                                    BottomButtonsDialog.ButtonItem.ItemClickListener {
                                    override fun onItemClick(textView: TextView) {
                                        saveImage(att)
                                    }
                                }
                            }
                        )
                    )
                }
            }
            actionSheet?.show()
        }

        return true
    }

    private fun saveImage(attachment: ImageAttachment) {
        // Prefers the path over the url. Unlike loadImage, it does not check that the file exists.
        // It returns silently when both are null or empty.
        val source = attachment.path.takeIf { !it.isNullOrEmpty() }
            ?: attachment.url.takeIf { !it.isNullOrEmpty() }
            ?: return
        // Runs in the fragment's lifecycleScope, so the save is cancelled if the fragment is
        // destroyed.
        lifecycleScope.launch {
            imageSaver.downloadAndSave(childFragmentManager, source)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChatMessagePhotoPagerViewItemBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        try {
            downloadTask?.cancel(true)
            loadingDialog?.dismiss()
            // Glide.with rejects a destroyed activity, so clearing is skipped then. Any exception
            // from this cleanup is swallowed so the binding is still released and super is still
            // called.
            val activity = (context as? Activity)?.takeUnless { it.isDestroyed }
            if (activity != null && imageTarget != null) {
                Glide.with(activity).clear(imageTarget!!)
            }
        } catch (ignored: Exception) {
        }
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            // The key must match the one written in newInstance; a missing or wrong-typed argument
            // leaves attachment null and loadImage returns early.
            attachment = arguments?.getSerializable("extra_data") as? ImageAttachment
            failureLayout.setOnClickListener {
                onReloadClick()
            }
            btnOk.setOnClickListener {
                onSaveClick()
            }
            ivPhoto.setOnLongClickListener {
                onSaveLongClick()
            }


            loadImage()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Covers the case where the page becomes visible after its view already exists. If the
        // view is not yet created, loadImage returns and onViewCreated loads instead.
        if (isVisibleToUser && !loaded) {
            loadImage()
        }
    }


    companion object Factory {
        fun newInstance(imageAttachment: ImageAttachment): ImagePreviewFragment {
            return ImagePreviewFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("extra_data", imageAttachment)
                }
            }
        }
    }
}
