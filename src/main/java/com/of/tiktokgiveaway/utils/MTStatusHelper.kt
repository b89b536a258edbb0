/*
 * Holds the backend status for the whole process. setStatusResponseData copies the promotion and
 * post-not-found fields into plain properties that can be read at any time. It then posts the
 * whole Status to the LiveData for observers.
 */
package com.of.tiktokgiveaway.utils

import androidx.lifecycle.MutableLiveData
import com.of.tiktokgiveaway.data.entity.status.AppPromote
import com.of.tiktokgiveaway.data.entity.status.MoveApp

data class Status(
    val moveApp: MoveApp?,
    val postNotFoundText: String?,
    val appPromote: AppPromote?,
    val showAppPromote: Boolean?
)

/** Keeps the parts of the backend's status message that the screens read after start. */
object MTStatusHelper {
    val status = MutableLiveData<Status>()
    var appPromote: AppPromote? = null
    /**
     * Never null: a missing text becomes "".
     */
    var postNotFoundText: String = ""
    var showAppPromote: Boolean? = null

    fun setStatusResponseData(status: Status) {
        appPromote = status.appPromote
        postNotFoundText = status.postNotFoundText ?: ""
        showAppPromote = status.showAppPromote
        // setValue must run on the main thread; the properties are set first, so observers already
        // see them updated.
        this.status.value = status
    }
}
