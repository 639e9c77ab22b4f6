/*
 * Shows a single-choice list of language names passed in through the arguments and reports the
 * tapped name to a listener that the host registers separately. The list is read when the dialog
 * is built, and a tap dismisses the dialog before the listener is notified.
 */
package com.zenvelio.iptv.front.setup

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AppCompatDialogFragment

import com.zenvelio.iptv.R

class SelectLanguageDialogFragment : AppCompatDialogFragment(), DialogInterface.OnClickListener {

    private var listener: SelectLanguageDialogListener? = null
    private var choices: ArrayList<String>? = null
    private var selectedIndex: Int = 0

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // selectedIndex is -1 at this point, so every tap differs from it and reaches the
        // listener.
        if (selectedIndex != which) {
            listener?.onLanguageChanged(choices!![which])
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreate(savedInstanceState)
        val builder = AlertDialog.Builder(activity)
        // This throws if the host shows the dialog without arguments, and ARG_CHOICES must be
        // present for the non-null assertion below.
        val bundle: Bundle = this.arguments!!
        choices = bundle.getStringArrayList(ARG_CHOICES)
        // An index of -1 leaves no row pre-checked, so the user must tap an entry.
        selectedIndex = -1
        builder.setTitle(R.string.select_language_text)
            .setIcon(R.drawable.ic_language)
            .setSingleChoiceItems(
                choices!!.toTypedArray()
                , selectedIndex
                , this
            )
        return builder.create()
    }

    fun setListener(listener: SelectLanguageDialogListener) {
        this.listener = listener
    }

    interface SelectLanguageDialogListener {
        fun onLanguageChanged(language: String)
    }

    companion object {
        const val ARG_CHOICES = "choices"
    }
}
