/*
 * Shows a live video stream from the URL passed in the intent on a TextureView through
 * VlcVideoLibrary, and lets the user capture one frame, review it, then crop black borders and
 * save it as a JPEG. When the "bfs" extra is set, a NativeSocketTask is started against the given
 * address and VLC plays a loopback TCP URL instead. Playback starts only once the TextureView
 * reports its surface, and the progress dialog stays up until buffering reaches 99%. Results go
 * back through setResult: RESULT_FIRST_USER after a successful save, and RESULT_OK with a
 * "message" extra on any error.
 */
package br.com.welvanix.vistoriapro.delivery.stream

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import br.com.welvanix.libboroscopio.NativeSocketTask
import br.com.welvanix.vistoriapro.delivery.ApplicationContext
import br.com.welvanix.vistoriapro.delivery.R
import br.com.welvanix.vistoriapro.delivery.activity.BaseActivity
import br.com.welvanix.vistoriapro.delivery.util.BitmapHelper
import br.com.welvanix.vistoriapro.delivery.util.DialogHelper
import br.com.welvanix.vistoriapro.delivery.util.FileHelper
import br.com.welvanix.vistoriapro.delivery.util.vlc.VlcListener
import br.com.welvanix.vistoriapro.delivery.util.vlc.VlcVideoLibrary

import java.io.ByteArrayOutputStream
import java.io.File

import org.videolan.libvlc.MediaPlayer

class ActivityStream : BaseActivity(), TextureView.SurfaceTextureListener {

    private lateinit var textureView: TextureView
    private lateinit var btnNovamente: Button
    private lateinit var btnCancelar: Button
    private lateinit var btnVoltar: Button
    private lateinit var btnConfirmar: Button
    private lateinit var linearController: LinearLayout
    private lateinit var imgPreview: ImageView
    /**
     * Created in onCreate before config(), because initBfs() shows it straight away when BFS mode
     * is on.
     */
    private lateinit var dialogFilmagem: ProgressDialog
    private lateinit var txtContagem: TextView
    private var surface: Surface? = null
    private var isIniciou = false
    private var vlcVideoLibrary: VlcVideoLibrary? = null
    private lateinit var urlStream: String
    private lateinit var directory: String
    private lateinit var name: String
    /**
     * -1 marks a missing id; initBundle rejects that value unless the screen is in preview mode.
     */
    private var fotoId = -1
    /**
     * Holds the last captured frame; it is cleared on retry and whenever the stream is configured
     * again.
     */
    private var frame: Bitmap? = null
    /**
     * Decides what the confirm button does: false captures a frame, true crops and saves the
     * captured one.
     */
    private var capturou = false
    private var isPreview = false
    private var isBoroscope = false
    private var isBfs = false
    /**
     * Device address handed to NativeSocketTask, while urlStream is switched to the local loopback
     * port.
     */
    private var originalUrlStream: String? = null
    private var nativeSocketTask: NativeSocketTask? = null
    /**
     * -1 hides the counter text; in preview mode it is never read from the intent, so it stays -1.
     */
    private var timeLimit = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_stream_boros)
        ApplicationContext.getComponent().inject(this)

        // Must run before initBundle, which hides txtContagem, and before config, which changes
        // the controller and back-button visibility.
        initView()

        dialogFilmagem = DialogHelper(this@ActivityStream, false)
            .showProgressDialog("", "Carregando...")

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        textureView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        initBundle()
        config()
        // Set last, so onSurfaceTextureAvailable can only start playback after the URL has been
        // read and, in BFS mode, replaced.
        textureView.surfaceTextureListener = this

        // Retry discards the captured frame and returns to the live view, so the next confirm
        // click captures again.
        btnNovamente.setOnClickListener {
            frame = null
            capturou = false
            setPreview(false)
        }

        btnCancelar.setOnClickListener {
            finish()
        }

        btnVoltar.setOnClickListener {
            finish()
        }

        btnConfirmar.visibility = View.VISIBLE
        btnConfirmar.setOnClickListener {
            if (!capturou) {
                takePicture()
            } else {
                try {
                    showProgress()
                    frame?.let {
                        removeBlackBordersInSeparateThread(it, ::onSuccessBitmap)
                    } ?: run {
                        // Reached when the user confirms with no frame held, which
                        // getMensagemError reports as "7799 - Erro ao gerar imagem.".
                        finishWithError(7799)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    finishWithError(e.message!!)
                }
            }
        }
    }

    private fun initView() {
        textureView = findViewById(R.id.textureView)
        btnNovamente = findViewById(R.id.btnNovamente)
        btnCancelar = findViewById(R.id.btnCancelar)
        btnVoltar = findViewById(R.id.btnVoltar)
        btnConfirmar = findViewById(R.id.btnConfirmar)
        txtContagem = findViewById(R.id.txtContagem)
        linearController = findViewById(R.id.linearController)
        imgPreview = findViewById(R.id.imgPreview)
    }

    /**
     * Runs on the worker thread started by removeBlackBordersInSeparateThread; dismissProgress
     * posts its work to the UI thread. A null result maps to code -1, giving "-1 - Erro ao
     * manipular imagem. Tente novamente".
     */
    private fun onSuccessBitmap(bitmapResult: Bitmap?) {
        dismissProgress()
        if (bitmapResult != null) {
            val bytes = ByteArrayOutputStream()
            BitmapHelper.createImage(bitmapResult, bytes, 100)
            // Encodes at quality 100 and writes to directory/name.jpg, both taken from the intent
            // in initBundle.
            FileHelper.savePublic(File(directory, name + ".jpg").absolutePath, bytes.toByteArray())
            dismissProgress()
            setResult(RESULT_FIRST_USER)
            finish()
        } else {
            finishWithError(-1)
        }
    }

    /**
     * Remove as bordas pretas da imagem se houver.
     */
    fun removeBlackBordersInSeparateThread(image: Bitmap, callback: (Bitmap?) -> Unit) {
        Thread {
            try {
                // Each removeBlackBorder call only crops the left and top edges. The image is
                // cropped once, turned half a turn so its right and bottom edges become left and
                // top, cropped again, and turned back. For example, on a 100x80 image with 10
                // black columns on the left and 5 black rows on top, the first pass yields 90x75.
                val removerBordas = removeBlackBorder(removeBlackBorder(image).rotate(-180f)).rotate(180f)
                callback(removerBordas)
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception anywhere, including when cropping leaves a zero-sized bitmap,
                // reaches the callback as null.
                callback(null) // Retorna null em caso de erro
            }
        }.start()
    }


    /**
     * Bitmap.createBitmap applies the matrix with filtering on; for a half turn, width and height
     * keep their values.
     */
    fun Bitmap.rotate(degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(
            this, 0, 0, width, height,
            matrix, true
        )
    }

    /**
     * Finds the smallest x and, separately, the smallest y of any pixel that is not exactly
     * Color.BLACK, then copies everything right of and below that point into a new ARGB_8888
     * bitmap.
     */
    fun removeBlackBorder(image: Bitmap): Bitmap {
        val width = image.width
        val height = image.height
        // Left and top start at width and height, so any non-black pixel pulls them down. If every
        // pixel is black, the new size becomes 0x0 and Bitmap.createBitmap throws.
        val rect = Rect(width, height, 0, 0)
        // Only an exact match with opaque black counts as border, so near-black compression noise
        // stops the crop.
        for (x in 0 until width) for (y in 0 until height) if (image.getPixel(x, y) != Color.BLACK) {
            if (x < rect.left) rect.left = x
            if (y < rect.top) rect.top = y
        }

        // Cria uma nova imagem com as dimensões ajustadas
        val newImage = Bitmap.createBitmap(width - rect.left, height - rect.top, Bitmap.Config.ARGB_8888)

        // Copia os pixels da imagem original cortada
        for (x in rect.left until width) {
            for (y in rect.top until height) {
                newImage.setPixel(x - rect.left, y - rect.top, image.getPixel(x, y))
            }
        }

        return newImage
    }

    private fun initBundle() {
        // The url is always required. Directory, name and id are read and required only when this
        // is not a preview.
        urlStream = intent.getStringExtra("url") ?: throw IllegalStateException("Parâmetro de url nulo.")
        isPreview = intent.getBooleanExtra("preview", false)
        if (!isPreview) {
            isBoroscope = intent.getBooleanExtra("boroscope", false)
            directory = intent.getStringExtra("directory") ?: throw IllegalStateException("Parâmetro de ) nulo.")
            name = intent.getStringExtra("name") ?: throw IllegalStateException("Parâmetro de name nulo.")
            isBfs = intent.getBooleanExtra("bfs", false)
            // The extra key is "timeLimite", so callers must use that spelling.
            timeLimit = intent.getIntExtra("timeLimite", -1)
            fotoId = intent.getIntExtra("id", -1)
            if (fotoId == -1) {
                throw IllegalStateException("Parâmetro id não pode ser nulo.")
            }
        }

        if (timeLimit == -1) {
            txtContagem.visibility = View.GONE
        }
    }

    /**
     * Both progress helpers go through runOnUiThread, so they may be called from VLC callbacks or
     * from the crop worker thread.
     */
    private fun showProgress() {
        runOnUiThread {
            dialogFilmagem.show()
        }
    }

    private fun dismissProgress() {
        runOnUiThread {
            dialogFilmagem.dismiss()
        }
    }

    private fun config() {
        //Se conectar boroscopio, alterar a url do vlc para o bufferizador da conexão
        if (isBfs) {
            originalUrlStream = urlStream
            // VLC then reads from the local port, which NativeSocketTask is expected to feed from
            // originalUrlStream.
            urlStream = "tcp://127.0.0.1:7060"
            initBfs()
        }

        if (isPreview) {
            linearController.visibility = View.GONE
            btnVoltar.visibility = View.VISIBLE
        }
    }

    private fun initBfs() {
        showProgress()
        nativeSocketTask = NativeSocketTask(this, originalUrlStream!!)
        nativeSocketTask!!.execute()
    }

    /**
     * With no task started, the !! throws; the exception is caught and logged, so onDestroy still
     * goes on to fecharStream.
     */
    private fun fecharBfs() {
        try {
            nativeSocketTask!!.cancelar()
            nativeSocketTask!!.cancel(true)
            nativeSocketTask = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // The Surface wraps the texture VLC draws into, and it is released in
        // onSurfaceTextureDestroyed.
        surface = Surface(surfaceTexture)
        configurarStream()
    }

    /**
     * Resets capture state and shows the live view and progress before starting playback; any
     * setup exception ends the screen with code 7797.
     */
    private fun configurarStream() {
        frame = null
        isIniciou = false
        setPreview(false)
        showProgress()
        try {

            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)

            // The library and its listener are built only on the first call; later calls reuse
            // them with the same surface.
            if (vlcVideoLibrary == null) {
                vlcVideoLibrary = VlcVideoLibrary(
                    this@ActivityStream,
                    object : VlcListener {
                        override fun onComplete() {
                            Log.i(TAG, "onComplete: ")
                        }

                        override fun onError() {
                            Log.i(TAG, "onError: ")
                            // Code 3007 has no case of its own in getMensagemError, so it falls
                            // through to the else text "3007 - Câmera IP sem acesso.".
                            finishWithError(3007)
                        }

                        override fun onBuffering(event: MediaPlayer.Event?) {
                            if (event == null) return
                            Log.i(TAG, "onBuffering: ${event.buffering}")
                            // Buffering is a percentage; reaching 99 or more is treated as
                            // playback ready, which closes the progress dialog.
                            if (event.buffering >= 99f) {
                                dismissProgress()
                                isIniciou = true
                            }

                        }

                        override fun onPositionChanging(event: MediaPlayer.Event?) {
                            Log.i(TAG, "onPositionChanging: ")
                        }

                        override fun onTimeChanging(event: MediaPlayer.Event?) {
                            Log.i(TAG, "onPositionChanging: ")
                        }

                    },
                    surface
                )
            }

            // The player size is taken from the full display metrics, not from the TextureView's
            // size.
            vlcVideoLibrary!!.setHeight(displayMetrics.heightPixels)
            vlcVideoLibrary!!.setWidth(displayMetrics.widthPixels)
            vlcVideoLibrary!!.play(urlStream)

        } catch (e: Exception) {
            dismissProgress()
            e.printStackTrace()
            finishWithError(7797)
        }
    }


    private fun finishWithError(error: String) {
        Log.e(TAG, "showError: $error")
        // The error travels back in this activity's own intent under "message". RESULT_OK
        // therefore signals failure here, while success uses RESULT_FIRST_USER.
        intent.putExtra("message", error)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun finishWithError(error: Int) {
        Log.e(TAG, "showError: $error")
        intent.putExtra("message", getMensagemError(error))
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // The TextureView releases the texture itself on true; the Surface over it is ours.
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}

    /**
     * The parameter shadows the isPreview field and only switches between the frozen image and the
     * live texture. The confirm label follows it, "Confirmar" or "Capturar".
     */
    private fun setPreview(isPreview: Boolean) {
        runOnUiThread {
            if (isPreview) {
                imgPreview.visibility = View.VISIBLE
                btnNovamente.visibility = View.VISIBLE
                textureView.visibility = View.GONE
                btnConfirmar.text = "Confirmar"
            } else {
                btnNovamente.visibility = View.INVISIBLE
                textureView.visibility = View.VISIBLE
                imgPreview.visibility = View.GONE
                btnConfirmar.text = "Capturar"
            }
        }
    }

    private fun takePicture() {
        // TextureView.getBitmap copies the frame currently shown. It can be null before the first
        // frame, and the confirm click then ends with 7799.
        frame = textureView.bitmap
        imgPreview.setImageBitmap(frame)
        capturou = true
        setPreview(true)
    }

    private fun fecharStream() {
        // Returns early if the surface never became available, since the library is only created
        // in configurarStream.
        if (vlcVideoLibrary == null) return
        try {
            isIniciou = false
            vlcVideoLibrary!!.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // The BFS socket task is cancelled before the VLC player is stopped.
        fecharBfs()
        fecharStream()
        super.onDestroy()
    }

    /**
     * Each known code becomes the code followed by a description. Any code without its own case,
     * such as 3007 or 42, returns the fixed 3007 camera-access text.
     */
    private fun getMensagemError(erro: Int): String {
        return when (erro) {
            -1010 -> {
                erro.toString() + " - Bitstream não suportado."
            }

            -1007 -> {
                erro.toString() + " - Erro de Bitstream."
            }

            -1004 -> {
                erro.toString() + " - Erro de conexão."
            }

            -200 -> {
                erro.toString() + " - Erro no índice do vídeo."
            }

            -110 -> {
                erro.toString() + " - Timeout nas operações."
            }

            -100 -> {
                erro.toString() + " - Erro de conexão durante stream."
            }

            -1 -> {
                erro.toString() + " - Erro ao manipular imagem. Tente novamente"
            }

            1 -> {
                erro.toString() + " - Erro de conexão ou na reprodução."
            }

            2000 -> {
                erro.toString() + " - Erro ao redimensionar imagem."
            }

            2001 -> {
                erro.toString() + " - Erro ao salvar a imagem."
            }

            2002 -> {
                erro.toString() + " - Não foi possível encontrar Kit Câmera cadastrado para esse dispositivo."
            }

            7797 -> {
                erro.toString() + " - Erro ao configurar stream."
            }

            7798 -> {
                erro.toString() + " - Erro ao encontrar surface."
            }

            7799 -> {
                erro.toString() + " - Erro ao gerar imagem."
            }

            7800 -> {
                erro.toString() + " - Erro encerrar conexão."
            }

            else -> "3007 - Câmera IP sem acesso."
        }
    }

    companion object {
        private const val TAG = "CameraStreamvlc"
    }
}
