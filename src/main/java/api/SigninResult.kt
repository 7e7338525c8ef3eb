/*
 * Sign-in payload holding a TokenData result and an error list, either of which may be null.
 */
package api

data class SigninResult(val result: TokenData?, val errors: List<ErrorItem>?) {

    override fun toString(): String = "Signin(result=$result, errors=$errors)"
}
