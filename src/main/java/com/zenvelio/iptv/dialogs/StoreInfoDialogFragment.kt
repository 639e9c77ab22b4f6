/*
 * Shows an info dialog whose text contains one bracketed phrase, which becomes a tappable,
 * underlined link to a store address read from resources. onCreateDialog strips the first '[' and
 * ']' from the text and spans the phrase between them. Tapping the phrase calls openWebPage, which
 * launches a view intent and reports a missing handler with a toast, and then the dialog is
 * dismissed. newInstance only calls the constructor.
 */
package com.zenvelio.iptv.dialogs

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat

import com.zenvelio.iptv.R
import com.zenvelio.iptv.shared.utils.Text

import unnamed.DialogDismissActions

class StoreInfoDialogFragment : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialog)
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_store_info, null)
        builder.setView(view)
        val text = getString(R.string.store_info_text)
        // The text must contain a '[' before a ']'. Otherwise an index is -1 or out of order, and
        // setSpan throws.
        val tx1 = text.indexOf('[')
        // One is subtracted because removing '[' shifts ']' left by one. For "Go [here] now", '['
        // is at 3 and ']' at 8, so after stripping, "here" spans 3 up to 7 exclusive in "Go here
        // now".
        val tx2 = text.indexOf(']') - 1
        val link = getString(R.string.store_link)
        // Trimmed so stray whitespace around the resource value does not end up in the parsed Uri.
        val u = link.trim()
        val regex = Regex("\\[")
        // replaceFirst removes only the first bracket of each kind, matching the positions indexOf
        // found above.
        var s = regex.replaceFirst(text, Text.EMPTY)
        val regex2 = Regex("]")
        s = regex2.replaceFirst(s, Text.EMPTY)
        val ss = SpannableString(s)
        val clickableSpan1 = object : ClickableSpan() {
            // Opens the page first, then closes the dialog whether or not a handler was found.
            override fun onClick(widget: View) {
                openWebPage(u)
                dismiss()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Applied after super's default link styling, so the phrase is drawn in the app's
                // primary color.
                ds.color = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            }
        }
        ss.setSpan(clickableSpan1, tx1, tx2, 18)
        ss.setSpan(UnderlineSpan(), tx1, tx2, 18)
        val textView = view.findViewById<TextView>(R.id.infoTextView)
        textView.text = ss
        // LinkMovementMethod lets the TextView pass taps to the ClickableSpan, and the transparent
        // highlight hides the tap highlight on the link.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        builder.setPositiveButton("OK", DialogDismissActions.OK)
        return builder.create()
    }

    fun openWebPage(url: String?) {
        try {
            val webpage: Uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "No application can handle this request. Please install a web browser or check your URL.", Toast.LENGTH_LONG).show()
            anfe.printStackTrace()
        }
    }

    companion object {
        const val TAG = "storeInfoDialogFragment"

        @JvmStatic
        fun newInstance(): StoreInfoDialogFragment {
            return StoreInfoDialogFragment()
        }
    }
}
