/*
 * A Retrofit interface with one GET endpoint. Each argument becomes a query parameter, Retrofit
 * leaves out a parameter whose value is null, and the reply is parsed as RetornoWS.
 */
package br.com.welvanix.vistoriapro.delivery.api;

import br.com.welvanix.vistoriapro.delivery.model.ServiceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DadosVeiculoApi {

    /**
     * The vehicle's data from the state database; Data is the vehicle as a JSON object.
     */
    @GET("api/DadosVeiculo")
    Call<RetornoWS> Get(@Query("empresa") String empresa, @Query("placa") String placa, @Query("renavam") String renavam,
                        @Query("login") String login, @Query("tipoVistoria") String tipoVistoria,
                        @Query("fonteDados") String fonteDados, @Query("chassi") String chassi);
}
