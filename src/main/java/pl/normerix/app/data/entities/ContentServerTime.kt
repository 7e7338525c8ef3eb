package pl.normerix.app.data.entities

import io.reactivex.rxjava3.core.Single
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import retrofit2.HttpException
import retrofit2.Response

/**
 * Pairs a content response with the server time of its "date" header, so segments are selected by
 * server time; an unsuccessful response fails with an HttpException.
 */
fun Single<Response<ApiContentResult>>.withServerTime(): Single<Pair<Instant, ApiContentResult?>> = map {
    if (!it.isSuccessful) throw HttpException(it)
    DateTimeUtils.toInstant(it.headers().getDate("date")) to it.body()
}
