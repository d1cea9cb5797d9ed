/*
 * Hosts the demo screens in one container and opens the feed fragment on create, supplying parent,
 * buildComponent and inject so BaseActivity can build its Dagger component from the
 * application-level parent.
 */
package com.bramenix.expert.demo

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenix.R
import com.bramenix.core.ApplicationParent
import com.bramenix.core.BaseActivity
import com.bramenix.core.ComponentHolder

/**
 * Activity class to demo the expert functionality
 */
class DemoActivity : BaseActivity<DemoActivityComponent, ApplicationParent>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demo)
        // The first fragment stays off the back stack, so Back from the feed closes the activity.
        replaceFragment(FeedFragment(), null)
    }

    companion object {
        @JvmField
        val FRAGMENT_ID = R.id.container_main
    }

    override fun buildComponent(
        parent: ApplicationParent,
        savedInstanceState: Bundle?
    ): DemoActivityComponent {
        // The activity is bound into the subcomponent as a FragmentActivity, so its modules can
        // inject that instance.
        return parent.demoActivityComponent().activity(this).build()
    }

    override fun inject(component: DemoActivityComponent) {
        component.inject(this)
    }

    override fun parent(): ApplicationParent {
        return ComponentHolder.requireComponent(ApplicationParent::class.java)
    }

    /**
     * A non-null tag adds the replacement to the back stack under that name, defaulting to the
     * fragment class name; null leaves it off.
     */
    private fun <F : Fragment> replaceFragment(fragment: F, addToBackStack: String? = fragment.javaClass.name) {
        val transaction = supportFragmentManager.beginTransaction()
        if (addToBackStack != null) {
            transaction.addToBackStack(addToBackStack)
        }
        // replace removes whatever fragment is in the container before adding the new one.
        transaction.replace(FRAGMENT_ID, fragment)
        transaction.commit()
    }
}
