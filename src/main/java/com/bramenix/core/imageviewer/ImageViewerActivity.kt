/*
 * Activity that shows a single image in a zoomable view, with the screen title and image url taken
 * from the "title" and "url" intent extras. BaseActivity hooks set up injection: parent fetches
 * the application component from ComponentHolder, buildComponent creates the image viewer
 * subcomponent bound to this activity, and inject applies it.
 */
package com.bramenix.core.imageviewer

import android.os.Bundle
import com.bramenix.R
import com.bramenix.core.ApplicationParent
import com.bramenix.core.BaseActivity
import com.bramenix.core.ComponentHolder
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import timber.log.Timber

class ImageViewerActivity : BaseActivity<ImageViewerActivityComponent, ApplicationParent>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_image_viewer)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        title = intent.getStringExtra("title")

        // Without a url extra no load is started, and the view keeps whatever the layout gives it.
        intent.getStringExtra("url")?.let {
            Timber.v("ImageViewer: Load Image: $it")
            loadImage(it)
        }
    }

    override fun buildComponent(parent: ApplicationParent, savedInstanceState: Bundle?): ImageViewerActivityComponent {
        return parent.imageViewerComponent()
                .activity(this)
                .build()
    }

    override fun parent(): ApplicationParent {
        return ComponentHolder.requireComponent(ApplicationParent::class.java)
    }

    override fun inject(component: ImageViewerActivityComponent) {
        component.inject(this)
    }

    private fun loadImage(location:String = "") {
        ImageLoader.loadImage(this.findViewById<ImageViewTouch>(R.id.image), location)
    }

    /**
     * The Up arrow behaves like Back, returning to whichever screen opened the viewer rather than
     * a declared parent.
     */
    override fun onSupportNavigateUp(): Boolean {
        super.onBackPressed()
        return true
    }
}
