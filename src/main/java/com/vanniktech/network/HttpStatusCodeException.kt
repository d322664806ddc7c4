/*
 * Turns an HttpStatusException into a localized message for the user. It maps the status code to a
 * string resource and resolves that resource through the given Context. Only the listed 4xx and
 * 5xx codes have their own strings. Any other code is logged as a warning and falls back to the
 * generic failure string.
 */
package com.vanniktech.network

import android.content.Context
import app.http.HttpStatusException
import com.vanniktech.feature.R
import timber.log.Timber

/**
 * The when yields only a resource id, so context.getString runs once for every branch, including
 * the fallback.
 */
fun HttpStatusException.userMessage(context: Context) = context.getString(
  when (statusCode) {
    400 -> R.string.error_http_status_code_400
    401 -> R.string.error_http_status_code_401
    402 -> R.string.error_http_status_code_402
    403 -> R.string.error_http_status_code_403
    404 -> R.string.error_http_status_code_404
    405 -> R.string.error_http_status_code_405
    406 -> R.string.error_http_status_code_406
    407 -> R.string.error_http_status_code_407
    408 -> R.string.error_http_status_code_408
    409 -> R.string.error_http_status_code_409
    410 -> R.string.error_http_status_code_410
    411 -> R.string.error_http_status_code_411
    412 -> R.string.error_http_status_code_412
    413 -> R.string.error_http_status_code_413
    414 -> R.string.error_http_status_code_414
    415 -> R.string.error_http_status_code_415
    416 -> R.string.error_http_status_code_416
    417 -> R.string.error_http_status_code_417
    421 -> R.string.error_http_status_code_421
    422 -> R.string.error_http_status_code_422
    423 -> R.string.error_http_status_code_423
    424 -> R.string.error_http_status_code_424
    425 -> R.string.error_http_status_code_425
    426 -> R.string.error_http_status_code_426
    428 -> R.string.error_http_status_code_428
    429 -> R.string.error_http_status_code_429
    431 -> R.string.error_http_status_code_431
    451 -> R.string.error_http_status_code_451
    500 -> R.string.error_http_status_code_500
    501 -> R.string.error_http_status_code_501
    502 -> R.string.error_http_status_code_502
    503 -> R.string.error_http_status_code_503
    504 -> R.string.error_http_status_code_504
    505 -> R.string.error_http_status_code_505
    507 -> R.string.error_http_status_code_507
    511 -> R.string.error_http_status_code_511

    else -> {
      // Unlisted codes, such as 418 or 302, log the whole exception at warning level under this
      // tag before the generic string is used.
      Timber.tag("HttpStatusCodeException").w(this)
      R.string.error_failure
    }
  }
)
