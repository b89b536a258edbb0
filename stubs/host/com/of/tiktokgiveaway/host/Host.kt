// The host side of the app under Robolectric, for the tests and for StartApp: what a device and
// the outside world would provide. It registers the software keystore, gives the device an
// ANDROID_ID, starts the backend stand-in, and starts the manifest's launcher activity as a
// launcher does.
package com.of.tiktokgiveaway.host

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.ViewRootImpl
import com.of.tiktokgiveaway.utils.MTStatusHelper
import com.of.tiktokgiveaway.utils.Status
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.security.Security
import java.time.Duration
import java.util.UUID

object Host {
    /** Prepares the device and the backend for a start; each call gives the device a new ANDROID_ID. */
    fun prepare(androidId: String = UUID.randomUUID().toString().take(16)): BackendServer {
        System.setProperty("java.awt.headless", "true")
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(SoftwareKeyStore())
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, androidId)
        // A device starts the app in a new process; here one JVM runs start after start, so the
        // status of an earlier start is emptied, as a new process has it.
        MTStatusHelper.setStatusResponseData(Status(null, null, null, null))
        return BackendServer.start().also { it.reset() }
    }

    /** Starts the activity that the manifest marks as the launcher's, shown and resumed. */
    @Suppress("UNCHECKED_CAST")
    fun launch(): ActivityController<Activity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Class.forName(intent.component!!.className) as Class<Activity>
        return visible(Robolectric.buildActivity(activity, intent).setup())
    }

    /**
     * Robolectric adds an activity's window without the window manager's "app visible" answer,
     * so its views take their window for gone and drawables such as Lottie's never animate. A
     * device shows the window; this tells the window it is shown.
     */
    fun <T : Activity> visible(controller: ActivityController<T>): ActivityController<T> {
        (controller.get().window.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /** Runs the main thread, its clock moving 50 ms a step, until the condition holds. */
    fun waitFor(what: String, timeoutMillis: Long = 30000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            Thread.sleep(10)
        }
    }
}
