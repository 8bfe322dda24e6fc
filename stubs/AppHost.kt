// Stand-in for the phone that hosts the app: runs the real MainActivity under Robolectric against
// ApiServer (data file -Ddata), waits until loading ends, taps the text -Dtap if given and
// writes the screen to the PNG file -Dpng.
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.example.aldaysrp.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppHost {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val server = ApiServer.start(File(System.getProperty("data") ?: "stubs/apv.json"))
        try {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                compose.waitForIdle()
                compose.waitUntil(10_000) {
                    compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate))
                        .fetchSemanticsNodes().isEmpty()
                }
                // At most one tap is made, and only when -Dtap is set.
                System.getProperty("tap")?.let { compose.onNodeWithText(it).performClick() }
                compose.waitForIdle()
                val png = File(System.getProperty("png") ?: "target/screen.png").absoluteFile
                scenario.onActivity { activity ->
                    val view = activity.window.decorView
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
                println("Screen written to $png")
            }
        } finally {
            server.stop(0)
        }
    }
}
