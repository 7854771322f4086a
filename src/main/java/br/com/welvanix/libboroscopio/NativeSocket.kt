/*
 * Wraps a native streaming library. start runs startStream on an IO coroutine and cancels that job
 * on any reply other than "ok.", while startBool blocks the caller and returns that check.
 */
package br.com.welvanix.libboroscopio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class NativeSocket {
    var job: Job? = null
    external fun startStream(url:String):String
    external fun stopStream():String
    /**
     * A failed load is only printed, so the constructor still succeeds and the external calls fail
     * later.
     */
    init {
        try {
          System.loadLibrary("Bfs")
        } catch (e: Throwable) {
          e.printStackTrace()
        }
    }

  fun start(url: String): Job {
        // Each call replaces the stored job, so job refers only to the latest stream.
        job = CoroutineScope(Dispatchers.IO).launch {
          try {
            var res = startStream(url)
            if(res!="ok.") {
              cancel("Erro lib: $res")
            }
          } catch (err:Error) {
            cancel("Erro lib: \nCause: ${err.cause}\nMessege: ${err.message}")
            err.printStackTrace()
          }
        }
        return job!!
    }
  
  fun startBool(urlString: String): Boolean {
    val res = startStream(urlString)
    return res=="ok."
  }
}
