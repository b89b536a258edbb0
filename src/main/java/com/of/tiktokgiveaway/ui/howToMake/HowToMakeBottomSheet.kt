/*
 * Shows a themed bottom sheet that fills the whole window height and opens fully expanded. The
 * theme is set in onCreate so it is in place before onCreateDialog builds the dialog. That dialog
 * resizes its sheet to the display height when it is shown. onViewCreated then expands the sheet
 * and sets skipCollapsed, so it is not left resting at a partial peek height.
 */
package com.of.tiktokgiveaway.ui.howToMake

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.of.tiktokgiveaway.R
import com.of.tiktokgiveaway.databinding.BottomSheetHowToMakeBinding

class HowToMakeBottomSheet : BottomSheetDialogFragment() {

    private var binding: BottomSheetHowToMakeBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is created, which is why it runs
        // in onCreate rather than in a later callback.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the dialog fragment adds the returned root view to its
        // own window itself.
        binding = BottomSheetHowToMakeBinding.inflate(inflater, container, false)
        initViews()
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state =
            BottomSheetBehavior.STATE_EXPANDED
        (dialog as? BottomSheetDialog)?.behavior?.skipCollapsed = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet's container view is sized only once the dialog is shown, so the height change
        // is deferred to the show listener.
        dialog.setOnShowListener { di ->
            setupFullHeight(di as BottomSheetDialog)
        }
        return dialog
    }

    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        // design_bottom_sheet is the Material library's id for the FrameLayout hosting the
        // content; the cast throws if that view is absent.
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
        val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> =
            BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        val windowHeight: Int = getWindowHeight()
        if (layoutParams != null) {
            // Uses the full display height in pixels, for example 2340 on a 1080x2340 screen, so
            // the sheet covers the window.
            layoutParams.height = windowHeight
        }
        // Reassigning layoutParams is what makes the view lay out again at the new height.
        bottomSheet.layoutParams = layoutParams
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun getWindowHeight(): Int {
        // Calculate window height for fullscreen use
        val displayMetrics = DisplayMetrics()
        (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }


    private fun initViews() {
    }
}
