package com.evrelor.antenazagreb

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evrelor.antenazagreb.utils.SharedPrefs
import host.Host
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.android.controller.ActivityController

/**
 * The app launched as a user starts it, on the Robolectric host against the station stand-in.
 */
abstract class AppTest {
    private var controller: ActivityController<MainActivity>? = null
    val activity: MainActivity get() = controller!!.get()

    fun launch(intent: Intent? = null, autoPlay: Boolean = false): MainActivity {
        SharedPrefs.autoPlay = autoPlay
        controller = Host.launch(intent)
        return activity
    }

    /** Launched, bound to RadioService, with the channels loaded (Live knows its channel). */
    fun launchBound(autoPlay: Boolean = false): MainActivity {
        launch(autoPlay = autoPlay)
        check(Host.until { activity.radioService != null && activity.findViewById<android.view.View>(R.id.progressBar).visibility != 0 })
        return activity
    }

    fun pause() = controller!!.pause()

    /** The activity destroyed and made anew, as on a configuration change. */
    fun recreate() = controller!!.recreate()

    /** MainActivity's page: 0 exclusive, 1 kanali, 2 live, 3 playlist, 4 catch-up. */
    fun page(index: Int) = activity.fragmentList[index]

    val tabs get() = activity.tabBarItemBinding

    /** A pull to refresh on a list page, waited out until its spinner stops. */
    fun pullToRefresh(layout: SwipeRefreshLayout, page: SwipeRefreshLayout.OnRefreshListener) {
        layout.isRefreshing = true
        page.onRefresh()
        assertTrue(Host.until { !layout.isRefreshing })
    }

    @After
    fun finish() {
        controller?.let { Host.finish(it) }
    }
}
