/*
 * Lists BoroscopioDTO items in a ListaSelecaoAdapter, showing each one's nome; the context, the
 * list and the dark flag go to the base class unchanged.
 */
package br.com.welvanix.vistoriapro.delivery.stream.helper

import android.content.Context

import br.com.welvanix.vistoriapro.delivery.adapter.ListaSelecaoAdapter
import br.com.welvanix.vistoriapro.delivery.stream.dto.BoroscopioDTO

class SpinnerBoroscopioAdapter(context: Context, boroscopios: ArrayList<BoroscopioDTO>, dark: Boolean) :
    ListaSelecaoAdapter<BoroscopioDTO>(context, boroscopios, dark) {

    override fun getNome(item: BoroscopioDTO): String = item.nome
}
