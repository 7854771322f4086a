/*
 * Drives a boroscope capture for one Foto of a Vistoria. open asks for confirmation, then
 * startBoroscopio launches ActivityStream with the chosen model's url and the photo's target path.
 * The result callback either processes the written file or relaunches the stream. Processing
 * resizes and recompresses that file in place through MediaResizer, whose callback runs saveImage;
 * saveImage persists the image, deletes the file, updates the vistoria and foto records and
 * notifies the listener. The foto and vistoria fields are the state these steps share, so
 * startBoroscopio must run before any result arrives.
 */
package br.com.welvanix.vistoriapro.delivery.stream.manager

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import br.com.welvanix.vistoriapro.delivery.ApplicationContext
import br.com.welvanix.vistoriapro.delivery.R
import br.com.welvanix.vistoriapro.delivery.activity.BaseActivity
import br.com.welvanix.vistoriapro.delivery.enumerators.CategoriaInspecaoMovelFotoEnum
import br.com.welvanix.vistoriapro.delivery.persistence.DAOFoto
import br.com.welvanix.vistoriapro.delivery.persistence.DAOVistoria
import br.com.welvanix.vistoriapro.delivery.stream.ActivityStream
import br.com.welvanix.vistoriapro.delivery.stream.StreamListener
import br.com.welvanix.vistoriapro.delivery.stream.helper.BoroscopioHelper
import br.com.welvanix.vistoriapro.delivery.util.BitmapHelper
import br.com.welvanix.vistoriapro.delivery.util.CompreensaoUtil
import br.com.welvanix.vistoriapro.delivery.util.ConfiguracoesCamera
import br.com.welvanix.vistoriapro.delivery.util.DarkUtil
import br.com.welvanix.vistoriapro.delivery.util.DialogHelper
import br.com.welvanix.vistoriapro.delivery.util.FileHelper
import br.com.welvanix.vistoriapro.delivery.util.GetPath
import br.com.welvanix.vistoriapro.delivery.util.ProgressHelper
import br.com.vistoriapro.db.Foto
import br.com.vistoriapro.db.Vistoria

import com.glidebitmappool.GlideBitmapFactory

import java.io.File

import pyxis.uzuki.live.mediaresizer.MediaResizer
import pyxis.uzuki.live.mediaresizer.data.ImageResizeOption
import pyxis.uzuki.live.mediaresizer.data.ResizeOption
import pyxis.uzuki.live.mediaresizer.model.ImageMode
import pyxis.uzuki.live.mediaresizer.model.MediaType
import pyxis.uzuki.live.mediaresizer.model.ScanRequest

/**
 * The fragment is used only to register the result launcher. AndroidX requires that registration
 * before the fragment reaches CREATED, so this manager must be built during fragment
 * initialization.
 */
class BoroscopioManager(
    val activity: BaseActivity,
    fragment: Fragment,
    val listener: StreamListener
) {

    private val TAG = "BoroscopioManager"


    private val applicationContext: ApplicationContext = activity.applicationContext as ApplicationContext
    private var foto: Foto? = null
    private var vistoria: Vistoria? = null
    private val sharedPreferences: SharedPreferences = activity.sharedPreferences


    private val darkAtivado: Boolean = DarkUtil.isAtivado(sharedPreferences)
    /**
     * res must hold width then height as integer strings, or toInt throws during construction. All
     * four values are read once.
     */
    private val res: Array<String> = ConfiguracoesCamera.getResolutionPreferences(sharedPreferences)
    private val width: Int = res[0].toInt()
    private val height: Int = res[1].toInt()
    /**
     * The quality is the value CompreensaoUtil gives for the configured size, minus 5.
     */
    private val quality: Int = CompreensaoUtil.get(width,height) -5


     private var streamLauncher: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
         try {
             // RESULT_FIRST_USER (1) and 2 both process the photo; 4 relaunches the stream with the
             // stored foto and vistoria. Other codes are ignored, and an exception goes to the
             // listener.
             if (result.resultCode == Activity.RESULT_FIRST_USER) {
                 processFoto()
             } else if (result.resultCode == 2) {
                 processFoto()
             } else if (result.resultCode == 4) {
                 // The !! throws if no start preceded this result. The NullPointerException is
                 // caught below and sent to listener.onError.
                 startBoroscopio(foto!!, vistoria!!)
             }
         } catch (e: Exception) {
             listener.onError(e.message ?: e.toString())
         }
    }


    /**
     * startBoroscopio runs only from the dialog's run() override, that is, only when DialogHelper
     * invokes it.
     */
    fun open(foto: Foto, vistoria: Vistoria) {
        object : DialogHelper(activity, darkAtivado) {
            override fun run() {
                startBoroscopio(foto,vistoria)
            }
        }.showBoroscopeConfirmationDialog(R.string.msg_configuracao_boroscopio)
    }

    fun startBoroscopio(foto: Foto?, vistoria: Vistoria?) {

        // The fields are stored before the model check, so a later result code 4 can reuse them
        // even when nothing was launched.
        this.foto = foto
        this.vistoria = vistoria

        // With no saved selection the id defaults to -1, the placeholder.
        val boroscopio = BoroscopioHelper.getBoroscopio(sharedPreferences.getInt(BoroscopioHelper.SHARED_NAME,-1))

        val intent = Intent(activity, ActivityStream::class.java)

        // With a null foto, this extra is a null Int.
        intent.putExtra("id", foto?.id?.toInt())
        // replace removes every ".jpg" in the filename, not just the trailing one.
        val name = GetPath.getFotoFilename(vistoria, foto).replace(".jpg","")
        intent.putExtra("name", name)
        intent.putExtra("directory", GetPath.getVistoriaPath(vistoria, applicationContext))
        intent.putExtra("url", boroscopio.url)
        intent.putExtra("preview",false)
        intent.putExtra("bfs", boroscopio.bfs)

        // Id -1 means no model is selected, so an error dialog is shown instead of a launch.
        if(boroscopio.id==-1) {
            showMessage("É necessário selecionar o modelo de boroscopio para continuar.")
        } else {
            streamLauncher.launch(intent)
        }

    }

    /**
     * Expects the stream activity to have written the photo at vistoria path plus filename. If the
     * file is missing, the method returns without any listener call.
     */
    private fun processFoto() {
        val imageFile = File(GetPath.getVistoriaPath(vistoria, applicationContext) + GetPath.getFotoFilename(vistoria, foto))
        if (!imageFile.exists()) {
            return
        }
        val option = ImageResizeOption.Builder()
            .setImageProcessMode(ImageMode.ResizeAndCompress)
            .setImageResolution(width, height)
            .setCompressQuality(quality)
            .setBitmapFilter(false)
            .setScanRequest(ScanRequest.FALSE)
            .setCompressFormat(Bitmap.CompressFormat.JPEG)
            .build()

        val mediaOption = ResizeOption.Builder()
            .setMediaType(MediaType.IMAGE)
            .setImageResizeOption(option)
            .setTargetPath(imageFile.path)
            .setOutputPath(imageFile.absolutePath)
            .setCallback { _, _ -> saveImage() }
            .build()

        MediaResizer.process(mediaOption)
    }

    private fun saveImage() {
        val imageDestino = GetPath.getVistoriaPath(vistoria, applicationContext) + GetPath.getFotoFilename(vistoria, foto)
        val imageFile = File(imageDestino)
        if (imageFile.exists()) {
            try {
                val compressedImage = GlideBitmapFactory.decodeFile(imageFile.absolutePath)
                // The persist quality is recomputed from the decoded bitmap's size rather than the
                // configured one. The !! operators throw when the fields are unset, and that is
                // caught below.
                BitmapHelper(applicationContext, sharedPreferences).persistImage(compressedImage, foto!!, vistoria!!, CompreensaoUtil.get(compressedImage.width, compressedImage.height))
                FileHelper.deleteFile(applicationContext, imageFile.absolutePath)
                if (vistoria != null) {
                    vistoria!!.tamanhoPacote = ProgressHelper.getVistoriaSize(activity, vistoria)
                }
                DAOVistoria.getInstace(activity).edit(vistoria)
                // A photo that was already sent is flagged for resend and marked unsent, so the
                // new image is uploaded again.
                if (foto != null && foto!!.enviada) {
                    foto!!.reenvio = true
                    foto!!.enviada = false
                }
                foto?.aplicavel = true
                DAOFoto.getInstace(activity).edit(foto)
                // For an extra-category photo, the send status of the vistoria's extra photos is
                // set to 0.
                if (foto != null && foto!!.codCategoria == CategoriaInspecaoMovelFotoEnum.EXTRA.value) {
                    DAOFoto.getInstace(activity).editSituacaoEnvioFotosExtrasByIdVistoria(foto!!.codVistoria, 0)
                }
                // The bitmap is recycled only after it has been persisted, and only if it is not
                // already recycled.
                if (!compressedImage.isRecycled) {
                    compressedImage.recycle()
                }
                // Reached only when every step above succeeds. Failures here go to an error
                // dialog, not to listener.onError.
                listener.onSucess()
            } catch (ex: Exception) {
                ex.printStackTrace()
                DialogHelper(activity, darkAtivado).showErrorDialog(ex.message)
            }
        } else {
            showMessage("Não foi possível salvar a foto.")
        }
    }

    private fun showMessage(message: String) {
        DialogHelper(activity, darkAtivado).showErrorDialog(message)
    }

}
