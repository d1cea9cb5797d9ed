/*
 * Shows the login screen as a RecyclerView list that is rebuilt from every view state that
 * LoginHomeViewModel emits, and sends the user's actions back to it as Event objects. There are
 * two streams: viewState feeds populateRecyclerView, which fills the GroupAdapter, and viewEffects
 * feeds processEffect, which finishes the activity or navigates. All subscriptions are made in
 * onCreate and handed to attach(). A click on a hidden view can unlock and open the developer
 * screen.
 */
package com.bramenix.home.login

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.bramenix.R
import com.bramenix.core.BaseActivity
import com.bramenix.core.ComponentHolder
import com.bramenix.core.LifecycleAware
import com.bramenix.core.Persistence
import com.bramenix.core.configuration.BramenixConfiguration
import com.bramenix.core.groupie.ItemListText
import com.bramenix.core.groupie.ItemTextInputEditText
import com.bramenix.core.login.ITEM_EMAIL_INPUT
import com.bramenix.core.login.ITEM_ERROR_TEXT
import com.bramenix.core.login.ITEM_PASSWORD_INPUT
import com.bramenix.core.login.ItemLoginButtons
import com.bramenix.core.utility.hideKeyboard
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject
import timber.log.Timber

class LoginHomeActivity :
    BaseActivity<LoginHomeComponent, LoginHomeComponentInterface>(R.layout.activity_login_home) {
    @Inject
    lateinit var persistence: Persistence

    @Inject
    lateinit var bramenixConfiguration: BramenixConfiguration

    @Inject
    @LifecycleAware
    lateinit var loginViewModel: LoginHomeViewModel

    /**
     * The getter calls findViewById on every access, so it works only once the activity's layout
     * is set.
     */
    private val developerHiddenView: View
        get() = findViewById(R.id.developer_hidden_view)

    /**
     * This id comes from the com.bramenix.consumer R class, unlike the other ids in this activity.
     */
    private val recyclerView: RecyclerView
        get() = findViewById(com.bramenix.consumer.R.id.recyclerView)

    /**
     * The activity owns one adapter for its whole life, and each new state goes to it through
     * update rather than a new adapter.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup the recycler view
        recyclerView.adapter = groupAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        // subscribe to changes and render
        loginViewModel.viewState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::populateRecyclerView, Timber::e)
            .attach()

        // Effects come on their own stream, so each navigation runs once per emitted effect and is
        // not repeated on a later render.
        loginViewModel.viewEffects
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::processEffect, Timber::e)
            .attach()

        // The screen-load event is sent after both subscriptions exist, so any state or effect it
        // causes has a subscriber waiting.
        loginViewModel.processInputs(Event.ScreenLoad())

        findViewById<TextView>(R.id.top_right_button).setOnClickListener {
            loginViewModel.accept(Event.ClickCancel())
        }

        // A click on the hidden view unlocks developer mode and opens the developer screen
        // Each click re-checks the unlock flag; if locked it unlocks and reads the flag again, so
        // navigation waits on the stored value rather than assuming the unlock worked.
        developerHiddenView.clicks()
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMapSingle {
                bramenixConfiguration.developerUnlocked()
            }
            .flatMapSingle { isUnlocked ->
                Timber.d("Developer: is unlocked: $isUnlocked")
                // For example, if the flag is false, unlockDeveloper runs and the flag is read
                // again. If it still reads false, the filter drops it and the next click tries
                // again. firstElement then ends the stream at the first true, so navigation
                // happens at most once per subscription.
                return@flatMapSingle if (isUnlocked) Single.just(true) else
                    bramenixConfiguration.unlockDeveloper()
                        .andThen(bramenixConfiguration.developerUnlocked())
            }
            .filter { it }
            .firstElement().ignoreElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ navigation.launchDeveloper() }, Timber::w).attach()
    }

    override fun buildComponent(
        parent: LoginHomeComponentInterface, savedInstanceState: Bundle?
    ): LoginHomeComponent {
        // Builds the component for this activity from the parent that parent() returns.
        return parent.loginHomeComponent().activity(this).build()
    }

    override fun inject(component: LoginHomeComponent) {
        return component.inject(this)
    }

    override fun parent(): LoginHomeComponentInterface {
        return ComponentHolder.requireComponent(LoginHomeComponentInterface::class.java)
    }

    private fun processEffect(effect: Effect) {
        // Each effect is a one-time action. NavigateBack closes only this activity.
        when (effect) {
            is Effect.NavigateBack -> {
                finish()
            }
            is Effect.NavigateForgot -> {
                navigation.launchForgotPassword()
            }
            is Effect.NavigateSignUp -> {
                navigation.launchSignUp()
            }
            is Effect.LoginSuccess -> {
                // The toast is shown before home launches.
                Toast.makeText(this, R.string.login_success_toast, Toast.LENGTH_SHORT).show()
                navigation.launchHome()
            }
        }
    }

    /**
     * The whole list is rebuilt from the state in a fixed order: header, optional error, email,
     * password, buttons. Fixed ids such as ITEM_EMAIL_INPUT let the adapter's diff match old rows
     * to new ones.
     */
    private fun populateRecyclerView(state: State) {
        val list = mutableListOf<Group>()

        list.add(
            ItemLoginHomeHeader(
                Consumer<Unit> {
                    loginViewModel.accept(Event.ClickSignUp())
                }
            )
        )

        // The error row is added only when state.error is not null, so every row below it shifts
        // down one place while it is shown.
        state.error?.let {
            list.add(ItemListText(ITEM_ERROR_TEXT, it))
        }

        list.add(
            ItemTextInputEditText(
                id = ITEM_EMAIL_INPUT,
                itemLayoutId = R.layout.item_login_email_input,
                editTextId = R.id.text_input_edit_text_email,
                text = state.email,
                errorText = state.emailError,
                consumer = Consumer<CharSequence> {
                    loginViewModel.accept(Event.EmailInput(it))
                }
            )
        )

        // Only the password field sets IME_ACTION_DONE, which marks it as the last input.
        list.add(
            ItemTextInputEditText(
                id = ITEM_PASSWORD_INPUT,
                itemLayoutId = R.layout.item_login_password_input,
                editTextId = R.id.text_input_edit_text_password,
                text = state.password,
                errorText = state.passwordError,
                imeOption = EditorInfo.IME_ACTION_DONE,
                consumer = Consumer<CharSequence> {
                    loginViewModel.accept(Event.PasswordInput(it))
                }
            )
        )

        // While state.loading is true, both buttons are disabled and show loading. For example, a
        // second tap during a login request sends no second ClickLogin.
        list.add(
            ItemLoginButtons(
                loginConsumer = Consumer<Unit> {
                    // The keyboard is hidden before the event is sent, so it is already gone when
                    // the loading state or a navigation follows.
                    hideKeyboard()
                    loginViewModel.accept(Event.ClickLogin())
                },
                loginEnabled = !state.loading,
                forgotConsumer = Consumer<Unit> {
                    hideKeyboard()
                    loginViewModel.accept(Event.ClickForgot())
                },
                forgotEnabled = !state.loading,
                isLoading = state.loading,
            )
        )

        // update compares the new list with the current one and changes only the rows that differ.
        groupAdapter.update(list)
    }
}
