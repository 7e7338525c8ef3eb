/*
 * Handles the "sendReferral" result by passing its nested object to SendReferralObjectAdapter
 * through the buffered obj(true) wrapper.
 */
package graphql.adapters

import com.apollographql.apollo3.api.checkFieldNotMissing

import api.SendReferralData
import api.SendReferralObject
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SendReferralDataAdapter: Adapter<SendReferralData> {

  val RESPONSE_NAMES = listOf("sendReferral")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendReferralData {
    var sendReferral: SendReferralObject? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Buffering is needed here because SendReferralObjectAdapter rewinds the reader to read
        // the same object twice; a streaming reader could not replay it.
        0 -> sendReferral = SendReferralObjectAdapter.obj(true).fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // The field is required: an absent "sendReferral" makes checkFieldNotMissing throw before the
    // !! is reached.
    return SendReferralData(
      sendReferral = sendReferral.also { checkFieldNotMissing(it, "sendReferral") }!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendReferralData) {
    writer.name("sendReferral")
    // The same buffered wrapper is used on output, keeping reading and writing symmetric.
    SendReferralObjectAdapter.obj(true).toJson(writer, customScalarAdapters, value.sendReferral)
  }
}
