/*
 * Drives the boroscope photo flow through ActivityTabsVistoria under Robolectric. Each test taps a
 * photo, confirms the dialog and checks the ActivityStream request. It then fakes the capture that
 * screen would write and checks what the inspection stored. Each test first sets its preferences
 * and rows through Dados, and capturar must run after tocarEConfirmar because it reads the intent
 * that step started.
 */
package br.com.welvanix.vistoriapro.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import br.com.welvanix.vistoriapro.delivery.activity.ActivityTabsVistoria;
import br.com.welvanix.vistoriapro.delivery.stream.ActivityStream;
import br.com.vistoriapro.db.Foto;
import br.com.vistoriapro.db.Vistoria;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BoroscopioTest {

    /**
     * Both extra photos in the first test share this category, so the list has two rows of it.
     */
    private static final int EXTRA = 99;

    private static Vistoria vistoria() {
        Vistoria vistoria = new Vistoria();
        vistoria.setPlaca("ABC1D23");
        Dados.sessao().getVistoriaDao().insert(vistoria);
        // Stores the new id under codVistoria, the preference these tests use to point the screen
        // at this inspection.
        Dados.preferencias().edit().putLong("codVistoria", vistoria.getId()).commit();
        return vistoria;
    }

    /**
     * Opens the inspection, taps the photo and confirms the boroscope dialog.
     */
    private static ActivityTabsVistoria tocarEConfirmar(int posicao) {
        ActivityTabsVistoria tela = Robolectric.buildActivity(ActivityTabsVistoria.class).setup().get();
        shadowOf(Dados.lista(tela)).performItemClick(posicao);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, so the launched intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return tela;
    }

    /**
     * The stream screen's part: it saved the capture in directory/name.jpg and returned
     * RESULT_FIRST_USER.
     */
    private static void capturar(ActivityTabsVistoria tela) throws Exception {
        // Takes and consumes the recorded request, then uses its directory and name extras to put
        // the file where the screen looks for it.
        Intent stream = shadowOf(tela).getNextStartedActivityForResult().intent;
        File captura = new File(stream.getStringExtra("directory"), stream.getStringExtra("name") + ".jpg");
        captura.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(captura)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(tela).receiveResult(stream, ActivityStream.RESULT_FIRST_USER, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is expected to delete the capture file once it has read it.
        assertFalse(captura.exists());
    }

    @Test
    public void fotoCapturadaEGuardadaNaVistoria() throws Exception {
        // Boroscope 2 and resolution 640x480 are set, so the stored image must come out 640x480
        // even though the capture is 320x240.
        Dados.preferencias().edit().putInt("boroscopio_selecionado", 2).putString("resolucaoCamera", "640x480").commit();
        Vistoria vistoria = vistoria();
        Foto extra = Dados.foto(vistoria.getId(), EXTRA);
        Foto outraExtra = Dados.foto(vistoria.getId(), EXTRA);
        // A second extra photo with situacaoEnvio 2, which the capture is expected to reset to 0.
        outraExtra.setSituacaoEnvio(2);
        Dados.sessao().getFotoDao().update(outraExtra);

        ActivityTabsVistoria tela = tocarEConfirmar(0);
        // peek leaves the request recorded, so capturar can still take it afterwards.
        Intent stream = shadowOf(tela).peekNextStartedActivityForResult().intent;
        assertEquals(ActivityStream.class.getName(), stream.getComponent().getClassName());
        assertEquals(extra.getId().intValue(), stream.getIntExtra("id", -1));
        assertEquals("ABC1D23_" + extra.getId(), stream.getStringExtra("name"));
        assertEquals(Dados.app().getFilesDir() + "/vistoria_" + vistoria.getId() + "/", stream.getStringExtra("directory"));
        assertEquals("rtsp://192.168.10.123:7070/webcam", stream.getStringExtra("url"));
        assertFalse(stream.getBooleanExtra("preview", true));
        assertFalse(stream.getBooleanExtra("bfs", true));
        capturar(tela);

        // Clears the session's identity scope, so load reads the rows from the database rather
        // than returning cached entities.
        Dados.sessao().clear();
        Foto guardada = Dados.sessao().getFotoDao().load(extra.getId());
        assertFalse(guardada.getHash().isEmpty());
        assertTrue(guardada.getAplicavel());
        Bitmap imagem = BitmapFactory.decodeByteArray(guardada.getImagem(), 0, guardada.getImagem().length);
        assertEquals(640, imagem.getWidth());
        assertEquals(480, imagem.getHeight());
        // As the only photo holding an image, its length must equal the inspection's
        // tamanhoPacote.
        assertEquals(Long.valueOf(guardada.getImagem().length), Dados.sessao().getVistoriaDao().load(vistoria.getId()).getTamanhoPacote());
        assertEquals(0, Dados.sessao().getFotoDao().load(outraExtra.getId()).getSituacaoEnvio());
        assertEquals(Dados.app().getString(R.string.foto_item, extra.getId(), EXTRA, "tirada"), Dados.lista(tela).getAdapter().getItem(0));
    }

    @Test
    public void semModeloDeBoroscopioNadaAbre() {
        // No boroscope preference is stored, so the tap must end in the warning with no activity
        // started.
        Dados.foto(vistoria().getId(), 5);

        ActivityTabsVistoria tela = tocarEConfirmar(0);
        AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("É necessário selecionar o modelo de boroscopio para continuar.", shadowOf(aviso).getMessage().toString());
        assertNull(shadowOf(tela).getNextStartedActivityForResult());
    }

    @Test
    public void fotoJaEnviadaFicaParaReenvio() throws Exception {
        Dados.preferencias().edit().putInt("boroscopio_selecionado", 3).commit();
        // A photo already sent must, after a new capture, be flagged for resending and no longer
        // be marked as sent.
        Foto enviada = Dados.foto(vistoria().getId(), 5);
        enviada.setEnviada(true);
        Dados.sessao().getFotoDao().update(enviada);

        capturar(tocarEConfirmar(0));

        Dados.sessao().clear();
        Foto guardada = Dados.sessao().getFotoDao().load(enviada.getId());
        assertTrue(guardada.getReenvio());
        assertFalse(guardada.getEnviada());
    }
}
