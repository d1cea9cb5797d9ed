/*
 * Single entry point for loading images into views, delegating every call to a swappable
 * Implementation that starts as the Glide loader. The implementation is one shared field, so
 * replacing or resetting it changes loading for all later callers across the app.
 */
package com.bramenix.core.imageviewer

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bramenix.R

object ImageLoader {
    interface Implementation {
        fun loadImage(imageView:ImageView, url:String, errorDrawableRes: Int)
        fun loadCircleImage(imageView:ImageView, url:String, errorDrawableRes: Int)
    }

    private var implementation: Implementation = GlideImageLoader

    /**
     * Callers that pass no error drawable get the gray placeholder.
     */
    fun loadImage(view: ImageView, url:String, @DrawableRes errorDrawableRes: Int = R.drawable.gray_image_placeholder) {
        implementation.loadImage(view, url, errorDrawableRes)
    }

    fun loadCircleImage(view: ImageView, url:String, @DrawableRes errorDrawableRes: Int = R.drawable.gray_image_placeholder) {
        implementation.loadCircleImage(view, url, errorDrawableRes)
    }

    /**
     * Takes effect for every call made after it until resetDefaultImplementation restores Glide.
     */
    fun replaceImplementation(implementation:Implementation) {
        this.implementation = implementation
    }

    fun resetDefaultImplementation() {
        this.implementation = GlideImageLoader
    }
}
