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
   * Streams the url given to the constructor on the AsyncTask worker thread.
   */
  override fun doInBackground(vararg params: String): Boolean {
    try {
      nativeSocket.startBool(url)
    } catch (e: Exception) {
      cancelar()
      cancel(true)
      e.printStackTrace()
      return false
    }
    return false
  }

  fun cancelar() {
    // Exceptions from stopStream are printed, not rethrown.
    try {
      nativeSocket.stopStream()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }


}
