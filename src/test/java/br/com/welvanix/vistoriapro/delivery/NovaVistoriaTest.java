/*
 * Drives ActivityNovaVistoria end to end against a local ServidorVistoria that reads a JSON file.
 * Before each test the fixture is parsed and written to a temp file for the server. The
 * preferences then point the app at that server, with a user and a company whose stored center
 * sits at the coordinates the tests treat as valid, and location permission, the GPS provider and
 * GPSHelper are set up. Tests feed fixes with posicao, open the screen with abrir and press start
 * with iniciar. They then read either the dialog text with mensagem or the stored row with
 * vistoriaIniciada, polling the main looper because results arrive from the server's thread.
 */
package br.com.welvanix.vistoriapro.delivery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.MediaStore;

import br.com.welvanix.vistoriapro.delivery.activity.ActivityMotivoCorrecaoPlaca;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityNovaVistoria;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityReconhecimentoFacial;
import br.com.welvanix.vistoriapro.delivery.util.GPSHelper;
import br.com.vistoriapro.db.Instituicao;
import br.com.vistoriapro.db.LocalAutorizado;
import br.com.vistoriapro.db.ModalidadeMovel;
import br.com.vistoriapro.db.Vistoria;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import servidor.ServidorVistoria;

@RunWith(RobolectricTestRunner.class)
public class NovaVistoriaTest {

    /**
     * Modality code passed as the tipoVistoria extra. A started vistoria is expected to carry it
     * as both its modality and its type.
     */
    private static final int VISTORIA = 1;
    private ServidorVistoria servidor;
    private File dados;
    /**
     * Parsed fixture kept in memory, so a test can change it and rewrite the temp file with
     * gravarDados before opening a screen.
     */
    private JsonObject json;

    @Before
    public void preparar() throws Exception {
        // Read again before every test, so edits one test makes to json don't carry into the next.
        try (FileReader leitor = new FileReader("stubs/servidor/dados.json")) {
            json = new JsonParser().parse(leitor).getAsJsonObject();
        }
        // A temp copy leaves the fixture under stubs untouched when tests rewrite the data.
        dados = File.createTempFile("dados", ".json");
        gravarDados();
        // Port 0 lets the server bind any free port; getPorta then gives the port actually bound,
        // for baseURL.
        servidor = new ServidorVistoria(0, dados);
        servidor.start();
        // commit writes synchronously, so these values are in place before any screen reads them.
        Dados.preferencias().edit()
                .putString("baseURL", "http://127.0.0.1:" + servidor.getPorta() + "/")
                .putString("login", "inspetor")
                .putInt("empresaSelecionada", 1)
                .putString("empresasUsuario", "[{\"codigoEmpresa\":1,\"cidade\":\"Santos\",\"uf\":\"SP\","
                        + "\"latitude\":-23.96,\"longitude\":-46.33,\"raio\":300}]")
                .commit();
        shadowOf(Dados.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(Dados.app().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Started only after the permission is granted and the provider is enabled, both of which
        // its location requests rely on.
        GPSHelper.getInstance().iniciar(Dados.app());
    }

    @After
    public void parar() {
        // Each test starts its own server in preparar, so each one is stopped here.
        servidor.stop();
    }

    private void gravarDados() throws Exception {
        Files.write(dados.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Fake elapsed-realtime clock shared by every posicao call. Being static, it keeps growing
     * across tests and is never reset.
     */
    private static long relogioDasPosicoes;

    private static void posicao(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // the updates come at most once a second
        location.setElapsedRealtimeNanos(relogioDasPosicoes += 2_000_000_000L);
        shadowOf(Dados.app().getSystemService(LocationManager.class)).simulateLocation(location);
        // Idling delivers the simulated fix to listeners on the main thread before the test goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void esperar(BooleanSupplier condicao) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
        // round so callbacks posted from other threads run. The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 500 && !condicao.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("esperado", condicao.getAsBoolean());
    }

    /**
     * The screen of that modality after its first position tick.
     */
    private static ActivityNovaVistoria abrir(int tipoVistoria) throws InterruptedException {
        ActivityNovaVistoria tela = Robolectric.buildActivity(ActivityNovaVistoria.class,
                new Intent().putExtra("tipoVistoria", tipoVistoria)).setup().get();
        // The position label stays empty until the first tick, so waiting for any text ensures the
        // screen has a position before the test acts.
        esperar(() -> tela.txtPosicaoAtual.getText().length() > 0);
        return tela;
    }

    /**
     * Runs the screen's next position tick, which shows the last position.
     */
    private static void proximoTique(ActivityNovaVistoria tela) throws InterruptedException {
        Location location = GPSHelper.getInstance().getLocation();
        // Advancing the paused looper's clock by a second fires the screen's next tick. The wait
        // then matches the label to the latest fix, formatted as latitude, a comma and a space,
        // then longitude.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        esperar(() -> tela.txtPosicaoAtual.getText().toString().equals(location.getLatitude() + ", " + location.getLongitude()));
    }

    /**
     * Fills in plate and renavam and presses start. The outcome is read afterwards through
     * mensagem or vistoriaIniciada.
     */
    private static void iniciar(ActivityNovaVistoria tela, String placa, String renavam) {
        tela.etLetrasPlaca.setText(placa);
        tela.etRenavam.setText(renavam);
        tela.btnIniciaVistoria.performClick();
    }

    private static String mensagem() throws InterruptedException {
        // the lookup's progress dialog is an AlertDialog too
        esperar(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        // Resetting forgets this dialog, so the next mensagem call waits for a new one instead of
        // returning this one again.
        ShadowAlertDialog.reset();
        return shadowOf(dialogo).getMessage().toString();
    }

    private static Vistoria vistoriaIniciada(Activity tela) throws InterruptedException {
        // The screen finishes once the vistoria is stored, and by then the novaVistoria flag and
        // codVistoria must already be written.
        esperar(tela::isFinishing);
        assertTrue(Dados.preferencias().getBoolean("novaVistoria", false));
        // the stored row, not the screen's cached object
        Dados.sessao().clear();
        // The default of -1 keeps a missing codVistoria from matching a real row.
        return Dados.sessao().getVistoriaDao().load(Dados.preferencias().getLong("codVistoria", -1));
    }

    @Test
    public void vistoriaFixaNaEmpresaComConsultaEstadual() throws Exception {
        Dados.modalidade(VISTORIA, "Vistoria");
        posicao(-23.9601, -46.3301);
        ActivityNovaVistoria tela = abrir(VISTORIA);
        assertEquals("-23.9601, -46.3301", tela.txtPosicaoAtual.getText().toString());

        // The state lookup is on unless unchecked, so the chassis, make and model, and lookup code
        // below come from the server's fixture for this plate.
        iniciar(tela, "ABC1D23", "12345678901");
        Vistoria vistoria = vistoriaIniciada(tela);

        assertEquals("ABC1D23", vistoria.getPlaca());
        assertEquals("12345678901", vistoria.getRenavam());
        assertEquals("9BD15802AB6123456", vistoria.getChassi());
        assertEquals("FIAT/UNO MILLE", vistoria.getMarcaModelo());
        assertEquals(Integer.valueOf(1001), vistoria.getCodConsultaVeiculo());
        // Coordinates are stored as strings, in the same form the screen shows.
        assertEquals("-23.9601", vistoria.getLatitude());
        assertEquals("-46.3301", vistoria.getLongitude());
        assertEquals(VISTORIA, vistoria.getCodModalidadeMovel());
        assertEquals(VISTORIA, vistoria.getTipoVistoria());
        assertEquals(1, vistoria.getCodEmpresa());
        assertEquals("inspetor", vistoria.getLoginUsuario());
        assertEquals(1, vistoria.getStatus());
        assertNotNull(vistoria.getDataInicio());
    }

    @Test
    public void semConsultaEstadualIniciaSemPerguntarAoServidor() throws Exception {
        Dados.modalidade(VISTORIA, "Vistoria");
        posicao(-23.9601, -46.3301);
        ActivityNovaVistoria tela = abrir(VISTORIA);

        // Unchecking the state lookup starts the vistoria without a server call, so a plate the
        // server doesn't know still starts, and no lookup code is stored.
        tela.checkConsultaBaseEstadual.setChecked(false);
        iniciar(tela, "XYZ9Z99", "12345678901");
        Vistoria vistoria = vistoriaIniciada(tela);

        assertEquals("XYZ9Z99", vistoria.getPlaca());
        assertNull(vistoria.getCodConsultaVeiculo());
    }

    @Test
    public void semEnderecoDoServidorAConsultaNaoPrendeATela() throws Exception {
        Dados.modalidade(VISTORIA, "Vistoria");
        // Without baseURL the lookup reaches no server. The test only checks that the progress
        // dialog is dismissed rather than left on screen.
        Dados.preferencias().edit().remove("baseURL").commit();
        posicao(-23.9601, -46.3301);
        ActivityNovaVistoria tela = abrir(VISTORIA);

        iniciar(tela, "ABC1D23", "12345678901");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private String texto(int id) {
        return Dados.app().getString(id);
    }

    @Test
    public void regrasDaPlaca() throws Exception {
        Dados.modalidade(VISTORIA, "Vistoria");
        ActivityNovaVistoria tela = abrir(VISTORIA);

        // Accepted plates are three letters, a digit, a letter or digit, then two digits. A
        // hyphen, a digit or letter out of place, or only six characters are rejected.
        assertTrue(tela.validaPlaca("ABC1D23"));
        assertTrue(tela.validaPlaca("ABC1234"));
        assertFalse(tela.validaPlaca("ABC1-23"));
        assertFalse(tela.validaPlaca("AB1C234"));
        assertFalse(tela.validaPlaca("ABCD123"));
        assertFalse(tela.validaPlaca("ABC1D2X"));
        assertFalse(tela.validaPlaca("ABC1D2"));

        // Input into the focused field keeps only plate characters: the hyphen is dropped and the
        // lowercase letter comes out in upper case.
        tela.etLetrasPlaca.requestFocus();
        tela.etLetrasPlaca.setText("ABC1");
        tela.etLetrasPlaca.append("-");
        assertEquals("ABC1", tela.etLetrasPlaca.getText().toString());
        tela.etLetrasPlaca.append("d");
        assertEquals("ABC1D", tela.etLetrasPlaca.getText().toString());
    }

    @Test
    public void verificacoesNaOrdemDoCodigo() throws Exception {
        Dados.modalidade(VISTORIA, "Vistoria");
        ActivityNovaVistoria tela = abrir(VISTORIA);
        // No fix has been fed yet, so the GPS check is the first to fail.
        iniciar(tela, "ABC1D23", "12345678901");
        assertTrue(mensagem().contains("GPS"));

        // With a valid fix, the plate and renavam length checks are reached next.
        posicao(-23.9601, -46.3301);
        proximoTique(tela);
        iniciar(tela, "AB", "12345678901");
        assertEquals(texto(R.string.msg_erro_tamanho_placa), mensagem());
        iniciar(tela, "ABC1D23", "1234");
        assertEquals(texto(R.string.msg_erro_tamanho_renavam), mensagem());

        // A fix far from the company's stored center fails the authorized-location check.
        posicao(-23.0, -46.0);
        proximoTique(tela);
        iniciar(tela, "ABC1D23", "12345678901");
        assertEquals(texto(R.string.msg_erro_local_autorizado), mensagem());

        // Company 2 has no entry in empresasUsuario, and its message is expected even at the far
        // position.
        Dados.preferencias().edit().putInt("empresaSelecionada", 2).commit();
        iniciar(tela, "ABC1D23", "12345678901");
        assertEquals(texto(R.string.msg_nenhuma_empresa_usuario_dispositivo), mensagem());

        Dados.preferencias().edit().putInt("empresaSelecionada", 1).commit();
        posicao(-23.9601, -46.3301);
        proximoTique(tela);
        // Back at a valid fix with company 1, a plate missing from the server's data gets the
        // server's not-found text, and the screen stays open.
        iniciar(tela, "XYZ9Z99", "12345678901");
        assertEquals("Veículo não encontrado na base estadual.", mensagem());
        assertFalse(tela.isFinishing());

        // Modality 2 with validation "P" needs a nearby patio. No location is stored, so start is
        // refused.
        ModalidadeMovel comPatio = Dados.modalidade(2, "Vistoria de infração");
        comPatio.setValidacaoGeoPosicao("P");
        Dados.sessao().getModalidadeMovelDao().update(comPatio);
        iniciar(abrir(2), "ABC1D23", "12345678901");
        assertEquals(texto(R.string.msg_erro_mera_sem_patio), mensagem());
    }

    @Test
    public void limitesDePesoDasModalidadesPesadas() throws Exception {
        // The fixture is expected to give CAM4E56 a weight of 23.5, as the last assert shows, and
        // ABC1D23 one below four tonnes. Modality 5 rejects both plates, and modality 3 rejects
        // the lighter one but starts with the heavier.
        Dados.modalidade(3, "Pesado");
        Dados.modalidade(5, "Pesado de 4 a 9 toneladas");
        posicao(-23.9601, -46.3301);

        iniciar(abrir(5), "CAM4E56", "12345678901");
        assertEquals(texto(R.string.msg_erro_pesado_tamanho_incompativel_acima_10_ton), mensagem());
        iniciar(abrir(5), "ABC1D23", "12345678901");
        assertEquals(texto(R.string.msg_erro_pesado_tamanho_incompativel_abaixo_4_ton), mensagem());
        iniciar(abrir(3), "ABC1D23", "12345678901");
        assertEquals(texto(R.string.msg_erro_pesado_tamanho_incompativel_abaixo_10_ton), mensagem());
        ActivityNovaVistoria pesado = abrir(3);
        iniciar(pesado, "CAM4E56", "12345678901");
        assertEquals(23.5, vistoriaIniciada(pesado).getPBT(), 0);
    }

    /**
     * Stores a mobile modality with the given code, patio type, geo-validation letter and
     * institution field; all other fields are fixed.
     */
    private static ModalidadeMovel movel(int codigo, int tipoPatio, String validacao, String instituicao) {
        ModalidadeMovel modalidade = new ModalidadeMovel(null, codigo, tipoPatio, "Móvel", validacao, instituicao, "E", false, false, false);
        Dados.sessao().getModalidadeMovelDao().insert(modalidade);
        return modalidade;
    }

    @Test
    public void modalidadeMovelComPatioProximoEInstituicao() throws Exception {
        // Of the three locations, 12 has another patio type and 13 is far from the fix, so only 11
        // is expected in the patio spinner. Both stored institutions are expected in the
        // institution spinner.
        movel(6, 1, "P", "S");
        Dados.sessao().getLocalAutorizadoDao().insertInTx(
                new LocalAutorizado(null, 11, "Financeira Centro", "Santos", 1, -23.9601, -46.3301, 200, 7_200_000L),
                new LocalAutorizado(null, 12, "Seguradora Centro", "Santos", 2, -23.9601, -46.3301, 200, 3_600_000L),
                new LocalAutorizado(null, 13, "Financeira Longe", "Santos", 1, -23.0, -46.0, 200, 3_600_000L));
        Dados.sessao().getInstituicaoDao().insertInTx(new Instituicao(null, 21, "Banco A", "1"), new Instituicao(null, 22, "Banco B", "2"));
        posicao(-23.9601, -46.3301);

        ActivityNovaVistoria tela = abrir(6);
        // One more tick runs before the spinners are read, by which point the test expects them to
        // be filled.
        proximoTique(tela);
        assertEquals(1, tela.spinnerLocaisAutorizados.getCount());
        assertEquals(11, ((LocalAutorizado) tela.spinnerLocaisAutorizados.getSelectedItem()).getCodigo());
        assertEquals(2, tela.spinnerInstituicao.getCount());
        // Picks the second institution, code 22. Idling lets the selection listener run before
        // start is pressed.
        tela.spinnerInstituicao.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        iniciar(tela, "ABC1D23", "12345678901");
        Vistoria vistoria = vistoriaIniciada(tela);
        assertEquals(Integer.valueOf(11), vistoria.getCodLocalAutorizado());
        assertEquals(Integer.valueOf(1), vistoria.getTipoPatioVistoriaMovel());
        // The send-validity time is copied from location 11, the patio chosen.
        assertEquals(Long.valueOf(7_200_000L), vistoria.getTempoValidadeEnvio());
        assertEquals(Integer.valueOf(22), vistoria.getCodInstituicao());
    }

    @Test
    public void semConsultaEstadualAVistoriaMovelGuardaPatioEValidade() throws Exception {
        // Modality 6 keeps its patio and that patio's validity even without the state lookup.
        // Modality 9, with no validation letter, starts at a far position and gets 14_400_000, a
        // value no stored location has.
        movel(6, 1, "P", "");
        movel(9, 1, "", "");
        Dados.sessao().getLocalAutorizadoDao().insert(
                new LocalAutorizado(null, 11, "Financeira Centro", "Santos", 1, -23.9601, -46.3301, 200, 7_200_000L));
        posicao(-23.9601, -46.3301);

        ActivityNovaVistoria comPatio = abrir(6);
        proximoTique(comPatio);
        comPatio.checkConsultaBaseEstadual.setChecked(false);
        iniciar(comPatio, "ABC1D23", "12345678901");
        Vistoria vistoria = vistoriaIniciada(comPatio);
        assertEquals(Integer.valueOf(11), vistoria.getCodLocalAutorizado());
        assertEquals(Integer.valueOf(1), vistoria.getTipoPatioVistoriaMovel());
        assertEquals(Long.valueOf(7_200_000L), vistoria.getTempoValidadeEnvio());

        // This far position would fail a patio check, yet modality 9 starts anyway.
        posicao(-23.0, -46.0);
        ActivityNovaVistoria semPatio = abrir(9);
        semPatio.checkConsultaBaseEstadual.setChecked(false);
        iniciar(semPatio, "XYZ9Z99", "12345678901");
        vistoria = vistoriaIniciada(semPatio);
        assertEquals("XYZ9Z99", vistoria.getPlaca());
        assertEquals(Long.valueOf(14_400_000L), vistoria.getTempoValidadeEnvio());
    }

    @Test
    public void validacaoAPedeAoServidorOPatioDaAutorizacaoEspecial() throws Exception {
        // Validation "A" with patio type 6 leaves the patio to the server. No location is stored
        // locally, so code 70 comes from the server's fixture.
        movel(10, 6, "A", "");
        posicao(-23.5505, -46.6333);
        ActivityNovaVistoria tela = abrir(10);

        iniciar(tela, "ABC1D23", "12345678901");
        Vistoria vistoria = vistoriaIniciada(tela);
        assertEquals(Integer.valueOf(70), vistoria.getCodLocalAutorizado());
        assertEquals(Integer.valueOf(6), vistoria.getTipoPatioVistoriaMovel());
    }

    @Test
    public void motivoDaCorrecaoEFaceDoReconhecimentoFacialSaoGuardados() throws Exception {
        ModalidadeMovel modalidade = Dados.modalidade(VISTORIA, "Vistoria");
        // With initial face recognition on, start opens ActivityReconhecimentoFacial before the
        // vistoria is finished.
        modalidade.setReconhecimentoFacialInicial(true);
        Dados.sessao().getModalidadeMovelDao().update(modalidade);
        posicao(-23.9601, -46.3301);
        ActivityNovaVistoria tela = abrir(VISTORIA);

        // Tapping item 2 in the correction screen must give result code 3, which is then delivered
        // back to this screen as the correction reason.
        tela.btnCorrigirPlaca.performClick();
        Intent correcao = shadowOf(tela).getNextStartedActivity();
        ActivityMotivoCorrecaoPlaca motivos = Robolectric.buildActivity(ActivityMotivoCorrecaoPlaca.class, correcao).setup().get();
        shadowOf(Dados.lista(motivos)).performItemClick(2);
        assertEquals(3, shadowOf(motivos).getResultCode());
        shadowOf(tela).receiveResult(correcao, 3, null);

        iniciar(tela, "ABC1D23", "12345678901");
        // Start runs its checks off the click, so the test waits until the recognition activity
        // has been requested.
        esperar(() -> shadowOf(tela).peekNextStartedActivity() != null);
        Intent reconhecimento = shadowOf(tela).getNextStartedActivity();
        assertEquals(ActivityReconhecimentoFacial.class.getName(), reconhecimento.getComponent().getClassName());
        ActivityReconhecimentoFacial facial = Robolectric.buildActivity(ActivityReconhecimentoFacial.class, reconhecimento).setup().get();
        // The recognition screen asks the camera for a picture. The reply carries an 8x8 bitmap in
        // the "data" extra, the key camera thumbnails use.
        Intent camera = shadowOf(facial).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(facial).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The returned face starts with the JPEG start marker and is passed back unchanged in the
        // result intent.
        byte[] face = shadowOf(facial).getResultIntent().getByteArrayExtra("face");
        assertEquals((byte) 0xFF, face[0]);
        assertEquals((byte) 0xD8, face[1]);
        shadowOf(tela).receiveResult(reconhecimento, Activity.RESULT_OK, shadowOf(facial).getResultIntent());

        Vistoria vistoria = vistoriaIniciada(tela);
        assertEquals(3, vistoria.getMotivoCorrecao());
        // The stored vistoria keeps both the reason and the exact face bytes.
        assertArrayEquals(face, vistoria.getFaceInicio());
    }

    @Test
    public void situacaoDaFilmagemVemDoServidor() throws Exception {
        Dados.modalidade(VISTORIA, "Vistoria");
        // The server's ultimoFrame entry under key 1 holds a time in milliseconds. A current time
        // must read as recording, and one 120_000 ms (two minutes) old as not recording.
        json.getAsJsonObject("ultimoFrame").addProperty("1", System.currentTimeMillis());
        gravarDados();
        ActivityNovaVistoria gravando = abrir(VISTORIA);
        esperar(() -> gravando.txtSituacaoFilmagem.getText().toString().equals(texto(R.string.msg_filmagem_esta_gravando)));

        json.getAsJsonObject("ultimoFrame").addProperty("1", System.currentTimeMillis() - 120_000);
        gravarDados();
        ActivityNovaVistoria parada = abrir(VISTORIA);
        esperar(() -> parada.txtSituacaoFilmagem.getText().toString().equals(texto(R.string.msg_filmagem_nao_esta_gravando)));

        // With no active network, the label is read right after opening, without polling.
        shadowOf(Dados.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(texto(R.string.msg_filmagem_sem_internet), abrir(VISTORIA).txtSituacaoFilmagem.getText().toString());
    }
}
