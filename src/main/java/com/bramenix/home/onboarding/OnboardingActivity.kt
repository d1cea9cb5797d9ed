/*
 * Shows the onboarding pager with login and join buttons, and can warn that a session expired.
 * onCreate sets up the pager and its page-change listener first. It then wires the two buttons to
 * login and sign-up navigation. Last, it shows the expiry dialog when the launching intent carries
 * a true "expired" extra. The listener moves the progress bar in quarter steps and recolours the
 * join button on the last page, and onResume sends the pager back to the first page on each
 * resume.
 */
package com.bramenix.home.onboarding

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.bramenix.R
import com.bramenix.core.ApplicationParent
import com.bramenix.core.BaseActivity
import com.bramenix.core.ComponentHolder
import com.bramenix.core.Persistence
import com.bramenix.core.RemoteConfig
import com.bramenix.core.utility.LoginType
import com.bramenix.core.views.CustomTextView

import javax.inject.Inject

class OnboardingActivity: BaseActivity<OnboardingActivityComponent, ApplicationParent>(R.layout.activity_home_onboarding) {
    
    /**
     * Filled through OnboardingActivityComponent.inject; only the expiry dialog uses it.
     */
    @Inject internal lateinit var persistence: Persistence
    
    /**
     * Lazy because activity resources can't be read before the activity is attached to its
     * context; the first read happens in configureOnboardingSlides.
     */
    private val textResources: Array<String> by lazy{
        resources.getStringArray(R.array.onboarding_slide_text)
    }
    
    /**
     * In slide order, so the first drawable appears on the second page, right after the logo page.
     */
    private val imageResources = intArrayOf(
            R.drawable.onboarding_professional,
            R.drawable.onboarding_provider,
            R.drawable.onboarding_payment)
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureOnboardingSlides()
        
        with(findViewById(R.id.top_right_button) as TextView){
            setText(R.string.login_button_text)
            setOnClickListener {
                startActivityForType(LoginType.LOGIN)
            }
        }

        with(findViewById(R.id.onboarding_join_button) as CustomTextView){
            setOnClickListener {
                startActivityForType(LoginType.SIGNUP)
            }
        }

        // A missing extras bundle or a missing "expired" key, for which getBoolean returns false,
        // shows no dialog.
        val bundle = intent.extras
        if (bundle != null) {
            if (bundle.getBoolean("expired")) {
                showAlertDialog(this, persistence)
            }
        }
    }
    
    /**
     * Builds the activity-scoped subcomponent from the application parent, binding this activity
     * as the FragmentActivity instance.
     */
    override fun buildComponent(parent: ApplicationParent, savedInstanceState: Bundle?) = parent.onboardingComponent().activity(
            this).build()
    
    override fun inject(component: OnboardingActivityComponent) = component.inject(this)

    override fun parent(): ApplicationParent = ComponentHolder.requireComponent(ApplicationParent::class.java)
    
    /**
     * Each LoginType value maps to one navigation launch.
     */
    private fun startActivityForType(type: LoginType){
        when(type){
            LoginType.LOGIN -> navigation.launchLogin()
            LoginType.SIGNUP -> navigation.launchSignUp()
        }
    }
    
    override fun onResume() {
        super.onResume()
        // Returning from another screen puts the pager back on the logo page; on first start page
        // 0 is already current.
        findViewById<ViewPager2>(R.id.onboarding_view_pager).currentItem = 0
    }
    
    private fun configureOnboardingSlides(){
        findViewById<ViewPager2>(R.id.onboarding_view_pager).background = RemoteConfig.getPrimaryColorDrawable()
        
        val pagerAdapter = OnBoardScreenImageAdapter(imageResources, textResources)
        (findViewById(R.id.onboarding_view_pager) as ViewPager2).adapter = pagerAdapter
        // The adapter is passed so the listener can compare positions against its item count.
        configureProgressIndicator(pagerAdapter, this)
    }
    
    private fun configureProgressIndicator(adapter: OnBoardScreenImageAdapter, context: Context){
    
        val progressBar = findViewById(R.id.onboarding_progress_indicator) as ProgressBar
        // Starts at 25 to match page 0 before any scroll event arrives.
        progressBar.progress = PROGRESS_QUARTER 
        
        val joinButton = findViewById(R.id.onboarding_join_button) as CustomTextView
        
        
        (findViewById(R.id.onboarding_view_pager) as ViewPager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            // position is the leftmost visible page during a drag, so a forward swipe updates the
            // bar and button only once the new page settles, while a backward swipe updates them
            // as soon as it starts.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                (findViewById(R.id.onboarding_progress_indicator) as ProgressBar).progress = calculateProgress(position)
                
                // With four items the cut-off is 3: pages 0 to 2 use the dark primary colour, and
                // page 3 uses btnComplete.
                val color = if(position < adapter.itemCount - LAST_PAGE_OFFSET) RemoteConfig.getPrimaryColorDark()
                else ContextCompat.getColor(context, R.color.btnComplete)
                
                joinButton.setBackgroundColor(color)
            }
            
            // Page 0 gives 25 and page 3 gives 100, so the bar is full on the last of the four
            // pages.
            private fun calculateProgress(index: Int) = PROGRESS_QUARTER * (index + 1)
        })
    }
    
    companion object{

        private const val LAST_PAGE_OFFSET = 1
        private const val PROGRESS_QUARTER = 25


        /**
         * Back presses and outside taps can't dismiss the dialog. OK clears the saved auth token
         * synchronously, then finishes the activity, so context must be an Activity and
         * persistence non-null by then.
         */
        fun showAlertDialog(context: Context, persistence: Persistence?) {

            val builder = AlertDialog.Builder(context)
            builder.setTitle("Session Expired").setMessage("Please sign in")
            builder.setCancelable(false)
            builder.setPositiveButton("Ok") { _, _ ->
                persistence!!.setAuthTokenSync(null)
                (context as Activity).finish()
            }
            builder.show()
        }

    }
}
