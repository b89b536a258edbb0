/*
 * Top-level helpers for view visibility, dp conversion, guarded navigation, connectivity, alert
 * dialogs, image loading, small string tools and the system bars. Several extensions have a plain
 * twin with its own JvmName, so Java callers get a static method that calls the extension. Both
 * navigateFragment overloads go through navigateIfAllowed, which checks that the current
 * destination knows the action id before navigating.
 */
package com.of.tiktokgiveaway.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.of.tiktokgiveaway.R

fun View.show() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * INVISIBLE keeps the view's space in the layout, unlike gone.
 */
fun View.hide() {
    visibility = View.INVISIBLE
}

/**
 * View.show() compiles to a static show(View) in the same class, so this twin needs another JVM
 * name to avoid a clashing signature.
 */
@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("goneView")
fun gone(view: View) = view.gone()

/**
 * Multiplies by the system density and truncates: 3 dp at density 2.75 is 8.25, giving 8.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

/** Follows an action of the current destination; a second call after the screen changed is ignored. */
fun Fragment.navigateFragment(action: Int) = navigateIfAllowed(action) { navigate(action) }

fun Fragment.navigateFragment(directions: NavDirections) =
    navigateIfAllowed(directions.actionId) { navigate(directions) }

/**
 * getAction also finds actions of the parent graphs; a null destination or an unknown id skips
 * navigation without any error.
 */
private fun Fragment.navigateIfAllowed(action: Int, navigate: NavController.() -> Unit) {
    val navController = findNavController()
    if (navController.currentDestination?.getAction(action) != null) navController.navigate()
}

fun Fragment.goBack(fragment: Fragment = this) {
    // The Boolean from popBackStack is dropped, so popping an empty stack goes unnoticed.
    fragment.findNavController().popBackStack()
}

fun hasInternetConnection(context: Context, activity: Activity? = null): Boolean {
    // An activity, when given, is asked for the service instead of the context.
    val connectivityManager =
        (activity ?: context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network the info is null, so the result is false.
    @Suppress("DEPRECATION")
    return connectivityManager.activeNetworkInfo?.isConnected == true
}

fun Context.showAlertMessage(message: String?) {
    // The OK button only dismisses; a null message shows the dialog without text.
    MaterialAlertDialogBuilder(this)
        .setMessage(message)
        .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
        .show()
}

@JvmName("showAlertMessageIn")
fun showAlertMessage(context: Context, message: String?) = context.showAlertMessage(message)

fun ImageView.loadImagesWithGlidePlaceHolder(url: String, placeHolder: Drawable) {
    // The placeholder is also the error image, so a failed load looks like one still loading.
    Glide.with(this).load(url).placeholder(placeHolder).error(placeHolder).into(this)
}

/** Shows a Base64 image; throws IllegalArgumentException when the text is not one. */
fun ImageView.decodeBase64ToBitmapAndLoadImageView(base64: String) {
    // decode throws IllegalArgumentException on malformed Base64; decodeByteArray gives null for
    // bytes that are not an image, and that null raises the same exception type.
    val bytes = Base64.decode(base64, Base64.DEFAULT)
    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        ?: throw IllegalArgumentException("Not a Base64 image")
    setImageBitmap(bitmap)
}

/**
 * Appends length random letters a to z: randomString("u", 3) gives "u" plus three letters. A
 * length of 0 or less gives the prefix alone, since 1..0 is empty.
 */
fun randomString(prefix: String, length: Int): String =
    prefix + (1..length).map { ('a'..'z').random() }.joinToString("")

/**
 * Replaces the one character at index with text: "abc".replaceChar(1, "XY") is "aXYc". The index
 * must be from 0 to length - 1, or substring throws.
 */
fun String.replaceChar(index: Int, text: String): String =
    substring(0, index) + text + substring(index + 1)

/** Writes each digit as a letter, 0 as 'A' up to 9 as 'J': "205" gives "CAF". */
fun stringNumberToLetters(number: String): String = number.map { 'A' + (it - '0') }.joinToString("")

fun String.isTiktokUrl(): Boolean =
    Uri.parse(this).host?.let { it == "tiktok.com" || it.endsWith(".tiktok.com") } == true

fun Window.setStatusBarDarkIcons(dark: Boolean) {
    // True asks for a light status-bar appearance, which draws dark icons.
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = dark
}

fun Window.setNavigationBarDarkIcons(dark: Boolean) {
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightNavigationBars = dark
}

@JvmName("setNavigationBarDarkIconsOf")
fun setNavigationBarDarkIcons(window: Window, dark: Boolean) = window.setNavigationBarDarkIcons(dark)

fun setFlagLayoutNoLimits(activity: Activity) {
    // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges, under the system bars.
    activity.window.setFlags(
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    )
}

@Suppress("DEPRECATION")
fun setTransparentStatusBar(activity: Activity) {
    // These flags lay the content out behind the status bar, and with a transparent color it shows
    // through; setMarginTopToStatusBar moves views back below it.
    activity.window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    activity.window.statusBarColor = Color.TRANSPARENT
}

/** Moves the view below the status bar, for windows that draw behind it. */
fun setMarginTopToStatusBar(view: View) {
    val resources = view.resources
    // Looks up the platform dimension by name; 0 means not found, and the margin then becomes 0.
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    // The cast throws ClassCastException when the parent's layout params carry no margins.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = if (id > 0) resources.getDimensionPixelSize(id) else 0
    // Setting the params back requests a new layout so the margin takes effect.
    view.layoutParams = params
}
