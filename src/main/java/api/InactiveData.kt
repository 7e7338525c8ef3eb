/*
 * Holds the reply of the inactive mutation: its error list, wrapped in ActiveValue.
 */
package api

import com.apollographql.apollo3.api.Mutation

data class InactiveData(val inactive: ActiveValue) : Mutation.Data
