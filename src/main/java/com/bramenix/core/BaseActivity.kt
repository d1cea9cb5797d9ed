/*
 * Base for activities that build their own Dagger component from a parent graph in onCreate,
 * inject themselves from it and then keep it for subclasses. Subclasses supply the parent, the
 * component construction and the injection. Rx disposables added through attach are cleared in
 * onDestroy, and an optional lifecycle observer is registered on create and removed on destroy.
 */
package com.bramenix.core

import android.app.Activity
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bramenix.core.navigation.IntentRouter
import com.bramenix.core.navigation.NavigationController
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

abstract class BaseActivity<C : Any, PARENT> : AppCompatActivity {
    lateinit var component: C
        private set

    private val disposables = CompositeDisposable()

    private var lifecycleObserver: DefaultLifecycleObserver? = null

    @Inject
    @ActivityQualifier
    lateinit var navigation: NavigationController
        protected set

    @Inject
    @ActivityQualifier
    lateinit var intentRouter: IntentRouter

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    protected abstract fun buildComponent(parent: PARENT, savedInstanceState: Bundle?): C

    protected abstract fun inject(component: C)

    open fun isRoot(): Boolean = true

    protected abstract fun parent(): PARENT

    protected open fun lifecycleObserver(): DefaultLifecycleObserver? = null

    val activity: Activity get() = this

    protected fun Disposable.attach() {
        disposables.add(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Building and injecting before super.onCreate, which restores fragments, means the
        // component and injected fields already exist when those fragments attach.
        component = buildComponent(parent(), savedInstanceState)
        inject(component)

        window.statusBarColor = RemoteConfig.getPrimaryColorDark()

        super.onCreate(savedInstanceState)

        lifecycleObserver()?.let {
            lifecycle.addObserver(it)
            lifecycleObserver = it
        }
    }

    override fun onDestroy() {
        // Clearing disposes every attached subscription while leaving the container usable.
        disposables.clear()
        super.onDestroy()
        lifecycleObserver?.let(lifecycle::removeObserver)
    }

    /**
     * With PUBLICATION, the initializer may run on more than one thread at once, but every caller
     * gets the first stored value. ViewModelProvider hands back the same ViewModel across
     * configuration changes.
     */
    protected inline fun <reified VM : ViewModel> viewModel(
        noinline factory: () -> ViewModelProvider.Factory
    ) = lazy(LazyThreadSafetyMode.PUBLICATION) {
        ViewModelProvider(viewModelStore, factory()).get(VM::class.java)
    }
}
