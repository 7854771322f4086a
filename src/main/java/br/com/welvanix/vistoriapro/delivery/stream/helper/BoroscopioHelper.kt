/*
 * Fixed catalogue of boroscope models, with lookups by the id stored in preferences under
 * SHARED_NAME. Every call to getList builds a new list.
 */
package br.com.welvanix.vistoriapro.delivery.stream.helper

import br.com.welvanix.vistoriapro.delivery.stream.dto.BoroscopioDTO
import kotlin.jvm.JvmStatic

object BoroscopioHelper {

    @JvmStatic
    val SHARED_NAME: String = "boroscopio_selecionado"
    @JvmStatic
    fun getList(): ArrayList<BoroscopioDTO> {
        val list = ArrayList<BoroscopioDTO>()
        // Id -1 is the placeholder entry, and BoroscopioManager treats it as "no model chosen".
        list.add(BoroscopioDTO(-1, "Selecionar", ""))
        list.add(BoroscopioDTO(0, "GOTP F280", "tcp:192.168.10.123:7060", true))
        list.add(BoroscopioDTO(1, "TESLONG WF150-V1", "tcp:192.168.10.123:7060", true))
        list.add(BoroscopioDTO(2, "TESLONG WF150-V3", "rtsp://192.168.10.123:7070/webcam"))
        list.add(BoroscopioDTO(3, "CPL-W02", "http://192.168.4.1:8081/video"))
        list.add(BoroscopioDTO(4, "Teslong Legado", "http://192.168.1.1:8080/?action=stream"))
        return list
    }

    @JvmStatic
    fun getBoroscopio(id: Int): BoroscopioDTO {
        for (boroscopio in getList()) {
            if (boroscopio.id == id) return boroscopio
        }
        // An unknown id yields an id -1 entry with an empty url, which the manager handles the
        // same as no selection.
        return BoroscopioDTO(-1, "", "")
    }

    @JvmStatic
    fun getPositionById(id: Int): Int {
        val limit = getList().size
        var count = 0
        if(limit>0) {
            do {
                if (getList()[count].id == id) {
                    return count
                }
                count++
            } while (count<limit)
        }
        return 0
    }

}
