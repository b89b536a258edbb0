/*
 * Lists saved giveaway history entries and lets the user open or delete one. On creation it wires
 * the RecyclerView to HistoryRecyclerViewAdapter and then loads entries from LocalDataSource in a
 * coroutine tied to the view lifecycle. An empty result shows the empty-state view and hides the
 * list; otherwise the list goes to the adapter with this fragment as its click listener. Row taps
 * navigate to the detail screen with the entry id, and delete taps open a confirmation dialog that
 * deletes, pauses and reloads.
 */
package com.of.tiktokgiveaway.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.of.tiktokgiveaway.R
import com.of.tiktokgiveaway.data.entity.local.HistoryItem
import com.of.tiktokgiveaway.data.local.LocalDataSource
import com.of.tiktokgiveaway.databinding.FragmentHistoryBinding
import com.of.tiktokgiveaway.ui.base.BaseFragment
import com.of.tiktokgiveaway.utils.gone
import com.of.tiktokgiveaway.utils.goBack
import com.of.tiktokgiveaway.utils.navigateFragment
import com.of.tiktokgiveaway.utils.show
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class HistoryFragment : Hilt_HistoryFragment<FragmentHistoryBinding>(), IHistoryClickListener {
    /**
     * Injected by Hilt; used both to read the history list and to delete entries.
     */
    @Inject
    lateinit var localDataSource: LocalDataSource

    private val adapter = HistoryRecyclerViewAdapter()
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentHistoryBinding.inflate(layoutInflater, container, false)


    override fun onFragmentCreate() {
        super.onFragmentCreate()
        // initViews attaches the adapter first, so the setData call made later by getHistory
        // reaches an adapter already on screen.
        initViews()
        getHistory()
    }

    fun getHistory() {
        // Launched in the view lifecycle's scope, so the load is cancelled if the view is
        // destroyed before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            // The history is read once for this check and again below when it is not empty.
            if (localDataSource.getHistory().isEmpty()) {
                binding?.let {
                    it.emptyState.show()
                    it.recyclerView.gone()
                }
            } else {
                val data = localDataSource.getHistory()
                // Passing this fragment makes row and delete taps come back to collectionOnClick
                // and deleteButtonOnClick.
                adapter.setData(data, this@HistoryFragment)
            }
        }
    }

    private fun initViews() {
        binding?.let {
            it.recyclerView.setHasFixedSize(true)
            // Keeps up to 100 off-screen rows bound instead of recycling them.
            it.recyclerView.setItemViewCacheSize(100)
            it.recyclerView.adapter = adapter
            it.recyclerView.layoutManager = LinearLayoutManager(requireContext())

            it.closeButton.setOnClickListener { goBack(this@HistoryFragment) }
        }
    }

    override fun collectionOnClick(item: HistoryItem) {
        // The entry id goes to the detail screen as a string, the type this generated direction
        // takes.
        navigateFragment(
            HistoryFragmentDirections.actionHistoryFragmentToHistoryDetailFragment(item.id.toString())
        )
    }

    override fun deleteButtonOnClick(item: HistoryItem) {
        showDeleteAlertMessage(item)
    }

    private fun showDeleteAlertMessage(historyItem: HistoryItem) {
        MaterialAlertDialogBuilder(requireContext()).setMessage(getString(R.string.are_you_sure_you_want_to_delete))
            .setPositiveButton(resources.getString(R.string.delete)) { dialog, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Delete and reload run in order in one coroutine, so the list is re-read only
                    // after deleteHistory returns, with a 200 ms pause between them.
                    localDataSource.deleteHistory(historyItem)
                    delay(200)
                    getHistory()
                }
                // The dialog closes right after launching; the coroutine keeps running on its own.
                dialog.dismiss()
            }.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }
}
