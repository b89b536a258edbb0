/*
 * Fills the move-app dialog from the MoveApp in its navigation arguments. onCreateView only
 * inflates the layout, and onViewCreated writes the icon, app name, title and description and
 * wires the two buttons. The forced flag decides both whether back and outside touches can dismiss
 * the dialog and whether the cancel button is there at all. The download button opens appURL with
 * an ACTION_VIEW intent and leaves the dialog open.
 */
package com.of.tiktokgiveaway.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.navArgs
import com.of.tiktokgiveaway.R
import com.of.tiktokgiveaway.utils.gone
import com.of.tiktokgiveaway.utils.loadImagesWithGlidePlaceHolder

/** Asks the user to move to another app, as the backend's status says; a forced one can't be closed. */
class MoveAppDialog : DialogFragment() {
    /**
     * navArgs reads the arguments lazily through MoveAppDialogArgs.fromBundle on first access,
     * which throws when "data" is missing.
     */
    private val args: MoveAppDialogArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.alert_dialog_move_app, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val moveApp = args.data
        // False blocks dismissal by the back key and by touches outside the dialog.
        isCancelable = !moveApp.forced
        // The placeholder is also the error image; the !! throws if the drawable can't be loaded.
        ViewCompat.requireViewById<ImageView>(view, R.id.appImageView).loadImagesWithGlidePlaceHolder(
            moveApp.appIconURL,
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_placeholder)!!
        )
        ViewCompat.requireViewById<TextView>(view, R.id.appNameTextView).text = moveApp.appName
        ViewCompat.requireViewById<TextView>(view, R.id.titleTextView).text = moveApp.title
        ViewCompat.requireViewById<TextView>(view, R.id.descriptionTextView).text = moveApp.description
        ViewCompat.requireViewById<View>(view, R.id.downloadButton).setOnClickListener {
            // Uri.parse does no checking; with no app to handle the URI, startActivity throws
            // ActivityNotFoundException.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(moveApp.appURL)))
        }
        val cancelButton = ViewCompat.requireViewById<View>(view, R.id.cancelButton)
        // With forced set, no listener is attached and the button is gone, so nothing in this
        // dialog calls dismiss.
        if (moveApp.forced) cancelButton.gone() else cancelButton.setOnClickListener { dismiss() }
    }
}
