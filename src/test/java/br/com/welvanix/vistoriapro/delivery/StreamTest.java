/*
 * Exercises ActivityStream under Robolectric. It covers capturing and confirming a frame into a
 * JPEG file, cropping black borders both in place and on another thread, failing on missing
 * extras, the preview-only layout, and the borescope mode backed by NativeSocketTask. campo reads
 * private fields by reflection, superficiePronta hands the screen a SurfaceTexture so its player
 * gets a media, and esperar polls the main looper for work finished off the main thread.
 */
package br.com.welvanix.vistoriapro.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;

import br.com.welvanix.libboroscopio.NativeSocket;
import br.com.welvanix.libboroscopio.NativeSocketTask;
import br.com.welvanix.vistoriapro.delivery.stream.ActivityStream;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.videolan.libvlc.MediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class StreamTest {

    private static final String URL = "rtsp://127.0.0.1:7070/webcam";

    /**
     * Extras for a capture: the stream URL, the folder, the file stem and an id. The name yields
     * the file ABC1D23_5.jpg checked below.
     */
    private static Intent extras(File pasta) {
        return new Intent().putExtra("url", URL).putExtra("directory", pasta.getPath())
                .putExtra("name", "ABC1D23_5").putExtra("id", 5);
    }

    @SuppressWarnings("unchecked")
    private static <T> T campo(Object objeto, String nome) throws Exception {
        Field campo = objeto.getClass().getDeclaredField(nome);
        campo.setAccessible(true);
        return (T) campo.get(objeto);
    }

    /**
     * Gives the screen its surface, as the system does once the TextureView can draw, and returns
     * the URL the player was given.
     */
    private static String superficiePronta(ActivityStream tela) throws Exception {
        SurfaceTexture textura = new SurfaceTexture(false);
        ((TextureView) tela.findViewById(R.id.textureView)).setSurfaceTexture(textura);
        // Calling the listener directly plays the system's part once the texture is attached, and
        // that is when the screen gives its media to the player.
        tela.onSurfaceTextureAvailable(textura, 320, 240);
        // vlcVideoLibrary and player are private fields. The URI of the player's media is what the
        // screen asked it to play.
        MediaPlayer player = campo(campo(tela, "vlcVideoLibrary"), "player");
        return player.getMedia().getUri().toString();
    }

    private static void esperar(BooleanSupplier condicao) throws InterruptedException {
        for (int i = 0; i < 500 && !condicao.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condicao.getAsBoolean());
    }

    @Test
    public void capturaConfirmaESalvaOJpeg() throws Exception {
        File pasta = Files.createTempDirectory("vistoria").toFile();
        ActivityStream tela = Robolectric.buildActivity(ActivityStream.class, extras(pasta)).setup().get();
        assertEquals(URL, superficiePronta(tela));
        Button confirmar = tela.findViewById(R.id.btnConfirmar);
        View preview = tela.findViewById(R.id.imgPreview);

        // The first press shows the preview and relabels the button Confirmar. Novamente hides the
        // preview again and restores the Capturar label.
        confirmar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals("Confirmar", confirmar.getText().toString());
        tela.findViewById(R.id.btnNovamente).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, preview.getVisibility());
        assertEquals("Capturar", confirmar.getText().toString());

        // Capture, then confirm. Finishing doesn't happen within the click, so it is awaited, and
        // the result code must be RESULT_FIRST_USER.
        confirmar.performClick();
        confirmar.performClick();
        esperar(tela::isFinishing);
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(tela).getResultCode());
        byte[] jpeg = Files.readAllBytes(new File(pasta, "ABC1D23_5.jpg").toPath());
        // The saved file must begin with the JPEG start marker.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy bitmaps neither fill shapes nor rotate
    public void bordasPretasSaoCortadas() throws Exception {
        ActivityStream tela = Robolectric.buildActivity(ActivityStream.class, extras(new File("x"))).setup().get();
        // A 100x80 black image with white filling x 5..95 and y 3..77 leaves black strips of 5
        // columns on the left, 3 rows on top, 4 columns on the right and 2 rows at the bottom.
        Bitmap imagem = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        imagem.eraseColor(Color.BLACK);
        Paint branco = new Paint();
        branco.setColor(Color.WHITE);
        new Canvas(imagem).drawRect(5, 3, 96, 78, branco);

        // removeBlackBorder trims only the left and top: 100-5 = 95 wide and 80-3 = 77 high, with
        // white at the new origin.
        Bitmap semEsquerdaETopo = tela.removeBlackBorder(imagem);
        assertEquals(95, semEsquerdaETopo.getWidth());
        assertEquals(77, semEsquerdaETopo.getHeight());
        assertEquals(Color.WHITE, semEsquerdaETopo.getPixel(0, 0));

        AtomicReference<Bitmap> cortada = new AtomicReference<>();
        // The threaded version trims all four sides, 100-5-4 = 91 by 80-3-2 = 75, and passes the
        // result to a Kotlin callback that must return Unit.
        tela.removeBlackBordersInSeparateThread(imagem, resultado -> {
            cortada.set(resultado);
            return Unit.INSTANCE;
        });
        esperar(() -> cortada.get() != null);
        assertEquals(91, cortada.get().getWidth());
        assertEquals(75, cortada.get().getHeight());
        assertEquals(Color.WHITE, cortada.get().getPixel(90, 74));
    }

    @Test
    public void extrasObrigatoriosEErroComMensagem() throws Exception {
        // Each required extra is removed in turn; create must throw IllegalStateException with
        // that extra's own message.
        for (String extra : new String[]{"url", "id"}) {
            Intent intent = extras(new File("x"));
            intent.removeExtra(extra);
            try {
                Robolectric.buildActivity(ActivityStream.class, intent).create();
                fail(extra);
            } catch (IllegalStateException e) {
                assertEquals(extra.equals("url") ? "Parâmetro de url nulo." : "Parâmetro id não pode ser nulo.", e.getMessage());
            }
        }

        // Without superficiePronta there is no surface, so capture and confirm end with RESULT_OK
        // and an error message in the result instead of a file.
        ActivityStream semSuperficie = Robolectric.buildActivity(ActivityStream.class, extras(new File("x"))).setup().get();
        Button confirmar = semSuperficie.findViewById(R.id.btnConfirmar);
        confirmar.performClick();
        confirmar.performClick();
        assertTrue(semSuperficie.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(semSuperficie).getResultCode());
        assertEquals("7799 - Erro ao gerar imagem.", shadowOf(semSuperficie).getResultIntent().getStringExtra("message"));

        // With preview true, the capture controls are hidden and only the back button shows; no
        // folder, name or id is required.
        ActivityStream preview = Robolectric.buildActivity(ActivityStream.class,
                new Intent().putExtra("url", URL).putExtra("preview", true)).setup().get();
        assertEquals(View.GONE, preview.findViewById(R.id.linearController).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.btnVoltar).getVisibility());
    }

    @Test
    public void boroscopioBfsTocaOBufferLocalEFechaATarefa() throws Exception {
        // With bfs set, the screen starts a NativeSocketTask on the stream URL, and the player
        // gets the local TCP address instead of that URL.
        ActivityController<ActivityStream> controlador = Robolectric.buildActivity(ActivityStream.class,
                extras(new File("x")).putExtra("bfs", true)).setup();
        NativeSocketTask tarefa = campo(controlador.get(), "nativeSocketTask");
        assertEquals(URL, tarefa.getUrl());
        assertEquals("tcp://127.0.0.1:7060", superficiePronta(controlador.get()));

        // Destroying the activity must cancel the task.
        controlador.destroy();
        assertTrue(tarefa.isCancelled());
    }

    @Test
    public void respostaDiferenteDeOkCancelaOJob() throws Exception {
        // Robolectric stands in for libBfs: startStream answers null, not "ok."
        Job job = new NativeSocket().start("tcp:127.0.0.1:7060");
        // A null answer from startStream ends the job cancelled. isCompleted is also true for a
        // cancelled job, so it serves as the wait condition.
        esperar(job::isCompleted);
        assertTrue(job.isCancelled());
    }
}
