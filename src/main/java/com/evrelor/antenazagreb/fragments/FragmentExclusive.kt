/*
 * Shows one exclusive image. Each time the fragment resumes, it requests the exclusive list from
 * the shared API client. It then loads each item's image URL with Picasso into one image view,
 * cropped to fill it.
 */
package com.evrelor.antenazagreb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evrelor.antenazagreb.databinding.FragmentExclusiveBinding
import com.evrelor.antenazagreb.models.Exclusive
import com.evrelor.antenazagreb.network.APIClient
import com.evrelor.antenazagreb.network.APIResponse
import com.squareup.picasso.Picasso

class FragmentExclusive : Fragment() {
    var binding: FragmentExclusiveBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentExclusiveBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the image is fetched again each time the fragment returns to
        // the foreground.
        getExclusive()
    }

     fun getExclusive() {
        APIClient.shared.getExclusive(object : APIResponse<ArrayList<Exclusive>>() {
            override fun onResponse(result: ArrayList<Exclusive>) {
                 // Every item targets the same image view, so a later image replaces an earlier
                 // one and the last item's image is what stays.
                 for (exclusive in result) {
                     // stop if the fragment is no longer attached
                     if (context == null) return

                     Picasso.get().load(exclusive.imageUrl)
                         .fit().centerCrop()
                         .into(binding?.imageExclusive)
                 }
            }
        })
    }
}
