/*
 * Shows one saved giveaway result and can export it as gallery images. The entry is loaded by id,
 * and its header fields fill both the visible views and a parallel set of views suffixed ForSS.
 * Its winner JSON is read from an app-private file and split into winners and substitutes, which
 * feed both the on-screen rows and two grid adapters. The screenshot button asks for the storage
 * permission only below Android 13. takeScreenShot then renders the ForSS layout to bitmaps, and
 * saveImage writes each one through MediaStore or a plain file, depending on the Android version.
 */
package com.of.tiktokgiveaway.ui.history

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.of.tiktokgiveaway.R
import com.of.tiktokgiveaway.data.entity.local.CommentForRoulette
import com.of.tiktokgiveaway.data.entity.local.CommentsForRouletteArrayList
import com.of.tiktokgiveaway.data.entity.local.HistoryItem
import com.of.tiktokgiveaway.data.entity.local.WinnerTypeEnum
import com.of.tiktokgiveaway.data.local.LocalDataSource
import com.of.tiktokgiveaway.databinding.FragmentHistoryDetailBinding
import com.of.tiktokgiveaway.databinding.ItemForHistoryDetailBinding
import com.of.tiktokgiveaway.ui.base.BaseFragment
import com.of.tiktokgiveaway.utils.ArrayListConverter
import com.of.tiktokgiveaway.utils.dpToPx
import com.of.tiktokgiveaway.utils.decodeBase64ToBitmapAndLoadImageView
import com.of.tiktokgiveaway.utils.gone
import com.of.tiktokgiveaway.utils.goBack
import com.of.tiktokgiveaway.utils.show
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Fragment for one history entry; winnerList and subsList are filled by initWinners and later read
 * by takeScreenShot to decide how many images to export.
 */
@AndroidEntryPoint(BaseFragment::class)
class HistoryDetailFragment : Hilt_HistoryDetailFragment<FragmentHistoryDetailBinding>() {

    /**
     * Set in registerLauncher; the permission check and the snackbar action both launch it, so it
     * must be registered before the screenshot button can be pressed.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Backs the winners grid in the screenshot layout; takeScreenShot briefly swaps substitutes
     * into it.
     */
    private val adapterForSsWinners = AdapterForSS()
    /**
     * Backs the substitutes grid in the screenshot layout.
     */
    private val adapterForSsSubs = AdapterForSS()

    private val args: HistoryDetailFragmentArgs by navArgs()

    @Inject
    lateinit var localDataSource: LocalDataSource

    /**
     * Filled only with entries of type Winner.
     */
    private val winnerList = CommentsForRouletteArrayList()
    /**
     * Filled with every other entry that is not skipped, so any non-Winner type counts as a
     * substitute.
     */
    private val subsList = CommentsForRouletteArrayList()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentHistoryDetailBinding =
        FragmentHistoryDetailBinding.inflate(layoutInflater, container, false)

    @SuppressLint("SetTextI18n")
    override fun onFragmentCreate() {
        // The launcher is registered here, at setup, instead of inside the click handler.
        super.onFragmentCreate()
        registerLauncher()

        // The root stays hidden until initViews runs after the database read, so no empty header
        // is shown.
        binding.root.gone()
        // The coroutine is tied to the view lifecycle, so initViews is not called after the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val historyItem = localDataSource.getHistoryById(args.historyItemId.toInt())
            initViews(historyItem)
        }


    }

    /**
     * Runs once the entry is loaded: fills the header, wires the buttons, then reads and splits
     * the winner file.
     */
    private fun initViews(historyItem: HistoryItem) {

        binding.root.show()

        with(binding) {
            // Each value is written twice: once to the visible view and once to its ForSS twin,
            // which only the exported bitmap shows.
            imageView3.decodeBase64ToBitmapAndLoadImageView(historyItem.thumbnail.toString())
            imageView3ForSS.decodeBase64ToBitmapAndLoadImageView(historyItem.thumbnail.toString())
            titleTextView.text = historyItem.userName
            titleTextViewForSS.text = historyItem.userName
            descTextView.text = historyItem.description
            descTextViewForSS.text = historyItem.description
            dateTextView.text = historyItem.date
            dateTextViewForSS.text = historyItem.date
            profileLayout.setOnClickListener {
                openTiktok(historyItem.postUrl.toString())
            }
            backButton.setOnClickListener {
                goBack()
            }
            screenShotButton.setOnClickListener {
                // Below Android 13 (TIRAMISU) saving needs WRITE_EXTERNAL_STORAGE; from 13 on the
                // capture runs directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    checkSelfPermission(
                        requireContext(),
                        requireActivity(),
                        requireView(),
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                } else {
                    takeScreenShot()
                }
            }
        }

        // winnerList holds a file name, not the JSON itself; the non-null assertion throws if the
        // entry has none.
        val jsonWinners = ArrayListConverter().fromString(
            getJsonFileFromAppFolder(historyItem.winnerList!!)
        )
        initWinners(jsonWinners)

    }

    /**
     * Chooses between one and two images. One image is saved when the total is 8 with both counts
     * even, when the total is 7 with either count even, or when the total is below 7. For example,
     * 4 winners and 3 substitutes give one image. 5 winners and 3 substitutes give two: winners
     * alone, then substitutes shown in the winners grid.
     */
    private fun takeScreenShot() {

        // With no substitutes, their heading and grid are removed from the exported layout.
        if (subsList.size < 1) {
            binding?.run {
                subsTextForSS.gone()
                gridLayoutForSubsForSS.gone()
            }
        }

        if (
            winnerList.size + subsList.size == 8 && winnerList.size % 2 == 0 && subsList.size % 2 == 0 ||
            winnerList.size + subsList.size == 7 && (winnerList.size % 2 == 0 || subsList.size % 2 == 0)
        ) {
            saveImage(loadBitmapFromView(binding.rootLayoutForSS))
        } else {
            if (winnerList.size + subsList.size < 7) {
                saveImage(loadBitmapFromView(binding.rootLayoutForSS))
            } else {
                // Substitutes are hidden so the first image shows winners only.
                binding?.run {
                    subsTextForSS.gone()
                    gridLayoutForSubsForSS.gone()
                }
                saveImage(loadBitmapFromView(binding.rootLayoutForSS))
                // The second capture reuses the winners grid: its title and data are switched to
                // the substitutes.
                if (subsList.size > 0) {
                    binding?.winnerTextForSS?.text = getString(R.string.substitutes)
                    adapterForSsWinners.setData(subsList)
                    // The 200 ms delay lets the adapter rebind before the view is drawn; isAdded
                    // skips the capture if the fragment has left.
                    Handler(Looper.myLooper()!!).postDelayed({
                        if (isAdded) saveImage(loadBitmapFromView(binding.rootLayoutForSS))
                    }, 200)
                    // At 300 ms, after the second capture, the grid's title and data go back to
                    // the winners.
                    Handler(Looper.myLooper()!!).postDelayed({
                        if (isAdded) {
                            binding?.winnerTextForSS?.text = getString(R.string.winners)
                            adapterForSsWinners.setData(winnerList)
                        }
                    }, 300)
                }
            }
        }
    }

    /**
     * Entries whose comment id equals "-100" are skipped. The rest are split by winnerType, added
     * as on-screen rows and stored for the grids.
     */
    private fun initWinners(arrayList: CommentsForRouletteArrayList) {
        arrayList.forEach {
            if (it.winnerComment.id != "-100" && it.winnerType == WinnerTypeEnum.Winner) {
                bindLinearLayoutItemForWinners(it)
                winnerList.add(it)
            } else if (it.winnerComment.id != "-100") {
                bindLinearLayoutItemForSubs(it)
                subsList.add(it)
            }
        }
        binding?.let { binding ->
            binding.gridLayoutForWinnersForSS.adapter = adapterForSsWinners
            // Both grids use two columns.
            binding.gridLayoutForWinnersForSS.layoutManager = GridLayoutManager(context, 2)
            adapterForSsWinners.setData(winnerList)
            // The larger view cache keeps rows bound, so the offscreen draw in loadBitmapFromView
            // can include them.
            binding.gridLayoutForWinnersForSS.setItemViewCacheSize(50)
            binding.gridLayoutForSubsForSS.adapter = adapterForSsSubs
            binding.gridLayoutForSubsForSS.layoutManager = GridLayoutManager(context, 2)
            adapterForSsSubs.setData(subsList)
            binding.gridLayoutForSubsForSS.setItemViewCacheSize(50)
        }

        // With no substitutes, the on-screen substitutes heading and list are hidden.
        if (subsList.size < 1) {
            binding?.run {
                subsText.gone()
                linearLayoutForSubs.gone()
            }
        }
    }

    /**
     * Inflates one row for a winner and appends it to the visible winners list.
     */
    private fun bindLinearLayoutItemForWinners(item: CommentForRoulette) {
        val binding =
            ItemForHistoryDetailBinding.inflate(LayoutInflater.from(requireContext()))
        binding.profileImage.decodeBase64ToBitmapAndLoadImageView(item.winnerComment.imgUrl)
        binding.userName.text = item.winnerComment.username
        binding.rankTextView.text = item.rankOfWin.toString()

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Gives each row a 10 dp bottom gap.
            setMargins(0, 0, 0, 10.dpToPx())
        }

        binding.rootLayout.layoutParams = params
        binding.rootLayout.requestLayout()

        // Tapping a row opens the commenter's profile URL built from the username.
        binding.rootLayout.setOnClickListener {
            openTiktok("http://tiktok.com/@${item.winnerComment.username}")
        }

        // this.binding is the fragment's binding; the local binding refers to the new row.
        this.binding?.linearLayoutForWinners?.addView(binding.root)
        this.binding?.root?.requestLayout()
    }

    /**
     * Same row setup as the winners, but with ConstraintLayout params, appended to the substitutes
     * list.
     */
    private fun bindLinearLayoutItemForSubs(item: CommentForRoulette) {
        val binding =
            ItemForHistoryDetailBinding.inflate(LayoutInflater.from(requireContext()))
        binding.profileImage.decodeBase64ToBitmapAndLoadImageView(item.winnerComment.imgUrl)
        binding.userName.text = item.winnerComment.username
        binding.rankTextView.text = item.rankOfWin.toString()

        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, 0, 10.dpToPx())
        }

        binding.rootLayout.layoutParams = params
        binding.rootLayout.requestLayout()

        binding.rootLayout.setOnClickListener {
            openTiktok("http://tiktok.com/@${item.winnerComment.username}")
        }

        this.binding?.linearLayoutForSubs?.addView(binding.root)
        this.binding?.root?.requestLayout()
    }

    /**
     * Aims the view intent at one app package first, so the link opens in that app when it is
     * installed.
     */
    private fun openTiktok(postUrl: String) {
        val uri = postUrl.toUri()
        Log.v("openTiktok", uri.toString())
        val intent = Intent(Intent.ACTION_VIEW, uri)

        // With a package set, startActivity throws ActivityNotFoundException when that package is
        // absent.
        intent.setPackage("com.zhiliaoapp.musically")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // TikTok app missing: fall back to a browser
            val intentBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(postUrl))
            // Any failure of the browser fallback is ignored, so the tap then does nothing.
            intentBrowser.addCategory(Intent.CATEGORY_BROWSABLE)
            try {
                startActivity(intentBrowser)
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Draws the view at its current size into a new ARGB bitmap. The view must already be laid
     * out, since a zero width or height makes createBitmap throw.
     */
    private fun loadBitmapFromView(v: View): Bitmap {
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        v.draw(c)
        return b
    }

    /**
     * Android 10 (Q) and above inserts into MediaStore under a relative Pictures path; older
     * versions write a file and then register its path.
     */
    private fun saveImage(bitmap: Bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            val contentValues = this.contentValues().apply {
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    "Pictures/" + getString(R.string.app_name)
                )
                // IS_PENDING hides the entry from other apps until the bytes are written; it is
                // cleared afterwards by update.
                put(MediaStore.Images.Media.IS_PENDING, true)
            }

            val uri = requireActivity().contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )

            // A null uri means the insert failed; nothing is saved and no toast is shown.
            if (uri != null) {
                try {
                    saveImageToStream(
                        bitmap,
                        requireActivity().contentResolver.openOutputStream(uri)
                    )
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, false)
                    requireActivity().contentResolver.update(uri, contentValues, null, null)
                    Toast.makeText(requireContext(), getString(R.string.save_to_gallery), Toast.LENGTH_SHORT).show()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        } else {
            // Before Q, the image goes to a folder named after the app in the root of external
            // storage.
            val imageFileFolder =
                File(Environment.getExternalStorageDirectory().toString() + '/' + getString(R.string.app_name))
            if (!imageFileFolder.exists()) {
                imageFileFolder.mkdirs()
            }
            // The current time in milliseconds gives each image its own file name, e.g.
            // 1700000000000.png.
            val imageName = "${System.currentTimeMillis()}.png"
            val imageFile = File(imageFileFolder, imageName)
            try {
                saveImageToStream(bitmap, FileOutputStream(imageFile))
                val values = ContentValues()
                // DATA points the media entry at the written file so galleries can list it.
                values.put(MediaStore.Images.Media.DATA, imageFile.absolutePath)
                requireActivity().contentResolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                Toast.makeText(requireContext(), getString(R.string.save_to_gallery), Toast.LENGTH_SHORT).show()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Base metadata for a MediaStore insert. DATE_ADDED is in seconds, hence the division by 1000,
     * while DATE_TAKEN is in milliseconds.
     */
    private fun contentValues(): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        }
        return values
    }

    /**
     * A null stream, as openOutputStream can return, is skipped without an error.
     */
    private fun saveImageToStream(bitmap: Bitmap, outputStream: OutputStream?) {
        if (outputStream != null) {
            try {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads a file from the app's private files directory; a missing file throws from
     * openFileInput, which is not caught here.
     */
    @SuppressLint("SdCardPath")
    private fun getJsonFileFromAppFolder(filename: String): String {
        // The fold puts a newline before every line, so lines a and b give "\na\nb"; useLines
        // closes the reader.
        return requireContext().openFileInput(filename).bufferedReader().useLines { lines ->
            lines.fold("") { some, text ->
                "$some\n$text"
            }
        }
    }

    /**
     * On denial, a toast is shown and the app's system settings page opens so the user can grant
     * the permission there.
     */
    private fun registerLauncher() {
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    takeScreenShot()
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.permission_required),
                        Toast.LENGTH_LONG
                    ).show()
                    val settingsIntent: Intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts(
                                "package", requireActivity().applicationContext.packageName, null
                            )
                        }
                    startActivity(settingsIntent)
                }
            }
    }

    /**
     * Captures at once if the permission is held. Otherwise it requests it, behind a snackbar with
     * an action button when the system says a rationale should be shown.
     */
    private fun checkSelfPermission(
        context: Context,
        activity: Activity,
        view: View,
        permission: String
    ) {
        // LENGTH_INDEFINITE keeps the snackbar until its action is tapped or it is dismissed.
        val snackbar =
            Snackbar.make(view, getString(R.string.permission_required), Snackbar.LENGTH_INDEFINITE)

        if (ContextCompat.checkSelfPermission(
                context,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, permission
                )
            ) {
                snackbar.setAction(getString(R.string.give_permission)) {
                    permissionLauncher.launch(permission)
                }.show()
            } else {
                permissionLauncher.launch(permission)
            }
        } else {
            takeScreenShot()
        }
    }
}
