package au.com.obvavio.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.multisite.SplashFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (`mvn test -Pstart`, not part of the test run): the app from MainActivity against
 * the site-server stand-in, printing the texts of the screen it reaches and saving a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        println("Site server: " + TestServer.use())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the first screen after the start", 30000) {
            activity.progressOverlay.visibility == View.GONE &&
                activity.supportFragmentManager.findFragmentById(R.id.fragment_container_blog) !is SplashFragment
        }
        val root = activity.window.decorView
        println("Screen " + activity.supportFragmentManager.findFragmentById(R.id.fragment_container_blog)?.javaClass?.simpleName + ":")
        root.texts().filter { it.isNotBlank() }.forEach { println("  " + it) }
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        val file = File("target/start-screen.png")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }
}
