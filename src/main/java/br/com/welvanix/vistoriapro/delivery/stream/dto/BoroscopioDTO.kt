/*
 * One selectable boroscope model: id, display name, stream url and a bfs flag.
 */
package br.com.welvanix.vistoriapro.delivery.stream.dto

data class BoroscopioDTO(
    val id: Int,
    val nome: String,
    val url: String,
    val bfs:Boolean = false
)
