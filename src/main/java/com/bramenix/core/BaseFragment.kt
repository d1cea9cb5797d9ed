/*
 * Gives fragments a dependency-injection component derived from the hosting activity's component,
 * plus Rx subscription cleanup and lazy ViewModel lookup. onCreate takes the activity's component
 * as PARENT, then calls buildComponent and inject before the base Fragment creation runs, so
 * injected fields such as navigation are set by then. Disposables marked with attach are cleared
 * in onDestroy.
 */
package com.bramenix.core

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bramenix.core.navigation.NavigationController
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

abstract class BaseFragment<PARENT : Any, C : Any> : Fragment() {

    lateinit var component: C
        private set

    @Inject
    @ActivityQualifier
    protected lateinit var navigation: NavigationController

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws when the host is not a BaseActivity or its component is null; because PARENT is
        // erased, the cast itself accepts any non-null object.
        val activity = requireActivity() as? BaseActivity<*, *>
        @Suppress("UNCHECKED_CAST")
        val activityComponent =
            activity?.component as? PARENT
                ?: throw IllegalArgumentException("Fragment's Activity Component is wrong.")

        component = buildComponent(activityComponent, savedInstanceState)
        inject(component)

        // Injection runs before super.onCreate so that fields are populated before any restored
        // child state is created.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Returns the same disposable, so a subscription can be chained and registered in one
     * expression.
     */
    protected fun Disposable.attach() = also(disposables::add)

    protected abstract fun buildComponent(activityComponent: PARENT, savedInstanceState: Bundle?): C

    protected abstract fun inject(component: C)

    protected inline fun <reified VM : ViewModel> viewModel(
        noinline factory: () -> ViewModelProvider.Factory = { DEFAULT_FACTORY }
    ): Lazy<VM> {
        // PUBLICATION lets concurrent first reads both run the initializer; the store still
        // returns one ViewModel per class, and the first result is kept.
        return lazy(LazyThreadSafetyMode.PUBLICATION) {
            ViewModelProvider(viewModelStore, factory()).get(VM::class.java)
        }
    }

    protected inline fun <reified VM : ViewModel> activityViewModel(
        noinline factory: () -> ViewModelProvider.Factory = { DEFAULT_FACTORY }
    ): Lazy<VM> {
        return lazy(LazyThreadSafetyMode.PUBLICATION) {
            // Uses the activity's store, so fragments of the same activity receive the same
            // instance.
            ViewModelProvider(requireActivity().viewModelStore, factory()).get(VM::class.java)
        }
    }

    companion object {
        /**
         * NewInstanceFactory only works for ViewModels with a no-argument constructor.
         */
        @JvmStatic
        val DEFAULT_FACTORY: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
    }
}
