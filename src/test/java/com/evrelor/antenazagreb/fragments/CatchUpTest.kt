/*
 * Checks the Catch-up page. The list loads three news items in order, and a tap on one opens its
 * details with the title, HTML content and image. Back returns to the list alone, pull to refresh
 * reloads it, and the details survive recreation of the activity. openList launches, switches to
 * the tab and waits until the list holds three items before returning it.
 */
package com.evrelor.antenazagreb.fragments

import com.evrelor.antenazagreb.AppTest
import com.evrelor.antenazagreb.adapter.NewsAdapter
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CatchUpTest : AppTest() {

    private fun openList(): FragmentCatchUp {
        launch()
        tabs.catchUpLayout.performClick()
        val list = (page(4) as CatchUpMasterFragment).childFragmentManager.fragments.single() as FragmentCatchUp
        assertTrue(Host.until { list.binding!!.listViewCatchUp.adapter!!.itemCount == 3 })
        return list
    }

    @Test
    fun listsTheNewsAndOpensAnItem() {
        val list = openList()
        val master = page(4) as CatchUpMasterFragment
        val adapter = list.binding!!.listViewCatchUp.adapter as NewsAdapter
        // The titles are read in adapter order, so this also checks the order of the list.
        assertEquals(listOf("Novi singl tjedna", "Koncert na Trgu", "Nagradna igra"), adapter.catchUpList.map { it.title })

        list.binding!!.listViewCatchUp.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Host.idle(300)
        val details = master.childFragmentManager.fragments.last() as CatchUpDetailsFragment
        assertEquals("Koncert na Trgu", details.binding!!.textViewCatchUpDetailsTitle.text)
        // Robolectric records the last loadDataWithBaseURL, so this checks the web view received
        // the item's content unchanged.
        assertEquals(adapter.catchUpList[1].content, shadowOf(details.binding!!.webView).lastLoadDataWithBaseURL.data)
        assertTrue(Host.until { details.binding!!.imageViewCatchUpDetails.drawable != null })

        details.binding!!.backButton.performClick()
        Host.idle(100)
        // Only the original list instance remains, since the details were added over it and back
        // popped them.
        assertEquals(listOf<Any>(list), master.childFragmentManager.fragments)

        // Pull to refresh loads the list again.
        pullToRefresh(list.binding!!.swipeLayout, list)
        // Still three after the refresh, so the reload did not add the items a second time.
        assertEquals(3, adapter.itemCount)
    }

    @Test
    fun newsDetailsStayOpenWhenTheActivityIsRecreated() {
        openList().binding!!.listViewCatchUp.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Host.idle(300)
        recreate()
        Host.idle(300)
        // Looked up through the support fragment manager, which holds the instance restored by
        // recreation.
        val master = activity.supportFragmentManager.fragments.filterIsInstance<CatchUpMasterFragment>().single()
        val details = master.childFragmentManager.fragments.last() as CatchUpDetailsFragment
        assertEquals("Koncert na Trgu", details.binding!!.textViewCatchUpDetailsTitle.text)
    }
}
