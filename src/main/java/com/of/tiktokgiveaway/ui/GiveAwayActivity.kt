/*
 * Hosts the giveaway screen: it copies the giveaway settings from its launch intent into public
 * fields for other code to read, places the content below the status bar, and offers helpers for
 * screen recording, saving a bitmap to the gallery and sharing text. Recording runs in a fixed
 * order: startScreenRecord creates the recorder and asks for capture permission, onActivityResult
 * starts recording only if permission was granted but always notifies the RecorderEvent, and
 * HBRecorderOnComplete makes the video visible in the gallery. Back presses are ignored until
 * isBackPresEnable is set.
 */
package com.of.tiktokgiveaway.ui

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.widget.Toast

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.hbisoft.hbrecorder.HBRecorder
import com.hbisoft.hbrecorder.HBRecorderListener
import com.of.tiktokgiveaway.R
import com.of.tiktokgiveaway.data.entity.local.CommentForRoulette
import com.of.tiktokgiveaway.databinding.ActivityGiveAwayBinding
import com.of.tiktokgiveaway.utils.setFlagLayoutNoLimits
import com.of.tiktokgiveaway.utils.setMarginTopToStatusBar
import com.of.tiktokgiveaway.utils.setNavigationBarDarkIcons
import com.of.tiktokgiveaway.utils.setTransparentStatusBar

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream

import kotlin.math.pow
import kotlin.math.sqrt

@AndroidEntryPoint(BaseActivity::class)
class GiveAwayActivity :
    Hilt_GiveAwayActivity<ActivityGiveAwayBinding>(), HBRecorderListener {


    /**
     * Stays empty unless the launch intent carries a "mapForRoulette" extra, which then replaces
     * it entirely.
     */
    var mapForRoulette = HashMap<String, CommentForRoulette>()
    var postName: String? = null
    var postPhotoUrl: String? = null
    var postDesc: String? = null
    /**
     * The "0" default only lasts until getIntentData, which overwrites it with the "totalCoin"
     * extra, or with null when that extra is absent.
     */
    var totalCoin: String? = "0"
    var commentCount: String? = null
    var postUrl: String? = null
    var countDown = 0
    var winnersCount = 0
    var substitutesCount = 0
    /**
     * Filled from the "record" extra; when true, onDestroyActivity stops the recorder.
     */
    var record = false
    private var eachUserOnce = false
    /**
     * Null until startScreenRecord runs; the recorder callbacks and onActivityResult dereference
     * it with !!, so they rely on startScreenRecord having been called first.
     */
    private var hbRecorder: HBRecorder? = null
    /**
     * The same code must be used when launching the capture-permission screen and when matching
     * its result in onActivityResult.
     */
    private val screenRecordRequestCode = 100
    /**
     * Holds the MediaStore entry of the most recent image written by saveImage.
     */
    private var uri: Uri? = null
    private var contentValues: ContentValues? = null
    private var mUri: Uri? = null
    /**
     * Set by startScreenRecord and cleared in onDestroyActivity, so the permission result is never
     * delivered to a listener after the activity has been destroyed.
     */
    private var recorderEvent: RecorderEvent? = null
    /**
     * Both dimensions are filled in as a side effect of getDeviceInc, in raw pixels.
     */
    private var heightScreen = 0
    private var widthScreen = 0
    private var winnerRandomNumber = ArrayList<Int>()
    /**
     * While false, onBackPressed does not close the screen; showBackPressMessage then decides
     * whether a toast explains why.
     */
    var isBackPresEnable = false
    var showBackPressMessage = true
    override fun getViewBinding(): ActivityGiveAwayBinding =
        ActivityGiveAwayBinding.inflate(layoutInflater)

    override fun onCreateActivity() {
        // Bar and inset setup runs before the intent fields are read.
        initNavAndStatusBar()
        getIntentData()
    }

    // Keep the font size fixed regardless of the system font scale
    override fun attachBaseContext(newBase: Context?) {
        val configuration = Configuration(newBase?.resources?.configuration)
        // Fixing fontScale at 1.0 makes sp-sized text ignore the user's system font size: a system
        // scale of 1.3 still renders at 1.0. The override has to be applied here, before
        // super.attachBaseContext, so it affects this activity's resources.
        configuration.fontScale = 1.0f
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

    override fun onDestroyActivity() {
        super.onDestroyActivity()
        if (record)
            stopScreenRecord()
        recorderEvent = null
    }

    /**
     * Creates a new silent recorder on each call and stores the listener. Recording does not start
     * here; it starts in onActivityResult once the user answers the permission prompt.
     */
    fun startScreenRecord(recorderEvent: RecorderEvent) {
        hbRecorder = HBRecorder(this, this)
        hbRecorder!!.isAudioEnabled(false)
        this.recorderEvent = recorderEvent
        startRecordingScreen()
    }

    override fun HBRecorderOnStart() {
        Log.v("HBRecorder","Started")
    }

    override fun HBRecorderOnComplete() {
        //Update gallery depending on how the output location was set
        Toast.makeText(this,getString(R.string.screen_record_saved),Toast.LENGTH_SHORT).show()
        // wasUriSet tells whether the output went to a MediaStore URI or to a plain file path, and
        // each case needs a different way of making the video show up in the gallery.
        if (hbRecorder!!.wasUriSet()) {
            updateGalleryUri()
        } else {
            refreshGalleryFile()
        }
    }

    override fun HBRecorderOnError(errorCode: Int, reason: String) {
        Log.v("HBRecorder", "$errorCode: $reason")
    }

    override fun HBRecorderOnPause() {
    }

    override fun HBRecorderOnResume() {
    }

    private fun startRecordingScreen() {
        val mediaProjectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val permissionIntent = mediaProjectionManager.createScreenCaptureIntent()
        // The user's answer comes back to onActivityResult with screenRecordRequestCode.
        startActivityForResult(permissionIntent, screenRecordRequestCode)
    }

    private fun updateGalleryUri() {
        // Clearing first means the update changes only IS_PENDING; setting it to 0 makes the
        // MediaStore item visible to other apps.
        contentValues!!.clear()
        contentValues!!.put(MediaStore.Video.Media.IS_PENDING, 0)
        contentResolver.update(mUri!!, contentValues, null, null)
    }

    private fun refreshGalleryFile() {
        // Scanning adds the finished file to the media index so gallery apps can list it; the
        // callback only logs the result.
        MediaScannerConnection.scanFile(this, arrayOf(hbRecorder!!.filePath), null
        ) { path, uri ->
            Log.i("ExternalStorage", "Scanned $path:")
            Log.i("ExternalStorage", "-> uri=$uri")
        }
    }


    private fun initNavAndStatusBar() {
        setNavigationBarDarkIcons(
            window,
            true
        )
        // Hiding the navigation bar runs only on API 30 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            hideSystemUI()
        // Uses the screen diagonal in inches: screens larger than 5 inches lay out with no window
        // limits, smaller ones get a transparent status bar, and both push the nav host below the
        // status bar.
        if (getDeviceInc() > 5) {
            setFlagLayoutNoLimits(this)
            setMarginTopToStatusBar(getBinding().navHostFragment)
        } else {
            setTransparentStatusBar(this)
            setMarginTopToStatusBar(getBinding().navHostFragment)
        }
    }

    private fun hideSystemUI() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(
            window,
            window.decorView.findViewById(com.google.android.material.R.id.content)
        ).let { controller ->
            controller.hide(WindowInsetsCompat.Type.navigationBars())
            // With this behaviour a swipe shows the hidden navigation bar for a moment, after
            // which it hides again by itself.
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * Returns the diagonal in inches by dividing each pixel dimension by its dpi and applying
     * Pythagoras. For example, 1080×2340 px at 400 dpi gives 2.7 and 5.85 inches, and sqrt(7.29 +
     * 34.22) ≈ 6.44.
     */
    fun getDeviceInc(): Double {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        widthScreen = displayMetrics.widthPixels
        heightScreen = displayMetrics.heightPixels
        val widthInches = widthScreen.toDouble() / displayMetrics.xdpi
        val heightInches = heightScreen.toDouble() / displayMetrics.ydpi
        return sqrt(
            widthInches.pow(2.0) +
                    heightInches.pow(2.0)
        )
    }

    /**
     * The extra arrives as a Serializable, and only the HashMap type can be checked at runtime, so
     * the key and value types are taken on trust.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getIntentData() {
        intent.let { intent ->
            if (intent.getSerializableExtra("mapForRoulette") != null) {
                mapForRoulette =
                    intent.getSerializableExtra("mapForRoulette") as HashMap<String, CommentForRoulette>
                Log.v("mapForRoulette", mapForRoulette.size.toString())
            }
            // Defaults apply when an extra is missing: a 3 countdown, 1 winner (read from the
            // "winnerCount" key), 0 substitutes, and false for record and eachUserOnce.
            intent.getIntExtra("countDown", 3).let {
                countDown = it
            }
            intent.getIntExtra("winnerCount", 1).let {
                winnersCount = it
            }
            intent.getIntExtra("substitutesCount", 0).let {
                substitutesCount = it
            }

            intent.getBooleanExtra("record", false).let {
                record = it
            }
            intent.getBooleanExtra("eachUserOnce", false).let {
                eachUserOnce = it
            }
            intent.getStringExtra("postName")?.let {
                postName = it
            }
            intent.getStringExtra("postPhotoUrl")?.let { url ->
                postPhotoUrl = url
            }
            intent.getStringExtra("postDesc")?.let {
                postDesc = it
            }
            totalCoin = intent.getStringExtra("totalCoin")
            // Always set to a non-null string, "0" when the extra is absent, which is why the log
            // call below can use !!.
            commentCount =
                intent.getIntExtra("commentCount", 0).toString()

            intent.getStringExtra("postUrl")?.let {
                postUrl = it
            }
            intent.getIntegerArrayListExtra("winnerRandomNumber")?.let {
                winnerRandomNumber = it
            }
            Log.v("commentCount", commentCount!!)
        }

    }

    override fun onBackPressed() {
        // Only a true flag lets the default back handling close the activity; otherwise the press
        // is consumed and at most a toast is shown.
        if (isBackPresEnable) {
            super.onBackPressed()
        } else {
            if (showBackPressMessage)
                Toast.makeText(
                    this,
                    getString(R.string.please_wait_giveaway),
                    Toast.LENGTH_LONG
                ).show()
        }
    }

    @Suppress("DEPRECATION")
    fun saveImage(bitmap: Bitmap) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            with(contentValues()) {
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    "Pictures/${getString(R.string.app_name)}"
                )
                put(MediaStore.Images.Media.IS_PENDING, true)
                // Inside with(...), 'this' is the ContentValues, so the local val uri hides the
                // activity field; the field has to be set through this@GiveAwayActivity.
                val uri = contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    this
                )
                // If the insert returns null, nothing is written and no toast is shown.
                if (uri != null) {
                    try {
                        this@GiveAwayActivity.uri = uri
                        saveImageToStream(
                            bitmap,
                            contentResolver.openOutputStream(uri)
                        )
                        // The same ContentValues, now with IS_PENDING false, is sent in the update
                        // that makes the image visible.
                        put(MediaStore.Images.Media.IS_PENDING, false)
                        contentResolver.update(uri, this, null, null)
                        Toast.makeText(
                            this@GiveAwayActivity,
                            getString(R.string.save_to_gallery),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            val externalStorage =
                Environment.getExternalStorageDirectory().toString()
            val path = File("$externalStorage/${getString(R.string.app_name)}")
            if (!path.exists()) {
                path.mkdirs()
            }
            // The file name is the current epoch time in milliseconds, for example <millis>.png.
            val fileName = "${System.currentTimeMillis()}.png"
            val file = File(path, fileName)
            try {
                saveImageToStream(bitmap, FileOutputStream(file))
                // The legacy branch sends only the DATA path to MediaStore, not the values built
                // by contentValues().
                ContentValues().apply {
                    put(MediaStore.Images.Media.DATA, file.absolutePath)
                    uri = contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        this
                    )
                }
                Toast.makeText(
                    this@GiveAwayActivity, getString(R.string.save_to_gallery),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    private fun contentValues(): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        // DATE_ADDED is stored in seconds, while DATE_TAKEN below is stored in milliseconds.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        return values
    }

    /**
     * A null stream is skipped without an error. The quality value 100 makes no difference for
     * PNG, which is lossless.
     */
    private fun saveImageToStream(bitmap: Bitmap, outputStream: OutputStream?) {
        if (outputStream != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun stopScreenRecord() {
        // Does nothing when no recorder has been created.
        hbRecorder?.stopScreenRecording()
    }


    fun shareIntent(message: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, message)
        // Opens the system chooser so the user can pick which app receives the text.
        startActivity(Intent.createChooser(intent, "Share using"))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == screenRecordRequestCode) {
            // Recording starts only when the user grants capture permission, but the roulette
            // callback below runs either way, so the giveaway continues without a recording if
            // permission is refused.
            if (resultCode == RESULT_OK) {
                //Start screen recording
                hbRecorder!!.startScreenRecording(data, resultCode)
            }
            recorderEvent?.startRouletteAfterPermission()
        }
    }


    /**
     * Lets a caller of startScreenRecord find out when the permission prompt has been answered, so
     * it can start the roulette at that point.
     */
    interface RecorderEvent {
        fun startRouletteAfterPermission()
    }

    fun getBackground(): Drawable? {
        // May be null if the root layout has no background set.
        return getBinding().rootLayout.background
    }
}
