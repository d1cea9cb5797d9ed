/*
 * Supplies the onboarding pager's pages: a logo page first, then image-and-text slides.
 * getItemViewType picks a TYPE by position and returns its ordinal, onCreateViewHolder turns that
 * ordinal back into a TYPE to inflate the matching holder, and onBindViewHolder hands the position
 * to the holder through BindViewHolder. Both holders paint their page with the remote-config
 * primary colour.
 */
package com.bramenix.home.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bramenix.R
import com.bramenix.core.RemoteConfig

/**
 * Position 0 is the logo slide, so position p shows imageResourceIds[p - 1] and slideTexts[p
 * - 1]; both arrays need at least NUMBER_OF_SLIDES - 1 entries.
 */
class OnBoardScreenImageAdapter(
        private val imageResourceIds: IntArray,
        private val slideTexts: Array<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * viewType arrives here as the TYPE ordinal that getItemViewType returned, so
     * values()[viewType] recovers the enum; a value outside the enum would throw an index error.
     */
    @Suppress("NAME_SHADOWING")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = TYPE.values()[viewType].let{type ->
        when(type){
            TYPE.LOGO_TEXT -> LogoTextViewHolder(parent)
            TYPE.IMAGE_TEXT -> ImageTextViewHolder(parent, imageResourceIds, slideTexts)
        }
    }
    
    override fun getItemViewType(position: Int) = (if(position == 0) TYPE.LOGO_TEXT else TYPE.IMAGE_TEXT).ordinal
    
    /**
     * Holders that do not implement BindViewHolder are left unbound; both holders here implement
     * it.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as? BindViewHolder)?.bind(position)
    }
    
    interface BindViewHolder{
        fun bind(position: Int)
    }
    
    enum class TYPE{
        LOGO_TEXT,
        IMAGE_TEXT
    }
    
    
    class LogoTextViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_logo_and_text, parent, false)), BindViewHolder{
        /**
         * The position is not used, since the logo page has no per-slide content.
         */
        override fun bind(position: Int) = itemView.setBackgroundColor(RemoteConfig.getPrimaryColor())
        
    }
    
    class ImageTextViewHolder(parent: ViewGroup, private val imageResourceIds: IntArray, private val slideTexts: Array<String>):
            RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_image_and_text, parent, false)), BindViewHolder{
        
        private val imageView = itemView.findViewById(R.id.slide_image_view) as ImageView
        private val textSlide = itemView.findViewById(R.id.slide_text_view) as TextView
    
        /**
         * With four items, position 1 reads index 0 and position 3 reads index 2.
         */
        override fun bind(position: Int) {
            itemView.setBackgroundColor(RemoteConfig.getPrimaryColor())
            imageView.setImageResource(imageResourceIds[position - 1])
            textSlide.text = slideTexts[position - 1]
        }
        
    }
    
    /**
     * The count does not follow the array lengths, so changing how many slides there are means
     * changing NUMBER_OF_SLIDES and both arrays together.
     */
    override fun getItemCount() = NUMBER_OF_SLIDES   // Number of slides+1 to include the login screen
    
    companion object{
        private const val NUMBER_OF_SLIDES = 4
    }
}
