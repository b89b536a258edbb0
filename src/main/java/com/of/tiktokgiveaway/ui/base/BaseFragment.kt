/*
 * Base for fragments built on view binding. onCreateView asks the subclass's getViewBinding for
 * the binding, keeps it and returns its root as the fragment's view. The hooks onFragmentCreate
 * and then onFragmentCreated run after super.onViewCreated. onDestroyFragment runs before
 * super.onDestroyView, while the views still exist.
 */
package com.of.tiktokgiveaway.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Inflates the fragment's view binding; onFragmentCreate and onFragmentCreated run once the view
 * exists, onDestroyFragment when it goes.
 */
abstract class BaseFragment<VB : ViewBinding?> : Fragment() {
    private var viewBinding: VB? = null

    /**
     * The cast is unchecked, so before onCreateView this yields null despite the type VB.
     */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("binding")
    val binding: VB
        get() = viewBinding as VB

    /**
     * The getter's JVM name is binding, which leaves the name getBinding free for this Java
     * accessor returning the same value.
     */
    fun getBinding(): VB = binding

    abstract fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB

    open fun onFragmentCreate() {}

    open fun onFragmentCreated() {}

    open fun onDestroyFragment() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = getViewBinding(inflater, container, savedInstanceState)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentCreate()
        onFragmentCreated()
    }

    override fun onDestroyView() {
        onDestroyFragment()
        super.onDestroyView()
    }
}
