package app.actions

/**
 * Why a rewarded ad was not shown to the end. DispatchHandler kind 0 picks the message by ordinal:
 * 0 error_failure, 5 error_no_internet, any other error_retry.
 */
enum class AdFailureReason {
  OTHER,
  ACTIVITY_NULL,
  INTERNAL_ERROR,
  AD_NOT_LOADED,
  AD_ALREADY_USED,
  NO_INTERNET,
  APP_NOT_FOREGROUND,
}
