package api

import app.messages.Message
import com.apollographql.apollo3.api.Mutation

data class SendReferralData(val sendReferral: SendReferralObject) : Mutation.Data

/**
 * The message the server stored for a sent referral.
 */
data class SendReferralObject(val __typename: String, val message: Message)
