/*
 * The callback a background task uses to report its progress and its final result.
 */
package br.com.welvanix.vistoriapro.delivery;

public interface IAsyncTaskCompleted {
    void onTaskCompleted(Object obj);

    void onProgress(int value);
}
