/*
 * Shows entries from the local log database in a RecyclerView. getHistory subscribes to the DAO's
 * all() on an IO thread, and each list it emits passes through handleHistory into the
 * LogItemAdapter. initViews must run before getHistory, because handleHistory uses the lateinit
 * adapter created there. The subscription lives in a CompositeDisposable that is cleared with the
 * view and disposed with the fragment.
 */
package ru.jaltatec.tracker.main.view.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ru.jaltatec.locallog.LocalLog
import ru.jaltatec.locallog.LogItem
import ru.jaltatec.locallog.databinding.FragmentLocationActionLogBinding
import ru.jaltatec.tracker.R

class LocationActionsLogFragment :
    Fragment(R.layout.fragment_location_action_log), LogItemClickListener {

    private var viewBinding: FragmentLocationActionLogBinding? = null

    private val compositeDisposable = CompositeDisposable()
    /**
     * Assigned in initViews; it must be set before the first list reaches handleHistory.
     */
    lateinit var adapter: LogItemAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding = FragmentLocationActionLogBinding.bind(view)
        initViews()
        getHistory()
    }

    private fun initViews() {
        if (viewBinding == null) return
        adapter = LogItemAdapter(this)
        viewBinding!!.historyRecyclerview.adapter = adapter
        viewBinding!!.historyRecyclerview.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
    }

    private fun getHistory() {
        // This subscription is kept so that onDestroyView can stop it.
        compositeDisposable.add(
            LocalLog.database.logDao().all()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map { list ->
                    return@map if (list.isEmpty()) {
                        // An empty table yields one placeholder row with id -1 and the current
                        // time, so the list never appears blank.
                        listOf(
                            LogItem(
                                -1,
                                System.currentTimeMillis(),
                                "",
                                "Пока нет точек"
                            )
                        )
                    } else {
                        list
                    }
                }
                .subscribe(
                    this::handleHistory,
                    Throwable::printStackTrace
                )
        )
    }

    private fun handleHistory(items: List<LogItem>) {
        // The callback runs after the new list is applied, so the scroll to position 0 sees the
        // new items. The ?. calls skip the scroll once the view is gone.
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
        // clear in onDestroyView leaves the container usable for the next view, whereas dispose
        // here makes it reject any later add.
        if (compositeDisposable.isDisposed.not()) {
            compositeDisposable.dispose()
        }
    }

    override fun onLogItemClick(view: View, item: LogItem) {
    }
}
