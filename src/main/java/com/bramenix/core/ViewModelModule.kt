package com.bramenix.core

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import javax.inject.Provider

/**
 * Base of each view model's nested Module: the @LifecycleAware view model is the one kept in the
 * activity's ViewModelStore, so it survives recreation; the provider builds it on first request.
 */
@Module
abstract class ViewModelModule<VM : ViewModel> {

    @Provides
    @LifecycleAware
    fun providesViewModel(activity: FragmentActivity, provider: Provider<VM>): VM {
        // The store calls this only when it has no entry under the key, so the provider is not
        // asked for a new view model after recreation.
        val factory = object : ViewModelProvider.Factory {
            // The request passes ViewModel::class.java, so this cast only checks for a ViewModel.
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                modelClass.cast(provider.get())!!
        }
        // One store entry per module class, so each view model type has its own slot.
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(activity, factory).get(javaClass.name, ViewModel::class.java) as VM
    }
}
