package com.bramenix.core.navigation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.bramenix.R
import com.bramenix.isExpert
import com.bramenix.core.imageviewer.ImageViewerActivity
import com.bramenix.core.login.LogoutActivity
import com.bramenix.core.splash.SplashActivity
import com.bramenix.core.utility.createImageFile
import com.bramenix.core.utility.getFileProviderPath
import com.bramenix.expert.demo.FeedActivity
import com.bramenix.expert.main.ExpertActivity
import com.bramenix.home.contact.ContactUsActivity
import com.bramenix.home.main.HomeActivity
import com.bramenix.home.onboarding.OnboardingActivity

import java.io.File
import java.io.IOException

import javax.inject.Inject

import timber.log.Timber

/**
 * Builds Bramenix-specific intents.
 */
interface Intents {

    fun getSplashIntent(vararg children: Intent): Intent

    fun getOnBoardingIntent(): Intent

    fun getLoginIntent(): Intent

    fun getLogoutIntent(): Intent

    fun getHomeIntent(newTask: Boolean = false): Intent

    fun getConversationsIntent(path: String? = null): Intent

    fun getConversationIntent(path: String): Intent

    fun getConversationsV2Intent(): Intent

    fun getContactUsIntent(path: String): Intent

    fun getImageViewerIntent(path: String): Intent

    fun getSignUpIntent(): Intent

    fun getForgotPasswordIntent(): Intent

    fun getChooserIntent(contentSelectionIntent: Intent,
                         intentArray: Array<Intent>): Intent

    fun getGalleryIntent(): Intent

    fun getCameraIntents(): Array<Intent>

    companion object {

        // Prepended to the photo file's absolute path to form the ARG_IMAGE_URI extra, e.g.
        // /x/p.jpg becomes file:/x/p.jpg.
        const val IMAGE_FILE_PREFIX = "file:"

        const val CONTENT_IMAGE_TYPE = "image/*"

        const val ARG_IMAGE_URI = "ImageUriPath"

        // Key under which getSplashIntent stores its child intents as a parcelable list.
        const val ARG_CHILDREN_INTENTS = "arg_children_intents"
    }

    class Default @Inject constructor(
        private val context: Context,
        private val linkRouter: LinkRouter
    ) : Intents {

        /**
         * CLEAR_TOP reuses an existing splash instance in the task by dropping the activities
         * above it. With no children, the extra is still written, as an empty list.
         */
        override fun getSplashIntent(vararg children: Intent): Intent =
            Intent(context, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putParcelableArrayListExtra(ARG_CHILDREN_INTENTS, arrayListOf(*children))
            }

        override fun getOnBoardingIntent(): Intent =
            Intent(context, OnboardingActivity::class.java)

        /**
         * When no activity in this package matches the deep link, filterToPackage leaves the
         * intent implicit.
         */
        override fun getLoginIntent(): Intent {
            val role = if (isExpert()) "expert" else "home"
            val uri = Uri.parse("bramenix://$role/login")
            return filterToPackage(Intent(Intent.ACTION_VIEW, uri), context)
        }

        override fun getLogoutIntent(): Intent =
            Intent(context, LogoutActivity::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }

        /**
         * With newTask true, a fresh task is started and any existing one is cleared. With false,
         * an existing instance in the current task is reused and the screens above it are removed.
         */
        override fun getHomeIntent(newTask: Boolean): Intent {
            return if (isExpert()) {
                Intent(context, ExpertActivity::class.java)
            } else {
                Intent(context, HomeActivity::class.java)
            }.apply {
                if (newTask) {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                } else {
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                }
            }
        }

        /**
         * Only the expert branch adds CLEAR_TOP and SINGLE_TOP, so the home branch uses the
         * activity's default launch behaviour. A null path is passed through to LinkRouter
         * unchanged.
         */
        override fun getConversationsIntent(path: String?): Intent =
            if (isExpert()) {
                Intent(context, ExpertActivity::class.java).apply {
                    putExtra("url", linkRouter.conversations(path).toString())
                    putExtra("title", context.getString(R.string.toolbar_title_messages))
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
            } else {
                Intent(context, HomeActivity::class.java).apply {
                    putExtra("url", linkRouter.conversations(path).toString())
                    putExtra("title", context.getString(R.string.toolbar_title_messages))
                }
            }

        override fun getConversationIntent(path: String): Intent =
            if (isExpert()) {
                Intent(context, ExpertActivity::class.java)
            } else {
                Intent(context, HomeActivity::class.java)
            }.apply {
                // Unlike getConversationsIntent, the url extra here is already a String, because
                // LinkRouter.conversation returns one built from the last path segment.
                putExtra("url", linkRouter.conversation(path))
                putExtra("title", context.getString(R.string.toolbar_title_messages))
            }

        override fun getConversationsV2Intent(): Intent =
            Intent(context, FeedActivity::class.java)

        override fun getContactUsIntent(path: String): Intent =
            Intent(context, ContactUsActivity::class.java).apply {
                putExtra("url", path)
            }

        override fun getImageViewerIntent(path: String): Intent =
            Intent(context, ImageViewerActivity::class.java).apply {
                putExtra("url", path)
            }

        /**
         * Always targets the home role and, unlike getLoginIntent, is not pinned to this package.
         */
        override fun getSignUpIntent(): Intent {
            val uri = Uri.parse("bramenix://home/signup")
            return Intent(Intent.ACTION_VIEW, uri)
        }

        override fun getForgotPasswordIntent(): Intent {
            val role = if (isExpert()) "expert" else "home"
            val uri = Uri.parse("bramenix://$role/forgot-password")
            return Intent(Intent.ACTION_VIEW, uri)
        }

        override fun getChooserIntent(
            contentSelectionIntent: Intent,
            intentArray: Array<Intent>
        ): Intent =
            Intent(Intent.ACTION_CHOOSER).apply {
                // contentSelectionIntent is the main choice, while the entries of intentArray are
                // offered in front of it as extra options.
                putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                putExtra(Intent.EXTRA_TITLE, "Choose your file")
                putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
            }

        override fun getGalleryIntent(): Intent =
            Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                setTypeAndNormalize(CONTENT_IMAGE_TYPE)
                // Assigning flags replaces any earlier ones rather than adding to them, so the
                // read grant is the only flag set.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

        /**
         * Yields a one-element array when a camera intent could be built and an empty array
         * otherwise, so the result can be used as a chooser's initial intents without a null
         * check.
         */
        override fun getCameraIntents(): Array<Intent> {
            val authority = context.getString(R.string.file_provider_authority)
            return getCameraIntent(context, authority)?.let {
                arrayOf(it)
            } ?: arrayOf()
        }

        // Returns null when no camera app resolves or the image file can't be created.
        private fun getCameraIntent(context: Context, authority: String): Intent? {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Checked before creating the file, so no image file is made when nothing can take the
            // picture.
            if (intent.resolveActivity(context.packageManager) == null) {
                return null
            }

            val photoFile: File? = try {
                context.createImageFile()
            } catch (e: IOException) {
                Timber.e("Image file creation failed: ${e.message}")
                null
            }

            // The same file is described twice: as a file: path under ARG_IMAGE_URI, and as a
            // content URI under EXTRA_OUTPUT, which is where the camera app writes the photo.
            return photoFile?.let {
                intent.apply {
                    putExtra(ARG_IMAGE_URI, IMAGE_FILE_PREFIX + it.absolutePath)
                    putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(
                            context,
                            authority.getFileProviderPath(),
                            it
                        )
                    )
                }
            }
        }

        /**
         * Picks the first default-category match in our own package and pins the intent to that
         * activity.
         */
        private fun filterToPackage(intent: Intent, context: Context): Intent {
            val flags = PackageManager.MATCH_DEFAULT_ONLY
            val resolveInfo = context.packageManager.queryIntentActivities(intent, flags)
                .firstOrNull { it.activityInfo?.packageName == context.packageName }
            // When nothing in this package matches, the component stays unset and the intent is
            // returned as it came in.
            resolveInfo?.activityInfo?.let {
                intent.component = ComponentName(context.packageName, it.name)
            }
            return intent
        }
    }
}
