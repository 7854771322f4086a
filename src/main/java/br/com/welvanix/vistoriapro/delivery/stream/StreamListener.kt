/*
 * Callbacks for the outcome of a boroscope capture: success, or an error message.
 */
package br.com.welvanix.vistoriapro.delivery.stream

interface StreamListener {
    fun onSucess()
    fun onError(message: String)
}
