/*
 * Sets up a third-party chat through the static SdkFacade and then embeds the chat screen that the
 * SDK builds. onViewCreated sends the layout, channel configuration, colors, strings and the
 * user's metadata to SdkFacade. Only after that does it ask SdkFacade for a fragment, which it
 * places as a child of this one. The channel and the metadata come from the navigation arguments
 * held in chatViewModel. The metadata language comes from the injected AppSessionConfig.
 */
package pl.normerix.app.presentation.chat

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import chat2.PriledexChatFragmentArgs
import app.ui.extensions.setToolbarTitle
import org.koin.android.ext.android.inject
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.toPriledexMetaData
import sdk.FillStyle
import sdk.ConsultantNameSetting
import sdk.Identity2
import sdk.SdkConfiguration
import sdk.SdkFacade
import sdk.priledexColors
import sdk.priledexLayoutConfiguration
import sdk.priledexStrings

class PriledexChatFragment : Fragment(R.layout.fragment_priledex_chat) {
    /**
     * These are navigation arguments. chatSetupData supplies the deployment id for the channel and
     * the transcript that is sent as metadata.
     */
    private val chatViewModel by navArgs<PriledexChatFragmentArgs>()
    /**
     * This is injected by Koin, and only its market language tag is read, for the metadata.
     */
    private val sessionConfig by inject<AppSessionConfig>()

    /**
     * This uses requireContext, so it works only while the fragment is attached. It is called only
     * inside onViewCreated.
     */
    private fun resolveColor(@ColorRes id: Int) = ContextCompat.getColor(requireContext(), id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.chat_title))

        // Consultant names are shown in the chat, in full-name format.
        val layoutConfiguration = priledexLayoutConfiguration {
            setNameVisible(true)
            setNameFormat(ConsultantNameSetting.FULL_NAME)
        }
        SdkFacade.setLayoutConfiguration(layoutConfiguration)
        // The chat channel: the chat deployment of the market's chat configuration, for a user the
        // chat knows by no token of the app.
        SdkFacade.setConfiguration(
            SdkConfiguration(chatViewModel.chatSetupData.config.deploymentId, null, Identity2.Unidentified, null)
        )

        // All four color slots use the same azure resource. It is resolved at view creation
        // against the current configuration.
        SdkFacade.setColors(
            priledexColors {
                setHeaderFill(FillStyle.Solid(color = resolveColor(R.color.azure)))

                setButtonColor(color = resolveColor(R.color.azure))

                setBubbleColor(color = resolveColor(R.color.azure))

                setTextColor(color = resolveColor(R.color.azure))
            }
        )

        // Every text here is read from the app's resources, so it follows the device locale. The
        // metadata below uses the market's language tag instead.
        SdkFacade.setStrings(
            priledexStrings {
                setTitle(title = getString(R.string.chat_company_name))

                // Message input placeholder.
                setPlaceholder(placeholder = getString(R.string.chat_input_placeholder))
                setEmptyMessage(emptyMessage = getString(R.string.chat_no_messages_message))
                setErrorMessage(errorMessage = getString(R.string.chat_error_message))
                // Send button label.
                setSendButtonLabel(sendButtonLabel = getString(R.string.chat_send_button_label))
                setRetryLabel(retryLabel = getString(R.string.chat_retry_button_label))
                setOfflineMessage(offlineMessage = getString(R.string.chat_offline_message))
                setSubtitle(subtitle = getString(R.string.chat_subtitle))
                setLoadingMessage(loadingMessage = getString(R.string.chat_loading_message))

                // Close button label.
                setCloseLabel(closeLabel = getString(R.string.chat_close_button_label))

                // Cancel button label.
                setCancelLabel(cancelLabel = getString(R.string.chat_cancel_button_label))

                setAgentName(agentName = getString(R.string.chat_agent_label))

                // First name label.
                setFirstNameLabel(firstNameLabel = getString(R.string.chat_first_name_label))

                // Label for a last name.
                setLastNameLabel(lastNameLabel = getString(R.string.chat_last_name_label))

                // Email field label.
                setEmailLabel(emailLabel = getString(R.string.chat_email_label))

                // Submit button label.
                setSubmitLabel(submitLabel = getString(R.string.chat_grant_access_label))

                // File upload button label.
                setUploadLabel(uploadLabel = getString(R.string.chat_upload_label))

                // Hint message.
                setHintText(hintText = getString(R.string.chat_hint_message))
            }
        )

        // Passes the user's metadata to the chat.
        val metaData = chatViewModel.chatSetupData.transcript.toPriledexMetaData(sessionConfig.marketDefaults.languageTag)
        SdkFacade.sendMetadata(metaData)

        // The fragment is requested only after every setting above has been passed to SdkFacade.
        val priledexChatFragment = SdkFacade.createFragment()

        // The chat is this fragment's child in R.id.fragment_container (the container of this
        // fragment's layout), so it leaves with this screen.
        val transaction = childFragmentManager.beginTransaction()
        // replace removes any fragment already in the container, such as a child restored after
        // the fragment is recreated, so only one chat fragment is left.
        transaction.replace(R.id.fragment_container, priledexChatFragment)
        // commit schedules the transaction instead of running it at once, so the chat fragment is
        // attached after onViewCreated returns.
        transaction.commit()
    }
}
