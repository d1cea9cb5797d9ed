/*
 * Holds Android resource ids for one walkthrough page, giving its image, title, description and
 * the button's background, color and label.
 */
package com.bramenix.core.feature.walkthrough

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class WalkthroughItem(
    val imageId: Int,
    @StringRes val titleId: Int,
    @StringRes val descriptionId: Int,
    @DrawableRes val buttonBackground: Int,
    @ColorRes val buttonColor: Int,
    @StringRes val buttonText: Int
)
