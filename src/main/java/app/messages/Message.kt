/*
 * Fragment data for one message, where time is typed Any and status is a Status value.
 */
package app.messages

import com.apollographql.apollo3.api.Fragment

import types.Status

data class Message(
	val __typename: String,
	val id: String,
	val time: Any,
	val author: Author,
	val payload: Payload,
	val status: Status,
) : Fragment.Data
