/*
 * Stand-in for the Android device that hosts the app, on Robolectric: it does the host's part as
 * Android would, and no more. It starts the station stand-in (stubs/server) on the port of the
 * "station.url" setting, creates the manifest's content providers, launches MainActivity as the
 * manifest declares it, creates RadioService when the activity resumes, hands the activity its
 * binder and delivers the service's start commands, and runs the main looper.
 */
package host

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.evrelor.antenazagreb.MainActivity
import com.evrelor.antenazagreb.radio.RadioService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import station.StationServer
import java.net.BindException
import java.net.URI
import java.nio.file.Paths
import java.time.Duration

object Host {

    val stationUrl: URI = URI(System.getProperty("station.url", "http://127.0.0.1:8765/"))

    /** The stand-in station, unless another sandbox of this JVM started it already. */
    val station: StationServer? = try {
        StationServer.start(stationUrl.port, Paths.get("stubs/data"))
    } catch (alreadyRunning: BindException) {
        null
    }

    var service: ServiceController<RadioService>? = null
    private var resumed = 0L
    private val crashes = java.util.concurrent.CopyOnWriteArrayList<Throwable>()

    val app: Application get() = RuntimeEnvironment.getApplication()

    fun launch(intent: Intent? = null): ActivityController<MainActivity> {
        // A crash on any thread is the app's end, as on a device; here it fails the run at finish.
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("FATAL EXCEPTION in $thread")
            e.printStackTrace()
            crashes.add(e)
        }
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(provider.name) as Class<android.content.ContentProvider>, provider.authority)
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create().start().postCreate(null)
        bindRadioService()
        resumed = System.currentTimeMillis()
        return controller.resume().visible().topActivityResumed(true)
    }

    /** MainActivity starts and binds RadioService on resume (half a second later). */
    private fun bindRadioService() {
        val intent = RadioService.newIntent(app)
        val controller = Robolectric.buildService(RadioService::class.java, intent).create()
        service = controller
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, RadioService::class.java), controller.get().onBind(intent)
        )
    }

    /** Runs the main looper for about ms milliseconds of real and of Android's time. */
    fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            step()
        }
    }

    /** Runs the main looper until condition holds; false when it still fails after ms. */
    fun until(ms: Long = 15000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (!condition()) {
            if (System.currentTimeMillis() > end) return false
            step()
        }
        return true
    }

    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
        val started = shadowOf(app).nextStartedService ?: return
        if (started.component?.className == RadioService::class.java.name) {
            service?.withIntent(started)?.startCommand(0, 1)
        }
    }

    /** Ends the app's session: the activity, then the service and its players. */
    fun finish(activity: ActivityController<MainActivity>) {
        // The activity binds half a second after it resumed: that is let happen first.
        idle(resumed + 700 - System.currentTimeMillis())
        activity.pause().stop().destroy()
        service?.destroy()
        service = null
        shadowOf(Looper.getMainLooper()).idle()
        crashes.firstOrNull()?.let { crashes.clear(); throw AssertionError("the app crashed", it) }
    }
}
