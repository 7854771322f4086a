/*
 * Runs the native stream start on an AsyncTask background thread and logs the Boolean outcome. The
 * url comes from the constructor, and the params passed to execute are ignored.
 */
package br.com.welvanix.libboroscopio

import android.content.Context
import android.os.AsyncTask
import android.util.Log

class NativeSocketTask(
  val context:Context,
  val url: String
): AsyncTask<String, Int, Boolean>() {
  private val nativeSocket = NativeSocket()
  private val TAG = "BFC_TASK"
  override fun onProgressUpdate(vararg values: Int?) {
    super.onProgressUpdate(*values)
  }

  override fun onPostExecute(result: Boolean?) {
    super.onPostExecute(result)
    Log.i(TAG, "onPostExecute: $result")

  }

  /**
   * Any throwable from the native call stops the stream and cancels the task, then returns false.
   * Since the task is cancelled, AsyncTask calls onCancelled instead of onPostExecute.
   */
  override fun doInBackground(vararg params: String): Boolean {
    try {
      return nativeSocket.startBool(url)
    } catch (e: Throwable) {
      cancelar()
      cancel(true)
      e.printStackTrace()
      return false
    }
  }

  fun cancelar() {
    // Errors from stopStream, a missing library's among them, are printed, not rethrown.
    try {
      nativeSocket.stopStream()
    } catch (e: Throwable) {
      e.printStackTrace()
    }
  }


}
