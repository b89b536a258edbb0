/*
 * Hosts the giveaway flow's navigation host and keeps activity-wide state that its screens can
 * read and write. On creation it starts a Play in-app update check, styles the system bars, builds
 * a token, requests a server status message and starts a periodic coin check. The status request
 * runs at once when online. Otherwise a main-thread handler retries every 500 ms until a
 * connection appears, then stops itself. The install-state listener and showLoading/stopLoading
 * share the same overlay and animation view.
 */
package com.of.tiktokgiveaway.ui

import android.content.Context
import android.content.IntentSender
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.of.tiktokgiveaway.BuildConfig
import com.of.tiktokgiveaway.R
import com.of.tiktokgiveaway.data.entity.status.CheckMessageResponse
import com.of.tiktokgiveaway.data.remote.RetrofitHelper
import com.of.tiktokgiveaway.data.remote.RetrofitResponseHandler
import com.of.tiktokgiveaway.databinding.ActivityBeforeGiveAwayBinding
import com.of.tiktokgiveaway.utils.ICheckCoin
import com.of.tiktokgiveaway.utils.MTStatusHelper
import com.of.tiktokgiveaway.utils.Status
import com.of.tiktokgiveaway.utils.gone
import com.of.tiktokgiveaway.utils.hasInternetConnection
import com.of.tiktokgiveaway.utils.randomString
import com.of.tiktokgiveaway.utils.replaceChar
import com.of.tiktokgiveaway.utils.setNavigationBarDarkIcons
import com.of.tiktokgiveaway.utils.setStatusBarDarkIcons
import com.of.tiktokgiveaway.utils.show
import com.of.tiktokgiveaway.utils.showAlertMessage
import com.of.tiktokgiveaway.utils.stringNumberToLetters
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class BeforeGiveAwayActivity : Hilt_BeforeGiveAwayActivity<ActivityBeforeGiveAwayBinding>() {

    override fun getViewBinding() = ActivityBeforeGiveAwayBinding.inflate(layoutInflater)
    override fun themeSet() {
        setTheme(R.style.Theme_TiktokGiveAway)
    }

    private val retrofitHelper: RetrofitHelper = RetrofitHelper()
    /**
     * Created only when the first status request finds no connection, so onDestroyActivity checks
     * isInitialized before touching it.
     */
    private lateinit var handler: Handler


    /**
     * Copied from the status response in checkMessage; they stay 0 until a response arrives.
     */
    var mrc = 0
    var cpc = 0
    var mcc = 0
    var commentCount = 0
    var totalCoin: Long = 0
    var lang = ""
    var id = ""
    /**
     * Giveaway settings kept at activity scope; the values here are the defaults before anything
     * assigns them.
     */
    var winnersCount = 1
    var substitutesCount = 0
    var countDown = 3
    var record = true
    var eachUserOnce = true
    var postName = ""
    var postPhotoUrl = ""
    var postDesc = ""
    var postUrl = ""

    private var appUpdateManager: AppUpdateManager? = null
    private val updateRequestCode = 666

    /**
     * Coin checkers in subscription order; the polling loop calls only the first entry.
     */
    private val checkCoinObserver: ArrayList<ICheckCoin> = ArrayList()
    /**
     * Gates the polling loop: the loop runs while this is true and ends at its next check after it
     * becomes false.
     */
    var checkCoin = MutableLiveData<Boolean>()

    /**
     * The true value is set before runCheckCoin attaches its observer, so the observer fires at
     * once and the polling starts immediately.
     */
    override fun onCreateActivity() {
        checkCoin.value = true
        checkUpdate()
        initViews()
        generateToken()
        getMessage()
        runCheckCoin()
    }

    /**
     * Pins fontScale to 1.0 before the base context is attached, so the system font size setting
     * does not scale text in this activity.
     */
    override fun attachBaseContext(newBase: Context?) {
        val configuration = newBase?.resources?.configuration
        val config = Configuration(configuration)
        config.fontScale = 1.0f
        applyOverrideConfiguration(config)
        super.attachBaseContext(newBase)
    }

    private fun runCheckCoin() {
        checkCoin.observe(this) {
            if (it) {
                lifecycleScope.launch {
                    // repeatOnLifecycle cancels the block when the activity drops below STARTED
                    // and restarts it on return, so polling pauses while the activity is in the
                    // background.
                    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        while (checkCoin.value == true) {
                            if (checkCoinObserver.size>0) {
                                // With no subscriber yet, an iteration only waits.
                                checkCoinObserver[0].checkCoin()
                            }
                            delay(10000)
                        }
                    }
                }
            }
        }
    }

    /*
    * init views
    * */
    private fun initViews() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.setStatusBarDarkIcons(true)
        window.setNavigationBarDarkIcons(true)
    }

    private fun getMessage() {
        if (hasInternetConnection(this)) {
            checkMessage()
        } else {
            showAlertMessage(this, getString(R.string.network_error))
            // Bound to the main looper, so the retry runnable and the checkMessage call it makes
            // run on the UI thread.
            handler = Handler(Looper.getMainLooper())
            startRunnable()
        }
    }

    /*
    * ask the server for the status message
    * */
    private fun checkMessage() {
        retrofitHelper.checkMessage(lang, object : RetrofitResponseHandler<CheckMessageResponse> {

            override fun onResponse(response: CheckMessageResponse) {
                // The alert appears only when the server asks for it; the numeric fields and the
                // status are stored either way.
                if (response.show) {
                    showAlertMessage(this@BeforeGiveAwayActivity, response.message)
                }
                mrc = response.mrc
                cpc = response.cpc
                mcc = response.mcc
                MTStatusHelper.setStatusResponseData(
                    Status(
                        response.moveApp,
                        response.postNotFoundText,
                        response.appPromote,
                        true
                    )
                )
            }

            override fun onError() {
            }
        })
    }

    /*
    * build a token from random letters and the current time
    * */
    fun generateToken(): String {
        val time = System.currentTimeMillis().toString()
        val numbers = ArrayList<Int>()
        // Draws distinct values from 10 to 97 until 13 are collected; 88 candidates exist, so the
        // loop always ends.
        do {
            val n = (10..97).random()
            if (!numbers.contains(n)) numbers.add(n)
        } while (numbers.size != 13)

        val indexes = ArrayList<Int>()
        // Supplies the write positions in the 100-character part; indexes[index] is read for each
        // of the 13 numbers, so at least 13 entries are needed.
        for (s in BuildConfig.URL_ARRAY) indexes.add(s.toInt())

        var numbersPart = randomString("", 100)

        // Each number is written as two characters at consecutive positions, e.g. if numbers[0] is
        // 42, the first two characters of its letter form go to indexes[0] and indexes[0]+1.
        for ((index, n) in numbers.withIndex()) {
            val numberLetters = stringNumberToLetters(n.toString())
            val firstChar = numberLetters[0]
            val secondChar = numberLetters[1]
            numbersPart =
                numbersPart.replaceChar(indexes[index], firstChar.toString())
                    .replaceChar(indexes[index] + 1, secondChar.toString())

        }

        // timeLetters[index] is read for indexes 0 to 12, so the converted time needs at least 13
        // characters.
        val timeLetters = stringNumberToLetters(time)

        var timePart = randomString("", 124)
        for ((index, n) in numbers.withIndex())
            // The numbers double as positions here, e.g. with numbers[0] = 42, timeLetters[0]
            // lands at position 42 of the 124-character part, so the values hidden in the first
            // part are the positions used in the second.
            timePart = timePart.replaceChar(n, timeLetters[index].toString())


        return numbersPart + timePart
    }


    /*
    * retry the status request until the connection is back
    */

    private val runnable = Runnable {
        // On each run it either removes any pending copy of itself and sends the status request,
        // or reposts itself when still offline.
        if (hasInternetConnection(this)) {
            stopRunnable()
            checkMessage()
        } else {
            startRunnable()
        }
    }

    /*
    * stop
    * */
    private fun stopRunnable() {
        handler.removeCallbacks(runnable)
    }

    private fun startRunnable() {
        handler.postDelayed(runnable, 500)
    }

    override fun onDestroyActivity() {
        // Unregisters the install listener that checkUpdate registered; the handler is stopped
        // only if the offline path created it.
        appUpdateManager?.unregisterListener(listener)
        if (::handler.isInitialized) stopRunnable()
    }

    fun changeStatusBarColor(color: Int) {
        window.statusBarColor = color
    }

    /*
    * updates
    */
    private val listener = InstallStateUpdatedListener { installState ->
        if (installState.installStatus() == InstallStatus.DOWNLOADING) {
            // Download progress shows the overlay with the update text visible, unlike
            // showLoading, which hides that text.
            binding.animationView.playAnimation()
            binding.updateLayout.show()
            binding.updateText.show()
        }

        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            Log.d("inAppUpdate", "An update has been downloaded")
            binding.animationView.pauseAnimation()
            binding.updateLayout.gone()
            // For a flexible update, completeUpdate installs the downloaded update and restarts
            // the app.
            appUpdateManager!!.completeUpdate()
        }
    }

    private fun checkUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        Log.d("inAppUpdate", "Checking for updates")

        // The flow starts only when an update is available and the flexible type is allowed for
        // it.
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo != null &&
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                Log.d("inAppUpdate", "Update available")
                try {
                    appUpdateManager!!.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        this,
                        updateRequestCode
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            } else {
                Log.d("inAppUpdate", "No Update available")
            }
        }
        // Registered whether or not an update turns out to be available.
        appUpdateManager!!.registerListener(listener)
    }

    fun showLoading() {
        binding.animationView.playAnimation()
        binding.updateLayout.show()
        binding.updateText.gone()
        // The status bar takes the overlay color while loading; stopLoading resets it to white.
        changeStatusBarColor(
            ContextCompat.getColor(
                this,
                R.color.overlay_color_transparent
            )
        )

    }

    fun stopLoading() {
        binding.animationView.pauseAnimation()
        binding.updateLayout.gone()
        changeStatusBarColor(ContextCompat.getColor(this, R.color.white))

    }

    fun clearBackStack() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val navController = navHostFragment.navController
        // The pops run 150 ms later on the main thread; each inclusive popBackStack removes that
        // destination and everything above it, and a destination not on the stack changes nothing.
        Handler(Looper.getMainLooper()).postDelayed({
            navController.popBackStack(R.id.fetchingCommentsFragment, true)
            navController.popBackStack(R.id.profileFragment, true)
            navController.popBackStack(R.id.giveAwaySettingsFragment, true)
        }, 150)
    }

    /**
     * Subscribers are appended in call order, so only the first one registered is polled by
     * runCheckCoin.
     */
    fun subscribeCheckCoin(checkCoin: ICheckCoin) {
        checkCoinObserver.add(checkCoin)
    }
}
