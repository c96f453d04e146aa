/*
 * Callback base class; subclasses implement onResponse to receive a result of type T.
 */
package com.evrelor.antenazagreb.network

abstract class APIResponse<T> {
    abstract fun onResponse(result: T)
}
