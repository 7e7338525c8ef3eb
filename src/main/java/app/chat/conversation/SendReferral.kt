/*
 * Sends a referral into a conversation as one mutation and discards the response.
 */
package app.chat.conversation

import api.SendReferralMutation

suspend fun sendReferral(
    gateway: ConversationGateway,
    conversationId: String,
    referralId: String
) {
    gateway.client().mutate(SendReferralMutation(conversationId, referralId))
}
