/*
 * Filters a list of patios down to those whose type the modality accepts, building a new list and
 * leaving the input list unchanged.
 */
package br.com.vistoriapro.db;

import java.util.ArrayList;
import java.util.List;

/**
 * Hand-written superclass of the generated LocalAutorizado.
 */
public abstract class LocalAutorizadoBase {

    /**
     * Keeps the patios whose type is the one the modality accepts; a modality with type 0 accepts
     * every patio.
     */
    public static List<LocalAutorizado> GetPatiosPorVistoria(List<LocalAutorizado> patios, ModalidadeMovel modalidade) {
        List<LocalAutorizado> aceitos = new ArrayList<>();
        for (LocalAutorizado patio : patios) {
            // Type 0 acts as a wildcard: with a modality type of 0 every patio passes, while with
            // a type of 2 only patios of type 2 pass.
            if (modalidade.getTipoPatio() == 0 || patio.getTipo() == modalidade.getTipoPatio())
                aceitos.add(patio);
        }
        return aceitos;
    }
}
