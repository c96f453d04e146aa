/*
 * Shows CatchUp entries in a RecyclerView, one catchup_item row each, with an image and a title. A
 * tap on a row hands that entry back to the owning FragmentCatchUp through openCatchUpDetails.
 * catchUpList is a public mutable field, and nothing here calls notify after it changes, so
 * whoever replaces or fills it must notify the adapter.
 */
package com.evrelor.antenazagreb.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrelor.antenazagreb.R
import com.evrelor.antenazagreb.fragments.FragmentCatchUp
import com.evrelor.antenazagreb.models.CatchUp
import com.squareup.picasso.Picasso

class NewsAdapter(private var fragment: FragmentCatchUp) : RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {

    /**
     * Both the item count and binding read this list directly, so it is the single source of rows.
     */
    var catchUpList: ArrayList<CatchUp> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        // requireContext throws if the fragment is no longer attached when a row is created.
        val view: View = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.catchup_item, parent, false)
        return NewsViewHolder(view)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, @SuppressLint("RecyclerView") position: Int) {

        val catchUp: CatchUp = catchUpList[position]
        holder.setData(catchUp)
        // The listener captures the position from bind time (hence the lint suppression). The list
        // must therefore stay in step with the bound rows through notify calls, or a tap reads
        // whatever now sits at that index.
        holder.view.setOnClickListener {
            val item = catchUpList[position]
            fragment.openCatchUpDetails(item)
        }
    }

    override fun getItemCount(): Int {
        return catchUpList.size
    }

    /**
     * Looks up its views on every setData call rather than caching them.
     */
    inner class NewsViewHolder(internal var view: View) : RecyclerView.ViewHolder(view) {

        internal fun setData(catchUp: CatchUp) {
            val imageView = view.findViewById<ImageView>(R.id.imageViewCatchUp)
            val masterTitle = view.findViewById<TextView>(R.id.textViewCatchUpMasterTitle)
            Picasso.get().load(catchUp.imageUrl)
                .fit()
                .centerCrop()
                .into(imageView)
            masterTitle.text = catchUp.title
        }
    }
}
