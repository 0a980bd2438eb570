/*
 * Receiver for one device identifier lookup, answered by either the IMEI fallback or the OAID.
 */
package com.branelor.utils

interface DeviceIdCallback {
    fun getIMEI(imei: String?)
    fun getOAID(oaid: String?)
}
