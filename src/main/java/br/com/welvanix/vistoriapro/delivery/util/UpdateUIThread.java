/*
 * Subclasses put their work in stoppableRun. stop blocks only later runs and does not interrupt a
 * run already underway.
 */
package br.com.welvanix.vistoriapro.delivery.util;

/**
 * A Runnable that does nothing once stopped.
 */
public abstract class UpdateUIThread implements Runnable {

    /**
     * Volatile, so a stop called on one thread is seen by run on another.
     */
    private volatile boolean parado;

    public abstract void stoppableRun();

    @Override
    public void run() {
        if (!parado)
            stoppableRun();
    }

    public void stop() {
        parado = true;
    }
}
