/*
 * A Retrofit interface for two inspection-server GET endpoints. Each takes one query parameter and
 * returns a RetornoWS envelope whose Data field carries the answer described on the method.
 */
package br.com.welvanix.vistoriapro.delivery.api;

import br.com.welvanix.vistoriapro.delivery.model.ServiceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VistoriaApi {

    /**
     * Data is true while the company's camera is recording.
     */
    @GET("api/Vistoria/ObterUltimoFrame")
    Call<RetornoWS> ObterUltimoFrame(@Query("codigoEmpresa") int codigoEmpresa);

    /**
     * Data is the patio where the plate has a special authorization to be inspected.
     */
    @GET("api/Vistoria/ObterPatioAutorizacaoEspecial")
    Call<RetornoWS> ObterPatioAutorizacaoEspecial(@Query("placa") String placa);
}
