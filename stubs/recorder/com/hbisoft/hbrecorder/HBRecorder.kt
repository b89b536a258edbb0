// Stand-in for the HBRecorder screen recorder (com.hbisoft:hbrecorder is not served; screen
// capture is a device feature). It records nothing: it tells its listener that recording started
// when started with the capture permission's answer, and that it completed when stopped.
package com.hbisoft.hbrecorder

import android.content.Context
import android.content.Intent
import android.os.Environment
import java.io.File

class HBRecorder(private val context: Context, private val listener: HBRecorderListener) {
    private var recording = false
    private var audioEnabled = true

    /** Where the clip would be written. */
    var filePath: String? = null
        private set

    fun isAudioEnabled(enabled: Boolean) {
        audioEnabled = enabled
    }

    fun startScreenRecording(data: Intent?, resultCode: Int) {
        val folder = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        filePath = File(folder, "giveaway_${System.currentTimeMillis()}.mp4").path
        recording = true
        listener.HBRecorderOnStart()
    }

    fun stopScreenRecording() {
        if (!recording) return
        recording = false
        listener.HBRecorderOnComplete()
    }

    /** The clip goes to filePath, never to a MediaStore Uri. */
    fun wasUriSet() = false
}

interface HBRecorderListener {
    fun HBRecorderOnStart()
    fun HBRecorderOnComplete()
    fun HBRecorderOnError(errorCode: Int, reason: String)
    fun HBRecorderOnPause()
    fun HBRecorderOnResume()
}
