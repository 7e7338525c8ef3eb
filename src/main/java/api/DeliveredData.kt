/*
 * Holds the reply of the delivered mutation as its plain string value.
 */
package api

import com.apollographql.apollo3.api.Mutation

data class DeliveredData(val delivered: String) : Mutation.Data
