/*
 * Callbacks through which radio state updates and song changes reach a view.
 */
package com.evrelor.antenazagreb.radio.contract

interface RadioStateChangeListener {
    fun notifyViewWithUpdates(reloadCover: Boolean)
    fun notifySongChanged()
}
