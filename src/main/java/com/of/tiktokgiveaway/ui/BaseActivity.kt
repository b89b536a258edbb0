package com.of.tiktokgiveaway.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Sets the theme, inflates the activity's view binding as its content, then hands over to
 * onCreateActivity.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    internal var viewBinding: VB? = null

    protected val binding: VB
        get() = viewBinding!!

    abstract fun getViewBinding(): VB

    open fun themeSet() {}

    abstract fun onCreateActivity()

    open fun onDestroyActivity() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        themeSet()
        super.onCreate(savedInstanceState)
        viewBinding = getViewBinding()
        setContentView(binding.root)
        onCreateActivity()
    }

    override fun onDestroy() {
        onDestroyActivity()
        super.onDestroy()
    }
}

/**
 * The activity's view binding. An extension rather than a member: Hilt's generated base class
 * stands between BaseActivity and the activities, and through it a member named like the
 * binding property's getter is not seen.
 */
fun <VB : ViewBinding> BaseActivity<VB>.getBinding(): VB = viewBinding!!
