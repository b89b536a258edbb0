/*
 * A bottom sheet whose layout holds a WebView. It takes the page address from its navigation
 * arguments and loads it as soon as the view exists.
 */
package com.of.tiktokgiveaway.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.of.tiktokgiveaway.R

/** Shows a web page, such as the privacy policy or the terms, in a bottom sheet. */
class BottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Read lazily from the fragment's arguments through BottomSheetDialogArgs.fromBundle, so a
     * missing "url" throws on first use.
     */
    private val args: BottomSheetDialogArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireViewById throws if the layout has no view with the webView ID, instead of
        // returning null.
        ViewCompat.requireViewById<WebView>(view, R.id.webView).loadUrl(args.url)
    }
}
