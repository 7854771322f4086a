/*
 * Exercises XMLHandler's writers and readers with a Robolectric app context. The tests cover three
 * things: inspection data with photos, a checklist round trip with a shared model as fallback, and
 * the photo category list. Each test stores Vistoria rows through the Dados session so they get
 * ids, then calls the handler. It then reads the produced files back, through XPath for inspection
 * data and through the handler's own readers for checklists. Two cases also check that a write
 * which throws leaves the file written before it readable and unchanged.
 */
package br.com.welvanix.vistoriapro.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import br.com.welvanix.vistoriapro.delivery.model.CategoriaFoto;
import br.com.welvanix.vistoriapro.delivery.model.Condicao;
import br.com.welvanix.vistoriapro.delivery.model.Grupo;
import br.com.welvanix.vistoriapro.delivery.model.Item;
import br.com.welvanix.vistoriapro.delivery.util.XMLHandler;
import br.com.vistoriapro.db.Foto;
import br.com.vistoriapro.db.Instituicao;
import br.com.vistoriapro.db.Vistoria;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;

/**
 * Robolectric runs the Android-dependent handler code on the JVM and supplies the context whose
 * getFilesDir the files are written to and read from.
 */
@RunWith(RobolectricTestRunner.class)
public class XMLHandlerTest {

    /**
     * The row is inserted before it is returned so that getId is set; the per-inspection folder
     * name and the photos created in the tests are keyed by that id.
     */
    private static Vistoria vistoria() {
        Vistoria vistoria = new Vistoria();
        vistoria.setPlaca("ABC1D23");
        Dados.sessao().getVistoriaDao().insert(vistoria);
        return vistoria;
    }

    /**
     * obrigatorios is what the writer emits as the categoriaFoto obrigatorio attribute, so
     * categoria(5, "Frente", 1) leads to obrigatorio="1".
     */
    private static CategoriaFoto categoria(int id, String descricao, int obrigatorios) {
        CategoriaFoto categoria = new CategoriaFoto();
        categoria.setId(id);
        categoria.setDescricao(descricao);
        categoria.setObrigatorios(obrigatorios);
        return categoria;
    }

    @Test
    public void dadosDaVistoriaComDuasFotos() throws Exception {
        // Code 12 matches the codInstituicao set below; the expected cnpjinstituicao value can
        // only come from this row.
        Dados.sessao().getInstituicaoDao().insert(new Instituicao(null, 12, "Banco", "12.345.678/0001-90"));
        Vistoria vistoria = vistoria();
        vistoria.setTipoVistoria(1);
        // The OCR plate differs from the typed plate by one character, so the assertions can tell
        // the placa text from its resultado_ocr attribute.
        vistoria.setPlacaOCR("ABC1O23");
        vistoria.setChassi("9BD15802AB6123456");
        vistoria.setOS("OS-7");
        vistoria.setRenavam("12345678901");
        vistoria.setIdsReconhecimentoFacial("[4,5]");
        vistoria.setStatusReconhecimentoFacial(1);
        // Calendar months count from 0, so month index 11 is December, which is why the expected
        // dataInicio text below begins with 12.
        vistoria.setDataInicio(new GregorianCalendar(2026, 11, 25, 10, 20, 30).getTime());
        vistoria.setDataFim(new GregorianCalendar(2026, 11, 25, 11, 0, 0).getTime());
        vistoria.setLatitude("-23.96");
        vistoria.setLongitude("-46.33");
        vistoria.setLoginUsuario("inspetor");
        vistoria.setCodEmpresa(1);
        vistoria.setCodLocalAutorizado(11);
        vistoria.setTipoPatioVistoriaMovel(1);
        vistoria.setCodInstituicao(12);
        vistoria.setTipoVeiculo("AUTOMOVEL");
        vistoria.setCodConsultaVeiculo(1001);
        // Three photos are created, but only frente and video get a hash and are saved again. The
        // third has no hash and has category 6, which is not in the category list passed to the
        // writer, and the XML is expected to hold only two photos.
        Foto frente = Dados.foto(vistoria.getId(), 5);
        frente.setHash("abc");
        frente.setFotoEditada(new byte[]{1});
        frente.setLatitude("-23.1");
        frente.setLongitude("-46.1");
        Foto video = Dados.foto(vistoria.getId(), 98);
        video.setHash("def");
        Dados.foto(vistoria.getId(), 6);
        Dados.sessao().getFotoDao().updateInTx(frente, video);

        // The output goes to vistoria_<id>/dados.xml under the files directory, which is the path
        // parsed right after.
        XMLHandler.writeXMLDadosVistoria(vistoria, Arrays.asList(categoria(5, "Frente", 1)), "dados.xml", Dados.app());

        File arquivo = new File(Dados.app().getFilesDir(), "vistoria_" + vistoria.getId() + "/dados.xml");
        Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(arquivo);
        XPath x = XPathFactory.newInstance().newXPath();
        assertEquals("1", x.evaluate("/vistoria/tipoVistoria/@id", xml));
        assertEquals("VISTORIA", x.evaluate("/vistoria/tipoVistoria", xml));
        assertEquals("ABC1D23", x.evaluate("/vistoria/placa", xml));
        assertEquals("ABC1O23", x.evaluate("/vistoria/placa/@resultado_ocr", xml));
        assertEquals("9BD15802AB6123456", x.evaluate("/vistoria/chassi", xml));
        assertEquals("2", x.evaluate("count(/vistoria/fotosVistoria/foto)", xml));
        String foto = "/vistoria/fotosVistoria/foto[1]";
        assertEquals("abc", x.evaluate(foto + "/@hash_arquivo", xml));
        // File names are built as plate, underscore, photo id; because frente has an edited image,
        // a second name with the cropped_ prefix is also expected.
        assertEquals("ABC1D23_" + frente.getId() + ".jpg", x.evaluate(foto + "/@caminho", xml));
        assertEquals("cropped_ABC1D23_" + frente.getId() + ".jpg", x.evaluate(foto + "/@caminho_imagem_editada", xml));
        // Photo and inspection positions are both written as latitude;longitude joined by a
        // semicolon.
        assertEquals("-23.1;-46.1", x.evaluate(foto + "/@posicao", xml));
        assertEquals("Frente", x.evaluate(foto + "/categoriaFoto/@descricao", xml));
        assertEquals("1", x.evaluate(foto + "/categoriaFoto/@obrigatorio", xml));
        // The photo of category 98 is expected with an .mp4 extension instead of .jpg.
        assertEquals("ABC1D23_" + video.getId() + ".mp4", x.evaluate("/vistoria/fotosVistoria/foto[2]/@caminho", xml));
        assertEquals("[4,5]", x.evaluate("/vistoria/idFotosReconhecimento", xml));
        assertEquals("1", x.evaluate("/vistoria/statusReconhecimentoFacial", xml));
        assertEquals("12/25/2026 10:20:30", x.evaluate("/vistoria/dataInicio", xml));
        assertEquals("12/25/2026 11:00:00", x.evaluate("/vistoria/dataFim", xml));
        assertEquals("-23.96;-46.33", x.evaluate("/vistoria/posicao", xml));
        assertEquals("inspetor", x.evaluate("/vistoria/usuario", xml));
        assertEquals("1", x.evaluate("/vistoria/empresa", xml));
        assertEquals("11", x.evaluate("/vistoria/patio", xml));
        assertEquals("1", x.evaluate("/vistoria/tipoPatio", xml));
        assertEquals("12", x.evaluate("/vistoria/instituicao/codigoinstituicao", xml));
        assertEquals("12.345.678/0001-90", x.evaluate("/vistoria/instituicao/cnpjinstituicao", xml));
        assertEquals("AUTOMOVEL", x.evaluate("/vistoria/tipoVeiculo", xml));
        assertEquals("1001", x.evaluate("/vistoria/codConsulta", xml));

        // With no end date the write must throw. Re-parsing the same file afterwards proves the
        // failed attempt left the earlier output whole, with no truncated or half-written file.
        vistoria.setDataFim(null);
        assertThrows(Exception.class, () -> XMLHandler.writeXMLDadosVistoria(vistoria, Arrays.asList(categoria(5, "Frente", 1)), "dados.xml", Dados.app()));
        xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(arquivo);
        assertEquals("ABC1D23", x.evaluate("/vistoria/placa", xml));
    }

    /**
     * One group (id 2, "Rodas") with one item (id 3, "Pneus") and two conditions: 7 marked and 8
     * unmarked. This lets the read-back test check order, descriptions and the marked flag.
     */
    private static List<Grupo> checklist() {
        Item item = new Item();
        item.setId(3);
        item.setDescricao("Pneus");
        item.addItem(new Condicao(7, 1, "Bom", true));
        item.addItem(new Condicao(8, 1, "Gasto", false));
        Grupo grupo = new Grupo();
        grupo.setId(2);
        grupo.setDescricao("Rodas");
        grupo.addItem(item);
        return Arrays.asList(grupo);
    }

    @Test
    public void checklistIdaEVoltaComModeloEArquivoAusente() throws Exception {
        Vistoria propria = vistoria();
        // Writes the checklist belonging to this inspection; getGrupos is expected to prefer it
        // over the modelo.xml name it is given.
        XMLHandler.writeXMLCheckList(checklist(), propria, Dados.app());
        List<Grupo> lidos = XMLHandler.getGrupos(propria, "modelo.xml", Dados.app());
        Item item = lidos.get(0).getItens().get(0);
        assertEquals("Rodas", lidos.get(0).getDescricao());
        assertEquals("Pneus", item.getDescricao());
        assertEquals(Arrays.asList(7, 8), Arrays.asList(item.getCondicoes().get(0).getId(), item.getCondicoes().get(1).getId()));
        assertTrue(item.getCondicoes().get(0).isMarcado());
        assertEquals("Gasto", item.getCondicoes().get(1).getDescricao());
        List<Grupo> semDescricao = checklist();
        semDescricao.get(0).setDescricao(null);
        // A group with a null description makes the write throw. The next line checks that the
        // previously saved checklist still reads back with "Rodas".
        assertThrows(Exception.class, () -> XMLHandler.writeXMLCheckList(semDescricao, propria, Dados.app()));
        assertEquals("Rodas", XMLHandler.getGrupos(propria, "modelo.xml", Dados.app()).get(0).getDescricao());

        // A fresh inspection has no checklist of its own and no model file exists yet, so
        // getGrupos gives an empty list rather than null or an exception.
        Vistoria semChecklist = vistoria();
        assertTrue(XMLHandler.getGrupos(semChecklist, "modelo.xml", Dados.app()).isEmpty());
        // The overload taking the context first writes the shared model file. After it, the same
        // inspection falls back to the model and reads group id 2.
        XMLHandler.writeXMLCheckList(Dados.app(), checklist(), "modelo.xml");
        assertEquals(2, XMLHandler.getGrupos(semChecklist, "modelo.xml", Dados.app()).get(0).getId());

        // The stream is cut off inside an element; readXMLGrupos is expected to return null
        // instead of throwing.
        assertNull(XMLHandler.readXMLGrupos(new ByteArrayInputStream("<checklist><grupo".getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void listaDeCategorias() throws Exception {
        // A missing categories file gives an empty list, not an exception.
        assertTrue(XMLHandler.getCategoriasFoto(Dados.app(), "categorias.xml").isEmpty());
        Files.write(new File(Dados.app().getFilesDir(), "categorias.xml").toPath(), ("<categorias>"
                + "<item id=\"5\" order=\"1\" quantidadeAmostras=\"1\" categoria=\"Frente\" obrigatorio=\"1\"/>"
                + "<item id=\"6\" order=\"2\" quantidadeAmostras=\"2\" categoria=\"Traseira\" obrigatorio=\"0\"/>"
                + "</categorias>").getBytes(StandardCharsets.UTF_8));

        // Items come back in document order, which here is also the order attribute order, so
        // index 1 is id 6. Its categoria attribute becomes the description and obrigatorio="0"
        // becomes 0.
        List<CategoriaFoto> categorias = XMLHandler.getCategoriasFoto(Dados.app(), "categorias.xml");
        assertEquals(2, categorias.size());
        assertEquals(6, categorias.get(1).getId());
        assertEquals("Traseira", categorias.get(1).getDescricao());
        assertEquals(0, categorias.get(1).getObrigatorios());
    }
}
