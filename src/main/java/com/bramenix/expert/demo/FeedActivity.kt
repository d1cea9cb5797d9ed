package com.bramenix.expert.demo

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.bramenix.R
import com.bramenix.core.ApplicationParent
import com.bramenix.core.BaseActivity
import com.bramenix.core.ComponentHolder

/**
 * Activity hosting the [FeedFragment]
 */
class FeedActivity : BaseActivity<FeedActivityComponent, ApplicationParent>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demo)
        // Only on a first create: after recreation the fragment manager restores the fragments. The
        // first one stays off the back stack, so Back from the feed closes the activity.
        if (savedInstanceState == null) replaceFragment(FeedFragment(), null)
    }

    companion object {
        @JvmField
        val FRAGMENT_ID = R.id.container_main
    }

    override fun buildComponent(
        parent: ApplicationParent,
        savedInstanceState: Bundle?
    ): FeedActivityComponent {
        // Depends on ApplicationParent exposing feedComponent; requireComponent fails if it is not
        // registered.
        return parent.feedComponent().activity(this).build()
    }

    override fun inject(component: FeedActivityComponent) {
        component.inject(this)
    }

    override fun parent(): ApplicationParent {
        return ComponentHolder.requireComponent(ApplicationParent::class.java)
    }

    /**
     * As in DemoActivity, a replacement is added to the back stack, named after the fragment class
     * by default; passing null skips the back stack.
     */
    fun <F : Fragment> replaceFragment(
        fragment: F,
        addToBackStack: String? = fragment.javaClass.name
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        if (addToBackStack != null) transaction.addToBackStack(addToBackStack)
        transaction.replace(FRAGMENT_ID, fragment)
        transaction.commit()
    }

    /**
     * Unused helper; when addToBackStack is true the entry is unnamed, and the lambda must return
     * the transaction it changes.
     */
    private inline fun FragmentManager.inTransaction(
        addToBackStack: Boolean,
        func: FragmentTransaction.() -> FragmentTransaction) {
        val transaction = beginTransaction()
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.func().commit()
    }
}
