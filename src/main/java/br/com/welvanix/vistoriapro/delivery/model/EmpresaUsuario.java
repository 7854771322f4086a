/*
 * A read-only holder with no constructor or setters, so Gson fills its fields from the stored JSON
 * by matching keys to these field names exactly.
 */
package br.com.welvanix.vistoriapro.delivery.model;

/**
 * A company the user works for, as stored in the preference "empresasUsuario" (a JSON list), with
 * its place: the point and the radius in metres within which fixed inspections are allowed.
 */
public class EmpresaUsuario {
    /**
     * A key missing from the JSON leaves its field at 0, or at null for the strings.
     */
    private int codigoEmpresa;
    private String cidade;
    private String uf;
    private double latitude;
    private double longitude;
    private double raio;

    public int getCodigoEmpresa() {
        return codigoEmpresa;
    }

    public String getCidade() {
        return cidade;
    }

    public String getUf() {
        return uf;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getRaio() {
        return raio;
    }
}
