/*
 * Shows the stored location history as a list. onCreate injects the repository, so it must run
 * before onViewCreated reads it. onViewCreated binds the view and attaches the adapter with
 * vertical dividers. It then subscribes to the repository's locations: the query runs on the io
 * scheduler, and each emitted list reaches handleHistory on the main thread. The subscription is
 * held in compositeDisposable, which is cleared with the view and disposed with the fragment.
 */
package ru.jaltatec.tracker.main.view.ui

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.jaltatec.locallog.databinding.FragmentLocationListBinding
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.db.entity.Location
import ru.jaltatec.tracker.core.di.component.AppComponentManager
import ru.jaltatec.tracker.main.location.repository.LocationLocalRepository

class LocationHistoryListFragment : Fragment(R.layout.fragment_location_list) {

    @Inject
    lateinit var locationLocalRepository: LocationLocalRepository
    private var viewBinding: FragmentLocationListBinding? = null
    /**
     * Created in initViews and read by handleHistory, so it is usable only after onViewCreated has
     * run.
     */
    lateinit var adapter: LocationHistoryAdapter
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentManager.initLocationComponent(requireContext().applicationContext)?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentLocationListBinding.bind(view)

        initViews()
        // Runs after initViews, so adapter is already set when the first list arrives.
        observeHistory()
    }

    private fun initViews() {
        viewBinding?.apply {
            adapter = LocationHistoryAdapter()
            historyRecyclerview.adapter = adapter
            historyRecyclerview.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }
    }

    private fun observeHistory() {
        compositeDisposable.add(locationLocalRepository.getAllLocations()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newData ->
                handleHistory(newData)
            }, { e ->
                e.printStackTrace()
            }))
    }

    private fun handleHistory(items: List<Location>) {
        // The lambda runs once the adapter has taken the list and scrolls back to the first row.
        // The ?. chain turns it into a no-op if the binding is already gone.
        adapter.submitList(items) {
            viewBinding?.historyRecyclerview?.smoothScrollToPosition(0)
        }
    }


    override fun onDestroyView() {
        // A recreated view subscribes again, so this view's subscription stops with it.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear in onDestroyView keeps the container usable for a new view. dispose here ends it
        // for good, and anything added afterwards is disposed at once.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }
}
