/*
 * Shows a single news item, which the caller sets in the catchUp field before adding the fragment.
 * Once the view exists, it sets the title and image and loads the HTML content. The item is saved
 * to the instance state and read back under the key "catchUp", so a recreated fragment shows the
 * same item. The back button pops the stack of the manager that added this fragment, which removes
 * it from over the list.
 */
package com.evrelor.antenazagreb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrelor.antenazagreb.databinding.FragmentCatchupDetailsBinding
import com.evrelor.antenazagreb.models.CatchUp
import com.squareup.picasso.Picasso

/**
 * One news item: its image, its title and its HTML content; back returns to the list.
 */
class CatchUpDetailsFragment : BaseFragment() {

    var binding: FragmentCatchupDetailsBinding? = null
    var catchUp: CatchUp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment restored with its activity shows the news item that it showed before.
        savedInstanceState?.let { catchUp = it.getSerializable("catchUp") as CatchUp? }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This relies on CatchUp being Serializable. A null item is saved as null and restores as
        // null.
        outState.putSerializable("catchUp", catchUp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCatchupDetailsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.textViewCatchUpDetailsTitle?.text = catchUp?.title
        Picasso.get().load(catchUp?.imageUrl)
            .fit()
            .centerCrop()
            .into(binding?.imageViewCatchUpDetails)
        // With no base URL, and with an empty string when the item or its content is missing, the
        // page loads blank rather than failing on null.
        binding?.webView?.loadDataWithBaseURL(null, catchUp?.content ?: "", "text/html", "UTF-8", null)
        binding?.backButton?.setOnClickListener { parentFragmentManager.popBackStack() }
    }
}
