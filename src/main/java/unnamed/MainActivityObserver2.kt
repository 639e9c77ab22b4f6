/*
 * Observer for the main activity that handles two kinds of resource updates. Kind 0 takes a
 * play-channel response: a success whose body has no error goes to the scroll sync helper with the
 * player helper and the mute preference, and any other failure shows an error dialog stored on the
 * activity. Other kinds take the channel group list. Fewer than two groups opens account
 * management and finishes the activity; otherwise the tabs are rebuilt from the cached groups.
 * Loading hides the lists behind a loading view, which success hides again.
 */
package unnamed

import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.main.MainActivity
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.utils.getChannelGroupName

internal class MainActivityObserver2(
    private val activity: MainActivity,
    private val kind: Int
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                // Past DataResource, the element type is not checked, so only a source emitting
                // play-channel resources may be observed with kind 0.
                when (val response = value as DataResource<PlayChannelSuccess, ResourceError>) {
                    is DataResource.Success<PlayChannelSuccess> -> {
                        when {
                            // A Success can still carry an error in its body and gets the same
                            // dialog as DataResource.Error, so playback is handed on only when
                            // that error is null.
                            response.body.error != null -> {
                                activity.dialog = DialogManager.showError(
                                    activity,
                                    response.body.error?.message,
                                    MainDialogClickListener(
                                        activity,
                                        1
                                    )
                                )
                            }
                            else -> {
                                // With no scrollSyncHelper the successful response is dropped.
                                activity.scrollSyncHelper?.apply {
                                    onGetPlayResourceSuccess(
                                        activity.exoHelper,
                                        response.body,
                                        activity.prefs.isMuted
                                    )
                                }
                            }
                        }
                    }
                    is DataResource.Error -> {
                        activity.dialog = DialogManager.showError(
                            activity,
                            response.body?.message,
                            MainDialogClickListener(
                                activity,
                                1
                            )
                        )
                    }
                    is DataResource.UnknownError -> {
                        response.error?.printStackTrace()
                    }
                    is DataResource.Loading -> {

                    }
                }
            }
            else -> {
                when (val res = value as DataResource<List<ChannelGroup>, ResourceError>) {
                    is DataResource.Success<List<ChannelGroup>> -> {
                        // With zero or one group, for example a single group, account management
                        // opens and this activity finishes without building tabs.
                        if (res.body.size < 2) {
                            activity.openAccountManagementMenu()
                            activity.finish()
                        }
                        else {
                            // The tab loop below reads activity.cachedData.tvGroups, not res.body,
                            // so the groups must be stored first.
                            activity.cachedData.updateGroups(res.body, false)
                            activity.binding.content.mainActivityAppBarLayout.isVisible =
                                true
                            activity.binding.content.mainActivityLoading.isVisible= false
                            activity.binding.content.mainActivityTabLayout.isVisible =
                                true
                            activity.binding.content.channelPreviewList.isVisible =
                                true
                            activity.binding.content.channelsList.isVisible = true
                            // Clearing the tabs first keeps repeated emissions from adding
                            // duplicate tabs.
                            activity.binding.content.mainActivityTabLayout?.removeAllTabs()
                            for (group in activity.cachedData.tvGroups) {
                                // A group is skipped only when all three hold: its VOD type is
                                // protected, prefs disallow adult content, and it has no channels.
                                // A protected group that has channels still gets a tab.
                                if (group.typeVodContent?.isProtected == true &&
                                    !activity.prefs.adultAllowed &&
                                    group.channels.isEmpty()
                                ) {
                                    continue
                                }
                                val view =
                                    LayoutInflater.from(activity)
                                        .inflate(
                                            R.layout.group_tab_layout,
                                            null
                                        )
                                val groupName =
                                    view.findViewById<TextView>(R.id.tabText)
                                groupName.text =
                                    activity.getChannelGroupName(
                                        group.name
                                    )

                                // The first group given a tab becomes the activity's group only if
                                // none is set, so an existing selection is kept.
                                if (activity.channelGroup == null) {
                                    activity.channelGroup = group
                                }

                                // Each tab stores its group as its tag.
                                activity.binding.content.mainActivityTabLayout?.addTab(
                                    activity.binding.content.mainActivityTabLayout?.newTab()?.setCustomView(
                                        view
                                    )?.setTag(group)!!
                                )
                            }
                            // groupPosition indexes the rebuilt tabs, which leave out skipped
                            // groups, and getTabAt returns null when it is out of range. The
                            // posted runnable runs after the tab layout's pending work.
                            activity.groupPosition.let {
                                val tab =
                                    activity.binding.content.mainActivityTabLayout.getTabAt(it)
                                activity.binding.content.mainActivityTabLayout.post(
                                    CallbackRunnable(
                                        tab,
                                        activity,
                                        15
                                    )
                                )
                            }
                        }
                    }

                    is DataResource.Error -> {
                        // Errors only show the app bar again, so the loading view and hidden lists
                        // from Loading stay as they are. This dialog is not stored in
                        // activity.dialog.
                        activity.binding.content.mainActivityAppBarLayout.isVisible =
                            true
                        DialogManager.showError(
                            activity,
                            res.body?.message
                        )
                    }

                    is DataResource.UnknownError -> {
                        activity.binding.content.mainActivityAppBarLayout.isVisible =
                            true
                        // The error itself is not printed; the dialog gets Text.EMPTY as its
                        // message.
                        DialogManager.showError(
                                activity,
                            Text.EMPTY
                        )
                    }
                    is DataResource.Loading -> {
                        // Success reverses these four changes and also shows the app bar.
                        activity.binding.content.mainActivityTabLayout.isVisible =
                            false
                        activity.binding.content.channelPreviewList.isVisible = false
                        activity.binding.content.channelsList.isVisible = false
                        activity.binding.content.mainActivityLoading.isVisible = true
                        activity.binding.content.mainActivityLoading.setLoadingText(
                            R.string.loading_channels_text
                        )

                    }
                }
            }
        }

    }
}
