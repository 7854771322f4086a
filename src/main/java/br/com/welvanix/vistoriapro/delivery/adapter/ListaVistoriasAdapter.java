package br.com.welvanix.vistoriapro.delivery.adapter;

/**
 * Registered in AppComponent, whose inject for it sets nothing; nothing in this part of the app uses it yet.
 */
public class ListaVistoriasAdapter {
}
