/*
 * Round-trip checks on the persistence layer under Robolectric. Each test writes rows through the
 * app's DAOs or the session's generated DAOs, then clears the session so reads are rebuilt from
 * storage rather than served from the session's cache, and asserts on what comes back. The tests
 * cover a vistoria with its enum field, byte array and photos, the bulk update of the photos' send
 * status, the CNPJ lookup by institution code, and the filtering of authorized locations by a
 * modality's patio type.
 */
package br.com.welvanix.vistoriapro.delivery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import br.com.welvanix.vistoriapro.delivery.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.vistoriapro.delivery.persistence.DAOFoto;
import br.com.welvanix.vistoriapro.delivery.persistence.DAOInstituicao;
import br.com.welvanix.vistoriapro.delivery.persistence.DAOVistoria;
import br.com.vistoriapro.db.Foto;
import br.com.vistoriapro.db.Instituicao;
import br.com.vistoriapro.db.LocalAutorizado;
import br.com.vistoriapro.db.ModalidadeMovel;
import br.com.vistoriapro.db.Vistoria;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DadosTest {

    /**
     * Second argument to Dados.foto that marks a photo as extra. The send-status test expects only
     * photos with this value in the given vistoria to change, and uses 5 as a different category.
     */
    private static final int EXTRA = 99;

    @Test
    public void vistoriaSalvaVoltaComCamposEnumEFotos() {
        Vistoria vistoria = new Vistoria();
        vistoria.setPlaca("ABC1D23");
        vistoria.setRenavam("12345678901");
        vistoria.setCodInstituicao(12);
        vistoria.setPBT(23.5);
        vistoria.setDataInicio(new Date(1_700_000_000_000L));
        vistoria.setFaceInicio(new byte[]{1, 2, 3});
        vistoria.setTipoVeiculoConsultado(TipoVeiculoConsultadoEnum.PESADO);
        // The photos below are keyed by the id this insert gives the vistoria.
        DAOVistoria.getInstace(Dados.app()).insert(vistoria);
        Foto primeira = Dados.foto(vistoria.getId(), 1);
        Foto segunda = Dados.foto(vistoria.getId(), EXTRA);
        // Clearing the session drops the cached Vistoria, so the lookup must build a new object
        // from the stored row; assertNotSame checks that it did.
        Dados.sessao().clear();

        Vistoria lida = DAOVistoria.getInstace(Dados.app()).buscarVistoria(vistoria.getId());
        assertNotSame(vistoria, lida);
        assertEquals("ABC1D23", lida.getPlaca());
        assertEquals("12345678901", lida.getRenavam());
        assertEquals(Integer.valueOf(12), lida.getCodInstituicao());
        // A zero delta requires the stored double to come back exactly.
        assertEquals(23.5, lida.getPBT(), 0);
        assertEquals(new Date(1_700_000_000_000L), lida.getDataInicio());
        assertArrayEquals(new byte[]{1, 2, 3}, lida.getFaceInicio());
        assertEquals(TipoVeiculoConsultadoEnum.PESADO, lida.getTipoVeiculoConsultado());
        // The photos are expected in insertion order: first the category-1 photo, then the extra
        // one.
        assertEquals(Arrays.asList(primeira.getId(), segunda.getId()),
                Arrays.asList(lida.getFotos().get(0).getId(), lida.getFotos().get(1).getId()));
    }

    @Test
    public void situacaoEnvioMudaSoNasFotosExtrasDaVistoria() {
        Foto extra = Dados.foto(1, EXTRA);
        Foto outraCategoria = Dados.foto(1, 5);
        Foto extraDeOutraVistoria = Dados.foto(2, EXTRA);

        // The arguments are vistoria 1 and the new status 3. The category-5 photo and the extra
        // photo of vistoria 2 must keep the initial status 0.
        DAOFoto.getInstace(Dados.app()).editSituacaoEnvioFotosExtrasByIdVistoria(1, 3);
        Dados.sessao().clear();

        assertEquals(3, Dados.sessao().getFotoDao().load(extra.getId()).getSituacaoEnvio());
        assertEquals(0, Dados.sessao().getFotoDao().load(outraCategoria.getId()).getSituacaoEnvio());
        assertEquals(0, Dados.sessao().getFotoDao().load(extraDeOutraVistoria.getId()).getSituacaoEnvio());
    }

    @Test
    public void cnpjDaInstituicaoPeloCodigo() {
        Dados.sessao().getInstituicaoDao().insert(new Instituicao(null, 12, "Banco", "12.345.678/0001-90"));

        assertEquals("12.345.678/0001-90", DAOInstituicao.getInstace(Dados.app()).buscarInstituicaoCNPJ(12));
        // A code with no row is expected to give an empty string rather than null.
        assertEquals("", DAOInstituicao.getInstace(Dados.app()).buscarInstituicaoCNPJ(13));
    }

    @Test
    public void patiosDaVistoriaSaoOsDoTipoDaModalidade() {
        LocalAutorizado financeira = new LocalAutorizado(null, 1, "Financeira", "Santos", 1, 0, 0, 100, null);
        LocalAutorizado seguradora = new LocalAutorizado(null, 2, "Seguradora", "Santos", 2, 0, 0, 100, null);
        List<LocalAutorizado> patios = Arrays.asList(financeira, seguradora);
        // The third constructor argument is the patio type, matched against each location's fifth
        // argument. A value of 2 keeps only the seguradora, while 0 keeps every location.
        ModalidadeMovel soSeguradoras = new ModalidadeMovel(null, 3, 2, "Móvel", "P", "", "E", false, false, false);
        ModalidadeMovel todos = new ModalidadeMovel(null, 4, 0, "Móvel", "P", "", "E", false, false, false);

        assertEquals(Arrays.asList(seguradora), LocalAutorizado.GetPatiosPorVistoria(patios, soSeguradoras));
        assertEquals(patios, LocalAutorizado.GetPatiosPorVistoria(patios, todos));
    }
}
