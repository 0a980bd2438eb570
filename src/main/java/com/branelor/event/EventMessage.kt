package com.branelor.event

/**
 * A plain notice sent on a tag ("one", "home_to_top", "PersonInfo", "HireDetail", ...).
 */
class EventMessage(val message: String)
