/*
 * Value event holding one position: equality compares only position, and hashCode returns it
 * directly, so equal events hash alike.
 */
package com.branelor.event

class DeleteEvent {
    var position: Int

    constructor(position: Int) {
        this.position = position
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteEvent) return false

        return position == other.position
    }

    override fun hashCode(): Int {
        return position
    }

    override fun toString(): String {
        return "DeleteEvent(pos=$position)"
    }
}
