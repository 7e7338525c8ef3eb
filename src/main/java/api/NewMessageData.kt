/*
 * Holds one subscription event; toString() prints Data(newMessage=...).
 */
package api

import com.apollographql.apollo3.api.Subscription

data class NewMessageData(
        val newMessage: NewMessage
) : Subscription.Data {
    override fun toString(): String = "Data(newMessage=$newMessage)"
}
