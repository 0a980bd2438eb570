package com.branelor.event

/**
 * The session is over: MainActivity clears the cookies and the stored user.
 */
open class LogoutEvent
