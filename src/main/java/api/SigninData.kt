/*
 * Holds the reply of the signin mutation as a non-null SigninResult.
 */
package api

import com.apollographql.apollo3.api.Mutation

data class SigninData(val signin: SigninResult) : Mutation.Data
