/*
 * Holds the reply of the signup mutation, whose result may be null.
 */
package api

import com.apollographql.apollo3.api.Mutation

data class SignupData(val signup: SignupResult?) : Mutation.Data
