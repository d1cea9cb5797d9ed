/*
 * Text view that loads a typeface from the asset path named by the customFont XML attribute. The
 * init block reads the attribute only when the view is inflated with attributes. A missing
 * attribute or a font that fails to load leaves the default typeface in place.
 */
package com.bramenix.core.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bramenix.R

class CustomTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attributeSet, defStyle) {

    init {
        attributeSet?.let { setCustomFont(context, it) }
    }

    private fun setCustomFont(context: Context, attributeSet: AttributeSet) {
        // getString must be called before recycle, because the typed array must not be used after
        // it is recycled.
        val arr = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTextView)
        val customFont = arr.getString(R.styleable.CustomTextView_customFont)
        setCustomFont(context, customFont)
        arr.recycle()
    }

    private fun setCustomFont(context: Context, asset: String?) {
        // Any exception from createFromAsset, such as a missing asset, returns early and skips
        // setTypeface.
        val typeface: Typeface = try {
            Typeface.createFromAsset(context.assets, asset)
        } catch (e: Exception) {
            return
        }
        setTypeface(typeface)
    }
}
