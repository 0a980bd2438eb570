package com.branelor.event

/**
 * Sent with "401" when the user logs out; received as a LogoutEvent.
 */
class CodeEvent(val code: String) : LogoutEvent()
