/*
 * Supplies pages for a looping view pager from a list of Channel items. Each page inflates
 * channels_item and fills its ImageView from the channel's image URL, scaled to fit and
 * centre-cropped.
 */
package com.evrelor.antenazagreb.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.evrelor.antenazagreb.R
import com.evrelor.antenazagreb.models.Channel
import com.squareup.picasso.Picasso

class ChannelsAdapter(private val context: Context, channels: ArrayList<Channel>) : LoopingPagerAdapter<Channel>(channels, false) {

    /**
     * Created lazily on the first inflate and reused for every later page.
     */
    var mLayoutInflater: LayoutInflater? = null

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        if (mLayoutInflater == null) {
            // If the service does not return a LayoutInflater, the safe cast yields null and the
            // !! on the next line throws.
            mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        }
        return mLayoutInflater!!.inflate(R.layout.channels_item, container, false)
    }

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        val imageView = convertView.findViewById<ImageView>(R.id.imageView)
        Picasso.get().load(itemList?.get(listPosition)?.urlImage)
            .fit()
            .centerCrop()
            .into(imageView)
    }
}
