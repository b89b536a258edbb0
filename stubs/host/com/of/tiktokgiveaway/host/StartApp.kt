// Starts the app as its users do, under Robolectric (its host here): the backend stand-in running,
// the manifest's launcher activity started, and the screen it shows once the coins are loaded
// written to target/start-screen.png. Run it with: mvn test -Dtest=StartApp
package com.of.tiktokgiveaway.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.of.tiktokgiveaway.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        Host.prepare()
        val activity = Host.launch().get()
        Host.waitFor("the coin count") {
            activity.findViewById<TextView>(R.id.coinTextView)?.text?.isNotEmpty() == true
        }
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Start screen written to target/start-screen.png")
    }
}
