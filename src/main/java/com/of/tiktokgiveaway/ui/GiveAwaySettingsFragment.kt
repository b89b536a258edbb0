/*
 * Shows the settings screen for a giveaway on one post. It fills a header from the navigation
 * arguments, and lets the user pick winner, substitute and countdown counts with plus/minus
 * buttons and two switches. It then moves on to comment fetching. Chosen values live in fields of
 * the hosting BeforeGiveAwayActivity: initWithLastValues copies them into the views on creation,
 * and openNextPage writes them back before navigating, so returning here shows the earlier
 * choices. The next-step button goes to openNextPage, either directly or through
 * checkSelfPermission and the permission launcher, whose granted result also ends in openNextPage.
 */
package com.of.tiktokgiveaway.ui

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.snackbar.Snackbar
import com.of.tiktokgiveaway.R
import com.of.tiktokgiveaway.databinding.FragmentGiveAwaySettingsBinding
import com.of.tiktokgiveaway.ui.base.BaseFragment
import com.of.tiktokgiveaway.utils.goBack
import com.of.tiktokgiveaway.utils.hasInternetConnection
import com.of.tiktokgiveaway.utils.navigateFragment
import com.of.tiktokgiveaway.utils.showAlertMessage

/**
 * Expects to be hosted by BeforeGiveAwayActivity: several methods cast requireActivity() to it, so
 * any other host throws ClassCastException.
 */
class GiveAwaySettingsFragment :
    BaseFragment<FragmentGiveAwaySettingsBinding>() {
    /**
     * Navigation arguments; postDetail supplies the username, optional description, image URL and
     * the comment and like counts shown in the header.
     */
    private val args: GiveAwaySettingsFragmentArgs by navArgs()
    /**
     * Set by registerLauncher during onFragmentCreate; checkSelfPermission launches it, so it must
     * be registered before any click can reach that path.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>


    /**
     * Inflates with the fragment's own layoutInflater and no parent, so the container and saved
     * state passed in are not used.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentGiveAwaySettingsBinding.inflate(layoutInflater)

    override fun onFragmentCreate() {
        // AndroidX accepts registerForActivityResult only early in the fragment lifecycle, so
        // registration happens here, before any listener can need the launcher, rather than inside
        // a click handler.
        registerLauncher()


        initViews()
    }

    private fun initViews() {
        val binding = getBinding()

        // Below Android 13 with recording on, navigation waits for the storage permission path;
        // otherwise it proceeds at once.
        binding.nextStepButton.setOnClickListener {
            // Recording needs storage permission only below Android 13
            if (getBinding().recordGiveAwaySwitchButton.isChecked && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                checkSelfPermission(
                    requireContext(),
                    requireActivity(),
                    requireView(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                )

            } else {
                openNextPage()
            }
        }
        binding.profileLayout.setOnClickListener {
            openOnTiktok()

        }

        binding.winnerPlusImageButton.setOnClickListener {
            binding.winnersCountTextView.setText(
                binding.winnersCountTextView.text.toString().toInt() + 1
            )

        }

        // Winners range from 1 to 10 in steps of 1.
        setImageButtonClickEvent(
            binding.winnerMinusImageButton,
            binding.winnerPlusImageButton,
            binding.winnersCountTextView,
            1
        )
        // Substitutes range from 0 to 10 in steps of 1.
        setImageButtonClickEvent(
            binding.substitutesMinusImageButton,
            binding.substitutesPlusImageButton,
            binding.substitutesCountTextView,
            0
        )

        // Countdown moves in steps of 3, with 3 as the floor and 15 as the ceiling set by the
        // step-three variant.
        setImageButtonClickEventForStepThree(
            binding.countDownMinusImageButton,
            binding.countDownPlusImageButton,
            binding.countDownCountTextView,
            3
        )


        binding.titleTextView.text = args.postDetail.username

        // A null description leaves whatever text the layout gives descTextView.
        if (args.postDetail.description != null) {
            binding.descTextView.text = args.postDetail.description
        }

        // Loads the post image with corners rounded by 10 pixels and caches both the source and
        // the transformed result on disk.
        Glide.with(this).
        load(args.postDetail.imgUrl).
        transform(RoundedCorners(10)).
        diskCacheStrategy(DiskCacheStrategy.ALL).
        into(binding.imageView5)
        // Large counts are shown abbreviated with a K or M suffix
        if (args.postDetail.commentCount != null) {
            // Dropping the last six digits truncates rather than rounds: 2,345,678 becomes 2M and
            // 1,999,999 becomes 1M.
            if (args.postDetail.commentCount!! > 999999)
                binding.commentCountTextView.text =
                    args.postDetail.commentCount.toString()
                        .substring(0, args.postDetail.commentCount.toString().length - 6) + "M"
            else if (args.postDetail.commentCount!! > 999)
                // For 1,000 to 999,999 the last three digits are dropped, so 12,345 becomes 12K.
                binding.commentCountTextView.text =
                    args.postDetail.commentCount.toString()
                        .substring(0, args.postDetail.commentCount.toString().length - 3) + "K"
            else
                binding.commentCountTextView.text =
                    args.postDetail.commentCount.toString()
        }
        // likeCount is used without a null check and follows the same truncating rule: 999 stays
        // 999, and 1,500 becomes 1K.
        if (args.postDetail.likeCount > 999999)
            binding.likeCountTextView.text =
                args.postDetail.likeCount.toString()
                    .substring(0, args.postDetail.likeCount.toString().length - 6) + "M"
        else if (args.postDetail.likeCount > 999)
            binding.likeCountTextView.text =
                args.postDetail.likeCount.toString()
                    .substring(0, args.postDetail.likeCount.toString().length - 3) + "K"
        else
            binding.likeCountTextView.text =
                args.postDetail.likeCount.toString()


        binding.backPressButton.setOnClickListener {
            goBack()
        }
        // Runs last so the restored counts also decide which plus and minus buttons start greyed
        // out.
        initWithLastValues()
    }

    /**
     * Stores the current choices on the host activity and navigates to comment fetching. Without a
     * connection it only shows the network error alert and stores nothing.
     */
    private fun openNextPage() {
        if (hasInternetConnection(
                requireActivity().applicationContext,
                requireActivity()
            )
        ) {
            (requireActivity() as BeforeGiveAwayActivity).countDown =
                getBinding().countDownCountTextView.text.toString().toInt()



            (requireActivity() as BeforeGiveAwayActivity).eachUserOnce =
                getBinding().userOnceSwitchButton.isChecked

            (requireActivity() as BeforeGiveAwayActivity).record =
                getBinding().recordGiveAwaySwitchButton.isChecked
            (requireActivity() as BeforeGiveAwayActivity).substitutesCount =
                getBinding().substitutesCountTextView.text.toString().toInt()

            (requireActivity() as BeforeGiveAwayActivity).winnersCount =
                getBinding().winnersCountTextView.text.toString().toInt()

            // Values are written before navigating, so later screens and a later return to this
            // one read the same choices.
            navigateFragment(action = R.id.action_giveAwaySettingsFragment_to_fetchingCommentsFragment)
        } else {
            showAlertMessage(requireActivity(), getString(R.string.network_error))
        }
    }

    /**
     * Wires a counter kept between minCount and 10. Minus greys itself at the floor and plus greys
     * itself at 10, and each re-enables the other when leaving an end. The text is parsed as Int
     * on every click, so the text view must always hold digits.
     */
    private fun setImageButtonClickEvent(
        minusImageButton: ImageButton,
        plusImageButton: ImageButton,
        countTextView: TextView,
        minCount: Int
    ) {

        minusImageButton.setOnClickListener {
            // Leaving the ceiling of 10 turns plus back to its active pink look.
            if (countTextView.text.toString().toInt() >= 10) {
                plusImageButton.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_button_bg_pink)
                plusImageButton.setImageResource(R.drawable.ic_baseline_add_24)
            }
            // Clamps at the floor: with minCount 1, a tap at 2 gives 1 and greys minus, and a
            // further tap keeps 1.
            if (countTextView.text.toString().toInt() - 1 <= minCount) {
                minusImageButton.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.rectangle_button_grey_bg
                )
                minusImageButton.setImageResource(R.drawable.ic_baseline_remove_24_grey)
                countTextView.text = minCount.toString()
            } else {
                countTextView.text = (countTextView.text.toString().toInt() - 1).toString()
            }

        }

        plusImageButton.setOnClickListener {
            // Leaving the floor restores minus, e.g. substitutes going from 0 to 1.
            if (countTextView.text.toString().toInt() == minCount) {
                minusImageButton.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_button_bg_pink)
                minusImageButton.setImageResource(R.drawable.ic_baseline_remove_24)
            }
            // Increments only below 10, so taps at 10 leave the value as it is.
            if (countTextView.text.toString().toInt() < 10) {
                countTextView.text = (countTextView.text.toString().toInt() + 1).toString()
            }
            // Checked after incrementing, so the tap that reaches 10 greys plus immediately.
            if (countTextView.text.toString().toInt() == 10) {
                plusImageButton.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.rectangle_button_grey_bg
                )
                plusImageButton.setImageResource(R.drawable.ic_baseline_add_24_grey)
            }

        }


    }

    /**
     * Same counter as setImageButtonClickEvent but in steps of 3 with a ceiling of 15: from the
     * floor 3 it visits 6, 9, 12 and 15.
     */
    private fun setImageButtonClickEventForStepThree(
        minusImageButton: ImageButton,
        plusImageButton: ImageButton,
        countTextView: TextView,
        minCount: Int
    ) {

        minusImageButton.setOnClickListener {
            // Uses the 10 threshold from the single-step counter, so from 12 or 15 a minus tap
            // re-enables plus.
            if (countTextView.text.toString().toInt() >= 10) {
                plusImageButton.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_button_bg_pink)
                plusImageButton.setImageResource(R.drawable.ic_baseline_add_24)
            }
            // Clamps to minCount: from 6, 6 - 3 = 3 is at the floor, so the text becomes 3 and
            // minus greys.
            if (countTextView.text.toString().toInt() - 3 <= minCount) {
                minusImageButton.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.rectangle_button_grey_bg
                )
                minusImageButton.setImageResource(R.drawable.ic_baseline_remove_24_grey)
                countTextView.text = minCount.toString()
            } else {
                countTextView.text = (countTextView.text.toString().toInt() - 3).toString()
            }

        }

        plusImageButton.setOnClickListener {
            if (countTextView.text.toString().toInt() == minCount) {
                minusImageButton.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_button_bg_pink)
                minusImageButton.setImageResource(R.drawable.ic_baseline_remove_24)
            }
            // From 12 one tap gives 15, and the check below then greys plus.
            if (countTextView.text.toString().toInt() < 15) {
                countTextView.text = (countTextView.text.toString().toInt() + 3).toString()
            }
            if (countTextView.text.toString().toInt() == 15) {
                plusImageButton.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.rectangle_button_grey_bg
                )
                plusImageButton.setImageResource(R.drawable.ic_baseline_add_24_grey)
            }

        }


    }

    /**
     * Copies the activity's stored values into the switches and counters, then styles each pair of
     * buttons by where its count lies.
     */
    private fun initWithLastValues() {
        val binding = getBinding()
        binding.userOnceSwitchButton.isChecked =
            (requireActivity() as BeforeGiveAwayActivity).eachUserOnce
        binding.recordGiveAwaySwitchButton.isChecked =
            (requireActivity() as BeforeGiveAwayActivity).record
        binding.substitutesCountTextView.text =
            (requireActivity() as BeforeGiveAwayActivity).substitutesCount.toString()
        binding.winnersCountTextView.text =
            (requireActivity() as BeforeGiveAwayActivity).winnersCount.toString()

        binding.countDownCountTextView.text =
            (requireActivity() as BeforeGiveAwayActivity).countDown.toString()

        // At 10 or more, plus is greyed and minus is active; from 1 to 9 both are active.
        // Otherwise (0) only minus is greyed, and plus keeps its current look.
        if (binding.substitutesCountTextView.text.toString().toInt() >= 10) {
            binding.substitutesPlusImageButton.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.rectangle_button_grey_bg
            )
            binding.substitutesPlusImageButton.setImageResource(R.drawable.ic_baseline_add_24_grey)
            binding.substitutesMinusImageButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_button_bg_pink)
            binding.substitutesMinusImageButton.setImageResource(R.drawable.ic_baseline_remove_24)
        } else if (binding.substitutesCountTextView.text.toString().toInt() in 1..9) {
            binding.substitutesPlusImageButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_button_bg_pink)
            binding.substitutesPlusImageButton.setImageResource(R.drawable.ic_baseline_add_24)
            binding.substitutesMinusImageButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_button_bg_pink)
            binding.substitutesMinusImageButton.setImageResource(R.drawable.ic_baseline_remove_24)
        } else {
            binding.substitutesMinusImageButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_button_grey_bg)
            binding.substitutesMinusImageButton.setImageResource(R.drawable.ic_baseline_remove_24_grey)
        }

        // Winners use 2 to 9 as the middle band because 1 is their floor, so a stored 1 greys
        // minus.
        if (binding.winnersCountTextView.text.toString().toInt() >= 10) {
            binding.winnerPlusImageButton.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.rectangle_button_grey_bg
            )
            binding.winnerPlusImageButton.setImageResource(R.drawable.ic_baseline_add_24_grey)
            binding.winnerMinusImageButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_button_bg_pink)
            binding.winnerMinusImageButton.setImageResource(R.drawable.ic_baseline_remove_24)

        } else if (binding.winnersCountTextView.text.toString().toInt() in 2..9) {
            binding.winnerPlusImageButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_button_bg_pink)
            binding.winnerPlusImageButton.setImageResource(R.drawable.ic_baseline_add_24)
            binding.winnerMinusImageButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_button_bg_pink)
            binding.winnerMinusImageButton.setImageResource(R.drawable.ic_baseline_remove_24)
        } else {
            binding.winnerMinusImageButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_button_grey_bg)
            binding.winnerMinusImageButton.setImageResource(R.drawable.ic_baseline_remove_24_grey)
        }
        // Countdown bands are 15 and above, 4 to 14, and the rest, matching the 3 to 15 counter.
        if (binding.countDownCountTextView.text.toString().toInt() >= 15) {
            binding.countDownPlusImageButton.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.rectangle_button_grey_bg
            )
            binding.countDownPlusImageButton.setImageResource(R.drawable.ic_baseline_add_24_grey)
            binding.countDownMinusImageButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_button_bg_pink)
            binding.countDownMinusImageButton.setImageResource(R.drawable.ic_baseline_remove_24)

        } else if (binding.countDownCountTextView.text.toString().toInt() in 4..14) {
            binding.countDownPlusImageButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_button_bg_pink)
            binding.countDownPlusImageButton.setImageResource(R.drawable.ic_baseline_add_24)
            binding.countDownMinusImageButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_button_bg_pink)
            binding.countDownMinusImageButton.setImageResource(R.drawable.ic_baseline_remove_24)
        } else {
            binding.countDownMinusImageButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_button_grey_bg)
            binding.countDownMinusImageButton.setImageResource(R.drawable.ic_baseline_remove_24_grey)
        }
    }

    /**
     * On grant, the flow resumes at openNextPage. On denial, a long toast explains the need and
     * the app's system details page opens so the user can grant the permission there.
     */
    private fun registerLauncher() {
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
                if (result) {
                    openNextPage()
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.permission_required),
                        Toast.LENGTH_LONG
                    ).show()
                    // The package URI points the settings screen at this app's own entry.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri: Uri =
                        Uri.fromParts("package", requireActivity().applicationContext.packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
            }
    }

    /**
     * If the permission is already granted, this goes straight to openNextPage. Otherwise, when
     * the system says a rationale should be shown, an indefinite snackbar waits for the user's tap
     * before requesting; if not, the request is launched directly. Both requests end in the
     * launcher callback.
     */
    private fun checkSelfPermission(
        context: Context,
        activity: Activity,
        view: View,
        permission: String
    ) {
        // Built up front but shown only in the rationale branch.
        val snackbar =
            Snackbar.make(view, getString(R.string.permission_required), Snackbar.LENGTH_INDEFINITE)
        if (ContextCompat.checkSelfPermission(
                context,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                snackbar.setAction(
                    getString(R.string.give_permission)
                ) {
                    permissionLauncher.launch(permission)
                }.show()
            } else {
                permissionLauncher.launch(permission)
            }
        } else {
            openNextPage()
        }
    }

    /**
     * Opens the post URL stored on the host activity, first aimed at one app package. If no
     * activity in that package can handle it, ActivityNotFoundException triggers a retry without
     * the package, so any viewer, such as a browser, can take it.
     */
    private fun openOnTiktok() {
        val uri = Uri.parse((requireActivity() as BeforeGiveAwayActivity).postUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage("com.zhiliaoapp.musically")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
