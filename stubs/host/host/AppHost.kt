/*
 * The start command's program (README): the app on the Robolectric host, against the station
 * stand-in. It launches MainActivity, runs it until the pages have loaded, writes a screenshot of
 * the window and prints what each page shows, then ends the app and the stand-in.
 */
package host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evrelor.antenazagreb.R
import com.evrelor.antenazagreb.adapter.ChannelsAdapter
import com.evrelor.antenazagreb.adapter.NewsAdapter
import com.evrelor.antenazagreb.adapter.PlaylistAdapter
import com.evrelor.antenazagreb.fragments.FragmentExclusive
import com.evrelor.antenazagreb.fragments.FragmentKanali
import com.evrelor.antenazagreb.fragments.FragmentLive
import com.evrelor.antenazagreb.fragments.FragmentPlaylist
import com.evrelor.antenazagreb.fragments.FragmentCatchUp
import com.asksira.loopingviewpager.LoopingViewPager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppHost {

    @Test
    fun start() {
        val controller = Host.launch()
        val activity = controller.get()
        val fragments = activity.supportFragmentManager.fragments
        val live = fragments.first { it is FragmentLive }.requireView()
        val lastSongs = live.findViewById<LinearLayout>(R.id.lastSongsLayout)
        Host.until(30000) {
            lastSongs.childCount > 0 && live.findViewById<ImageView>(R.id.live_background).drawable != null &&
                live.findViewById<TextView>(R.id.tv_song_name).text.isNotEmpty()
        }
        Host.idle(1000)

        val window = activity.window.decorView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val screenshot = File("target/screenshot.png")
        screenshot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Screenshot of the window: ${screenshot.absolutePath}")
        println("Page shown: ${activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem} (0 exclusive, 1 kanali, 2 live, 3 playlist, 4 catch-up)")
        println("Live, playing: ${live.findViewById<TextView>(R.id.tv_song_name).text} / ${live.findViewById<TextView>(R.id.artistName).text}")
        println("Live, recent songs:")
        for (i in 0 until lastSongs.childCount) {
            val row = lastSongs.getChildAt(i)
            println("  ${row.findViewById<TextView>(R.id.name).text} / ${row.findViewById<TextView>(R.id.artist).text}")
        }
        val channels = fragments.first { it is FragmentKanali }.requireView().findViewById<LoopingViewPager>(R.id.view_pager).adapter as ChannelsAdapter
        println("Kanali: ${channels.itemList?.map { it.title }}")
        println("Playlist: ${(list<FragmentPlaylist>(fragments, R.id.listView).adapter as PlaylistAdapter).playlists.map { "${it.title} (${it.songs.size} songs)" }}")
        println("Catch-up: ${(list<FragmentCatchUp>(fragments, R.id.listViewCatchUp).adapter as NewsAdapter).catchUpList.map { it.title }}")
        val exclusive = fragments.first { it is FragmentExclusive }.requireView().findViewById<ImageView>(R.id.image_exclusive)
        println("Exclusive: image ${if (exclusive.drawable != null) "shown" else "missing"}")

        Host.finish(controller)
        Host.station?.stop()
    }

    private inline fun <reified T : Fragment> list(fragments: List<Fragment>, id: Int): RecyclerView {
        val master = fragments.flatMap { it.childFragmentManager.fragments }.first { it is T }
        return master.requireView().findViewById(id)
    }
}
