/*
 * Default image loading through Glide: each call starts a request tied to the view, loads the url
 * into it and shows the given drawable if the load fails.
 */
package com.bramenix.core.imageviewer

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object GlideImageLoader : ImageLoader.Implementation {
    override fun loadImage(imageView:ImageView, url:String, errorDrawableRes:Int) {
        val options = RequestOptions()
        options.error(errorDrawableRes)
        Glide.with(imageView)
                .load(url)
                .apply(options)
                .into(imageView)
    }

    override fun loadCircleImage(imageView:ImageView, url:String, errorDrawableRes:Int) {
        val options = RequestOptions()
        // The circle crop applies to the loaded image before it is shown.
        options.circleCrop()
        options.error(errorDrawableRes)
        Glide.with(imageView)
                .load(url)
                .apply(options)
                .into(imageView)
    }
}
