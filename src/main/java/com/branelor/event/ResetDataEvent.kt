package com.branelor.event

/**
 * Asks the home list to drop its filters and reload.
 */
class ResetDataEvent
