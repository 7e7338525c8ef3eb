package api

import app.messages.Message
import com.apollographql.apollo3.api.Mutation

data class SendFileData(val sendFile: SendFileObject) : Mutation.Data

/**
 * The message the server stored for a sent file.
 */
data class SendFileObject(val __typename: String, val message: Message)
