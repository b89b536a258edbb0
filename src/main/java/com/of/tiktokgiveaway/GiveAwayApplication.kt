/*
 * Hilt's generated Hilt_GiveAwayApplication base builds the app-wide dependency container.
 */
package com.of.tiktokgiveaway

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class GiveAwayApplication : Hilt_GiveAwayApplication()
