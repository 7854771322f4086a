/*
 * A single construction check: creating NativeSocket must neither throw nor yield null.
 */
package br.com.welvanix.vistoriapro.delivery;

import static org.junit.Assert.assertNotNull;

import br.com.welvanix.libboroscopio.NativeSocket;

import org.junit.Test;

/**
 * Runs on the plain JVM, not under Robolectric: libBfs isn't there, as on a device that lacks it.
 */
public class NativeSocketTest {

    @Test
    public void bibliotecaAusenteNaoImpedeACriacao() {
        assertNotNull(new NativeSocket());
    }
}
