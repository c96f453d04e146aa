package com.evrelor.antenazagreb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.evrelor.antenazagreb.R
import com.evrelor.antenazagreb.databinding.FragmentCatchupMasterBinding
import com.evrelor.antenazagreb.models.CatchUp

/**
 * The Catch-up page: the news list as the root of its own stack, with an item's details on top.
 */
class CatchUpMasterFragment : BaseFragment() {

    var binding: FragmentCatchupMasterBinding? = null
    private var catchUpFragment: FragmentCatchUp? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCatchupMasterBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragments that the child stack kept or restored with a new view stay as they were.
        catchUpFragment = childFragmentManager.fragments.filterIsInstance<FragmentCatchUp>().firstOrNull()
        if (catchUpFragment != null) return
        catchUpFragment = FragmentCatchUp()
        childFragmentManager.beginTransaction()
            .replace(R.id.container_catchUp, catchUpFragment!!)
            .commitAllowingStateLoss()
    }

    fun openCatchUpDetailsFragment(catchUp: CatchUp) {
        // Added over the list, which stays as it was beneath the details.
        childFragmentManager.beginTransaction()
            .add(R.id.container_catchUp, CatchUpDetailsFragment().apply { this.catchUp = catchUp })
            .addToBackStack("details_fragment")
            .commitAllowingStateLoss()
    }

    fun popToRoot() {
        childFragmentManager.popBackStackImmediate("details_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun openNewsFromNotification(newsId: String) {
        catchUpFragment?.openNewsFromNotification(newsId)
    }
}
