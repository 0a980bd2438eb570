package com.branelor.event

/**
 * Sent with "401" when the server rejects the session; received as a LogoutEvent.
 */
class ErrorCodeEvent(val code: String) : LogoutEvent()
