/*
 * Shows a frameless dialog with a fixed special-relation notification text and a cancel button
 * that dismisses it. Callers go through Factory.show, which creates the fragment, stores the
 * caller's callback in a plain field and applies SpecialRelationDialogStyle before showing it
 * under the class's simple name as tag.
 */
package cn.com.cybetix.soda.app.evolution.main.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.com.cybetix.soda.R
import app.binding.SpecialRelationNotificationDialogBinding

class SpecialRelationDialog : DialogFragment() {

    private var callback: (() -> Unit)? = null

    private var binding: SpecialRelationNotificationDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SpecialRelationNotificationDialogBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Released here so the dialog holds no views after they are destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            tvContent.setText(R.string.notification_special_relation_dialog_content)

            btnCancel.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object Factory {
        fun show(fragmentManager: FragmentManager, callback: (() -> Unit)?) {
            SpecialRelationDialog().apply {
                // The callback lives only in this field, not in arguments, so a dialog recreated
                // by the framework has it null.
                this.callback = callback
                setStyle(STYLE_NO_FRAME, R.style.SpecialRelationDialogStyle)
            }.show(
                fragmentManager,
                SpecialRelationDialog::class.java.simpleName
            )
        }
    }
}
