package com.evrelor.antenazagreb.network

/**
 * Callback that hands one finished request's result, typed T, to the caller.
 */
interface APIResponse<T> {
    fun onResponse(result: T)
}
