package app.functions

/**
 * Implemented by the Application that shows local notifications; Context.localNotificationIcon
 * finds it there.
 */
interface LocalNotificationIconProvider
