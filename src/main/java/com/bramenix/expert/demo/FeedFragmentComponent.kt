/*
 * Dagger subcomponent that injects FeedFragment; its builder takes no inputs.
 */
package com.bramenix.expert.demo

import dagger.Subcomponent

@Subcomponent interface FeedFragmentComponent {
    fun inject(feedFragment: FeedFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): FeedFragmentComponent
    }
}
