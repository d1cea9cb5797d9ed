/*
 * Robolectric test that writes an 8 by 6 PNG into the app cache and opens the image viewer with
 * the file's URI as the url extra. It then waits until the zoomable view has a drawable.
 */
package com.bramenix.core.imageviewer

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.bramenix.AppRule
import com.bramenix.R
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ImageViewerActivityTest {
    @get:Rule
    val rule = AppRule()

    @Test
    fun loadsItsUrlIntoTheZoomableView() {
        // A blank RGB image is enough, since only its 4:3 shape is checked.
        val png = File(rule.app.cacheDir, "roof.png").also { ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", it) }
        val viewer = rule.launch(Intent(rule.app, ImageViewerActivity::class.java).putExtra("url", Uri.fromFile(png).toString()))
        val image = viewer.findViewById<ImageViewTouch>(R.id.image)
        // Glide fits the 8x6 picture to the view: a bitmap of its shape, not the error placeholder
        val bitmap = (rule.await { image.drawable } as BitmapDrawable).bitmap
        // Cross-multiplying checks the shape while allowing scaling. For example, a 400 by 300
        // bitmap gives 8 * 300 = 2400 = 6 * 400.
        assertEquals(8 * bitmap.height, 6 * bitmap.width)
    }
}
