/*
 * Shows a pull-to-refresh list of catch-up news from the shared API client, and can open one
 * item's details when its id comes from a notification. The first fetch, swipe refresh and
 * openNewsFromNotification all go through getNews. The isLoading flag lets only one request run at
 * a time. newsId is read when a response arrives, so an id set while a request is running is
 * handled by that request's result.
 */
package com.evrelor.antenazagreb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evrelor.antenazagreb.R
import com.evrelor.antenazagreb.adapter.NewsAdapter
import com.evrelor.antenazagreb.databinding.FragmentCatchUpBinding
import com.evrelor.antenazagreb.models.CatchUp
import com.evrelor.antenazagreb.network.APIClient
import com.evrelor.antenazagreb.network.APIResponse

class FragmentCatchUp : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Id of the item to open when the next list arrives; it is cleared after every response,
     * matched or not.
     */
    var newsId: String? = null
    private var adapter: NewsAdapter? = null
    var binding: FragmentCatchUpBinding? = null

    /**
     * Set when a request starts and reset only in onResponse; while it is true, further getNews
     * calls return early.
     */
    private var isLoading: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentCatchUpBinding.inflate(inflater, container, false)
        // Non-null here because it was assigned on the previous line.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = NewsAdapter(this)

        binding?.listViewCatchUp?.layoutManager = LinearLayoutManager(requireContext())
        binding?.listViewCatchUp?.itemAnimator = DefaultItemAnimator()
        binding?.listViewCatchUp?.adapter = adapter
        binding?.swipeLayout?.setOnRefreshListener(this)

        // adding divider between list view items
        val dividerDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val boldDivider =
            ContextCompat.getDrawable(requireContext(), R.drawable.line_divider)
        // Throws if the divider drawable cannot be loaded.
        dividerDecoration.setDrawable(boldDivider!!)
        binding?.listViewCatchUp?.addItemDecoration(dividerDecoration)


        showProgressBar()
        getNews()
    }

    private fun getNews() {
        // A call while a request is running only hides the progress bar; the running request's
        // result still fills the list and checks newsId.
        if (isLoading) {
            hideProgressBar()
            return
        }

        isLoading = true

        APIClient.shared.getNews(object : APIResponse<ArrayList<CatchUp>>() {
            override fun onResponse(result: ArrayList<CatchUp>) {
                isLoading = false
                adapter?.catchUpList = result
                adapter?.notifyDataSetChanged()
                binding?.swipeLayout?.isRefreshing = false
                hideProgressBar()

                // Opens only the first item whose id equals newsId; for example, with newsId "42"
                // the first item with id "42" is opened and the search stops.
                if (newsId != null) {
                    for (catchUp in result) {
                        if (newsId == catchUp.id) {
                            newsId = null
                            openCatchUpDetails(catchUp)
                            break
                        }
                    }
                }

                // Drops an id that matched nothing, so a later refresh will not open it.
                newsId = null
            }
        })
    }

    fun openNewsFromNotification(newsId: String) {
        this.newsId = newsId

        showProgressBar()
        getNews()
    }

    fun openCatchUpDetails(catchUp: CatchUp) {
        val parent: Fragment? = parentFragment
        // Does nothing when there is no parent or the parent is of another type.
        if (parent is CatchUpMasterFragment) {
            parent.openCatchUpDetailsFragment(catchUp)
        }
    }

    override fun onRefresh() {
        getNews()
    }
}
