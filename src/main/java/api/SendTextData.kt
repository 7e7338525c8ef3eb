package api

import app.messages.Message
import com.apollographql.apollo3.api.Mutation

data class SendTextData(val sendText: SendTextObject) : Mutation.Data

/**
 * The message the server stored for a sent text.
 */
data class SendTextObject(val __typename: String, val message: Message)
