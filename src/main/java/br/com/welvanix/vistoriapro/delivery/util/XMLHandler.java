/*
 * Writes an inspection (Vistoria) with its photos, and checklists of groups, items and conditions,
 * as XML files in folders given by GetPath. It also reads checklist and photo-category XML back
 * into model lists. Each writer builds the whole document in a StringWriter with an XmlSerializer
 * and only then writes the bytes to disk. Readers run XmlPullParser event loops that keep the
 * element being built in local variables. Checklists are written in the same element and attribute
 * shape that parseXMLGrupos reads, so getGrupos can reload an inspection's saved checklist, or
 * fall back to the base template when none exists.
 */
package br.com.welvanix.vistoriapro.delivery.util;

import android.util.Xml;

import br.com.welvanix.vistoriapro.delivery.ApplicationContext;
import br.com.welvanix.vistoriapro.delivery.enumerators.CategoriaInspecaoMovelFotoEnum;
import br.com.welvanix.vistoriapro.delivery.enumerators.TipoVistoriaEnum;
import br.com.welvanix.vistoriapro.delivery.model.CategoriaFoto;
import br.com.welvanix.vistoriapro.delivery.model.Condicao;
import br.com.welvanix.vistoriapro.delivery.model.Grupo;
import br.com.welvanix.vistoriapro.delivery.model.Item;
import br.com.welvanix.vistoriapro.delivery.persistence.DAOInstituicao;
import br.com.vistoriapro.db.Foto;
import br.com.vistoriapro.db.Vistoria;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Holds only static methods and no mutable state, so each call works on its own serializer, parser
 * and file.
 */
public class XMLHandler {
	static final String TAG = "XMLHandler";

	/**
	 * Returns true on success; the three caught exception types become a generic Exception
	 * instead. The categorias list is used only to copy each photo category's descricao and
	 * obrigatorio into its foto entry, so it may be empty but not null.
	 */
	public static boolean writeXMLDadosVistoria(Vistoria vist,
			List<CategoriaFoto> categorias, String filename, ApplicationContext applicationContext) throws Exception {
		try {

			// A new formatter per call, since SimpleDateFormat keeps internal state and is not
			// safe to share between threads. It yields day/month/year then hours:minutes:seconds,
			// which DataHelper converts further below.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"dd/MM/yyyy HH:mm:ss");

			// Creates the inspection folder first; without it FileOutputStream would fail when the
			// folder is missing. The boolean from mkdirs is ignored, so an existing folder is
			// fine.
			new File(GetPath.getVistoriaPath(vist, applicationContext)).mkdirs();
			File arquivo = new File(GetPath.getVistoriaPath(vist, applicationContext) + filename);
			XmlSerializer serializer = Xml.newSerializer();
			StringWriter writer = new StringWriter();
			serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
			serializer.setOutput(writer);
			// Declares standalone="yes" in the XML header.
			serializer.startDocument("UTF-8", true);
			serializer.startTag(null, "vistoria");

			serializer.startTag(null, "id");
			serializer.text(vist.getId() + "");
			serializer.endTag(null, "id");

			
			serializer.startTag(null, "tipoVistoria");
	    	// Looks for the enum constant whose numeric value equals the stored type and stops at
	    	// the first match. If none matches, tipoVistoria is written as an empty element with
	    	// no id.
	    	for (TipoVistoriaEnum tipoVistoria : TipoVistoriaEnum.values()) {
	    		if(tipoVistoria.getValue() == vist.getTipoVistoria()){
	    			// XmlSerializer accepts attributes only right after startTag, so the id must
	    			// be set before text() is called.
	    			serializer.attribute(null, "id", ""+tipoVistoria.getValue());	
	    			serializer.text(""+tipoVistoria.toString());
	    			break;
	    		}
			}
			serializer.endTag(null, "tipoVistoria");
			
			serializer.startTag(null, "forma_envio");
			serializer.text(Integer.toString(vist.getFormaEnvio()));
			serializer.endTag(null, "forma_envio");
			
			serializer.startTag(null, "motivo_correcao_placa");
			serializer.text(Integer.toString(vist.getMotivoCorrecao()));
			serializer.endTag(null, "motivo_correcao_placa");
			
			serializer.startTag(null, "empresa_dispositivo");
			serializer.text(Integer.toString(vist.getEmpresaDispositivo()));
			serializer.endTag(null, "empresa_dispositivo");
			
			serializer.startTag(null, "placa");
			// Set before the plate text for the same reason; a null OCR result is written as the
			// text "null" by the string concatenation.
			serializer.attribute(null, "resultado_ocr", vist.getPlacaOCR()+"");
			serializer.text(vist.getPlaca());
			serializer.endTag(null, "placa");
			
			serializer.startTag(null, "chassi");
			serializer.text(vist.getChassi());
			serializer.endTag(null, "chassi");
			
			serializer.startTag(null, "ordemServico");
			serializer.text(vist.getOS());
			serializer.endTag(null, "ordemServico");

			serializer.startTag(null, "renavam");
			serializer.text(vist.getRenavam());
			serializer.endTag(null, "renavam");

			List<Foto> fotos = vist.getFotos();


			// Written as an empty element; nothing fills it here.
			serializer.startTag(null, "hash");
			serializer.endTag(null, "hash");

			serializer.startTag(null, "fotosVistoria");

			// A null photo list still produces an empty fotosVistoria element, which keeps the
			// document shape fixed.
			if (fotos != null) {
				for (Foto foto : fotos) {
					// Photos with an empty hash are left out entirely, so the written ids can have
					// gaps compared to the inspection's list.
					if (foto.getHash().equals("")) {
						continue;
					}
					serializer.startTag(null, "foto");
					serializer.attribute(null, "id", foto.getId() + "");
					serializer.attribute(null, "hash_arquivo",
							foto.getHash());

					// Video entries take their path from the Foto itself, keyed by the plate;
					// every other category uses the file name GetPath builds for the photo.
					if(foto.getCodCategoria() == CategoriaInspecaoMovelFotoEnum.VIDEO.getValue())
						serializer.attribute(null, "caminho",foto.getCaminhoVideo(vist.getPlaca()));
					else
						serializer.attribute(null, "caminho",
								GetPath.getFotoFilename(vist, foto));

					if (foto.getInformacaoAdicional() != null) {
						serializer.attribute(null, "informacaoAdicional",
								foto.getInformacaoAdicional());
					}
					// The edited image is referenced by the same photo file name with a "cropped_"
					// prefix, and only when an edited image is present.
					if (foto.getFotoEditada() != null) {
						serializer.attribute(null, "caminho_imagem_editada",
								"cropped_" + GetPath.getFotoFilename(vist, foto));
					}
					
					// Position is latitude and longitude joined by a semicolon, e.g. -23.5 and
					// -46.6 give "-23.5;-46.6".
					serializer.attribute(null, "posicao",""+foto.getLatitude()+";"+foto.getLongitude());

					serializer.startTag(null, "categoriaFoto");
					// The category id is always written. descricao and obrigatorio are added only
					// when a CategoriaFoto with that id exists, taking the first match.
					serializer.attribute(null, "id", foto.getCodCategoria()+"");
					for (CategoriaFoto categoriaFoto : categorias) {
						if(foto.getCodCategoria() == categoriaFoto.getId()){
							serializer.attribute(null, "descricao", categoriaFoto.getDescricao()+"");
							serializer.attribute(null, "obrigatorio", categoriaFoto.getObrigatorios()+"");
							break;
						}
					}
					serializer.endTag(null, "categoriaFoto");

					serializer.endTag(null, "foto");


				}
			}


			serializer.endTag(null, "fotosVistoria");
			
			
			serializer.startTag(null, "idFotosReconhecimento");
			// A missing list of face-recognition ids is written as "[]" and a missing status as
			// "0", so both elements always carry text.
			serializer.text( 	vist.getIdsReconhecimentoFacial() == null ?  "[]"  :  vist.getIdsReconhecimentoFacial());
			serializer.endTag(null, "idFotosReconhecimento");
			
			serializer.startTag(null, "statusReconhecimentoFacial");
			serializer.text( 	vist.getStatusReconhecimentoFacial() == null ?  "0"  :  vist.getStatusReconhecimentoFacial()+"");
			serializer.endTag(null, "statusReconhecimentoFacial");

			serializer.startTag(null, "dataInicio");
			// The date is formatted in the Brazilian pattern above and then passed through
			// DataHelper.PtBRToUsUS before being written.
			serializer.text(""
					+ DataHelper.PtBRToUsUS(dateFormat.format(vist
							.getDataInicio())));
			serializer.endTag(null, "dataInicio");

			serializer.startTag(null, "dataFim");
			serializer.text(""
					+ DataHelper.PtBRToUsUS(dateFormat
							.format(vist.getDataFim())));
			serializer.endTag(null, "dataFim");

			serializer.startTag(null, "posicao");
			serializer.text(vist.getLatitude() + ";" + vist.getLongitude());
			serializer.endTag(null, "posicao");
			



			serializer.startTag(null, "usuario");
			serializer.text(vist.getLoginUsuario());
			serializer.endTag(null, "usuario");


			serializer.startTag(null, "empresa");
			serializer.text("" + vist.getCodEmpresa());
			serializer.endTag(null, "empresa");


			// Null codes for patio, tipoPatio, instituicao and codConsulta are all written as 0
			// rather than left empty.
			int codPatio = vist.getCodLocalAutorizado() == null ? 0 : vist
					.getCodLocalAutorizado();
			serializer.startTag(null, "patio");
			serializer.text("" + codPatio);
			serializer.endTag(null, "patio");

			int tipoPatio = vist.getTipoPatioVistoriaMovel() == null ? 0 : vist
					.getTipoPatioVistoriaMovel();
			serializer.startTag(null, "tipoPatio");
			serializer.text("" + tipoPatio);
			serializer.endTag(null, "tipoPatio");


			int instituicao = vist.getCodInstituicao() != null ? vist.getCodInstituicao() : 0;
			
			serializer.startTag(null, "instituicao");
			
			
			
			serializer.startTag(null, "codigoinstituicao");
			serializer.text("" + instituicao);
			serializer.endTag(null, "codigoinstituicao");
			
			serializer.startTag(null, "cnpjinstituicao");
			// The CNPJ is looked up through DAOInstituicao with the code above, so a missing
			// institution queries code 0.
			serializer.text("" + DAOInstituicao.getInstace(applicationContext).buscarInstituicaoCNPJ(instituicao));
			serializer.endTag(null, "cnpjinstituicao");
			
			serializer.endTag(null, "instituicao");
			
			
			serializer.startTag(null, "tipoVeiculo");
			serializer.text("" + vist.getTipoVeiculo());
			serializer.endTag(null, "tipoVeiculo");

			int codConsultaVeiculo = vist.getCodConsultaVeiculo() == null ? 0
					: vist.getCodConsultaVeiculo();
			serializer.startTag(null, "codConsulta");
			serializer.text("" + codConsultaVeiculo);
			serializer.endTag(null, "codConsulta");



			// The closing tags must balance the startTag calls above; endDocument then closes any
			// still-open elements and flushes.
			serializer.endTag(null, "vistoria");
			serializer.endDocument();
			serializer.flush();

			// The file is created, or emptied if present, only now that the whole XML is built.
			// The header declares UTF-8. getBytes() uses the platform default charset, which is
			// UTF-8 on Android.
			try (FileOutputStream outXML = new FileOutputStream(arquivo)) {
				outXML.write(writer.toString().getBytes());
			}


			return true;
		} catch (IllegalArgumentException | IllegalStateException | IOException e) {
			// Only these three types are caught; the trace is printed and the caller gets a new
			// Exception with a fixed message and no cause attached.
			e.printStackTrace();
			throw new Exception("Erro ao escrever dados de fotos em XML.");
		}
	}

	/**
	 * Writes the checklist to the app base folder under the given name. An error is printed and
	 * gives false. The folder is not created here.
	 */
	public static boolean writeXMLCheckList(ApplicationContext applicationContext,
			List<Grupo> grupos, String filename) {
		// Unlike the overload below, this version reports failure through its return value instead
		// of throwing.
		try {

			XmlSerializer serializer = Xml.newSerializer();
			StringWriter writer = new StringWriter();
			serializer.setFeature(
					"http://xmlpull.org/v1/doc/features.html#indent-output",
					true);
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag(null, "checklist");

			// The nesting grupo, then item, then condicao, with these attribute names, is what
			// parseXMLGrupos expects on reading.
			for (Grupo g : grupos) {
				serializer.startTag(null, "grupo");
				serializer.attribute(null, "id", g.getId() + "");
				serializer.attribute(null, "descricao", g.getDescricao());
				for (Item i : g.getItens()) {
					serializer.startTag(null, "item");
					serializer.attribute(null, "id", i.getId() + "");
					serializer.attribute(null, "descricao", i.getDescricao());
					for (Condicao c : i.getCondicoes()) {
						serializer.startTag(null, "condicao");
						serializer.attribute(null, "id", c.getId() + "");
						serializer.attribute(null, "tipoCondicao", c.getTipo()
								+ "");
						serializer.attribute(null, "descricao",
								c.getDescricao());
						serializer.attribute(null, "marcado",
								c.isMarcado() + "");
						serializer.endTag(null, "condicao");
					}
					serializer.endTag(null, "item");
				}
				serializer.endTag(null, "grupo");
			}

			serializer.endTag(null, "checklist");
			serializer.endDocument();
			serializer.flush();

			// The file is created, or emptied if present, only after the document is built, so a
			// serializer error leaves an existing file as it was.
			File arquivo = new File(GetPath.getVistoriaProPath(applicationContext)+ filename);
			try (FileOutputStream outXML = new FileOutputStream(arquivo)) {
				outXML.write(writer.toString().getBytes());
			}
			
		} catch (IllegalArgumentException | IllegalStateException | IOException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	/**
	 * Saves the checklist inside the inspection's own folder under the per-inspection name GetPath
	 * gives, which is the first place getGrupos looks. Failures throw a generic Exception instead
	 * of returning false.
	 */
	public static boolean writeXMLCheckList(List<Grupo> grupos, Vistoria vistoria, ApplicationContext applicationContext) throws Exception {
		try {

			// Creates the inspection folder so the output stream can open the file below.
			new File(GetPath.getVistoriaPath(vistoria, applicationContext)).mkdirs();
			File arquivo = new File(GetPath.getVistoriaPath(vistoria, applicationContext) + GetPath.getNomeArquivoChecklistVistoria(vistoria));
			
			XmlSerializer serializer = Xml.newSerializer();
			StringWriter writer = new StringWriter();
			serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag(null, "checklist");

			for (Grupo g : grupos) {
				serializer.startTag(null, "grupo");
				serializer.attribute(null, "id", g.getId() + "");
				serializer.attribute(null, "descricao", g.getDescricao());
				for (Item i : g.getItens()) {
					serializer.startTag(null, "item");
					serializer.attribute(null, "id", i.getId() + "");
					serializer.attribute(null, "descricao", i.getDescricao());
					for (Condicao c : i.getCondicoes()) {
						serializer.startTag(null, "condicao");
						serializer.attribute(null, "id", c.getId() + "");
						serializer.attribute(null, "tipoCondicao", c.getTipo()
								+ "");
						serializer.attribute(null, "descricao",
								c.getDescricao());
						serializer.attribute(null, "marcado",
								c.isMarcado() + "");
						serializer.endTag(null, "condicao");
					}
					serializer.endTag(null, "item");
				}
				serializer.endTag(null, "grupo");
			}

			serializer.endTag(null, "checklist");
			serializer.endDocument();
			serializer.flush();
			
			// Opened only now that the whole XML is built, so a failure above keeps the old file.
			try (FileOutputStream outXML = new FileOutputStream(arquivo)) {
				outXML.write(writer.toString().getBytes());
			}
			
		} catch (IllegalArgumentException | IllegalStateException | IOException e) {
			e.printStackTrace();
			throw new Exception("Erro ao escrever dados de checklist em XML.");
		}
		
		return true;
	}

	/**
	 * Namespace processing is off and the encoding argument is null, so the parser finds the
	 * encoding from the document itself. It returns null on parse or I/O errors; other runtime
	 * errors, such as a missing attribute or a non-numeric id, propagate to the caller.
	 */
	public static List<Grupo> readXMLGrupos(InputStream is) {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xmlParser = factory.newPullParser();
			xmlParser
					.setFeature(
							XmlPullParser.FEATURE_PROCESS_NAMESPACES,
							false);
			xmlParser.setInput(is, null);
			return parseXMLGrupos(xmlParser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds groups by tracking the current Grupo and Item. A condicao is attached to the latest
	 * item when its start tag is read, an item is attached to the latest group at its end tag, and
	 * a group joins the list at its end tag. Tag names match without regard to case and any other
	 * tag is ignored. For example, a grupo holding an item with two condicao elements gives one
	 * Grupo with one Item holding two Condicao objects.
	 */
	private static List<Grupo> parseXMLGrupos(XmlPullParser myParser)
			throws XmlPullParserException, IOException {

		List<Grupo> grupos = null;
		int event = myParser.getEventType();
		Grupo grupo = null;
		Item item = null;
		while (event != XmlPullParser.END_DOCUMENT) {
			String name = null;
			switch (event) {
			case XmlPullParser.START_DOCUMENT:
				// The list exists only once START_DOCUMENT is seen, which is the first event after
				// setInput.
				grupos = new ArrayList<>();
				break;
			case XmlPullParser.START_TAG:
				name = myParser.getName();
				if (name.equalsIgnoreCase("grupo")) {
					grupo = new Grupo();
					// Every grupo, item and condicao must carry all of its attributes; a missing
					// one gives null, and calling toString on it throws.
					grupo.setId(Integer.parseInt(myParser.getAttributeValue(
							null, "id").toString()));
					grupo.setDescricao((myParser.getAttributeValue(null,
							"descricao").toString()));
				} else if (name.equalsIgnoreCase("item")) {
					item = new Item();
					item.setId(Integer.parseInt(myParser.getAttributeValue(
							null, "id").toString()));
					item.setDescricao((myParser.getAttributeValue(null,
							"descricao").toString()));
				} else if (name.equalsIgnoreCase("condicao")) {
					int id = Integer.parseInt(myParser.getAttributeValue(null,
							"id").toString());
					int tipo = Integer.parseInt(myParser.getAttributeValue(
							null, "tipoCondicao").toString());
					String desc = myParser.getAttributeValue(null, "descricao")
							.toString();
					// Boolean.parseBoolean gives true only for "true" in any case; any other text,
					// such as "1", reads as false.
					boolean marcado = Boolean.parseBoolean((myParser
							.getAttributeValue(null, "marcado").toString()));
					Condicao condicao = new Condicao(id, tipo, desc, marcado);
					item.addItem(condicao);
				}
				break;
			case XmlPullParser.END_TAG:
				name = myParser.getName();
				if (name.equalsIgnoreCase("item")) {
					grupo.addItem(item);
				} else if (name.equalsIgnoreCase("grupo")) {
					grupos.add(grupo);
				}
				break;
			}
			event = myParser.next();
		}
		return grupos;
	}

	public static List<CategoriaFoto> readXMLCategoriasFoto(InputStream is) {

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xmlParser = factory.newPullParser();
			xmlParser
					.setFeature(
							XmlPullParser.FEATURE_PROCESS_NAMESPACES,
							false);
			xmlParser.setInput(is, null);
			return parseXMLCategoriasFoto(xmlParser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Collects one CategoriaFoto per item element, filling it at the start tag and adding it at
	 * the end tag. The list is made up front, so a document without item elements yields an empty
	 * list, not null.
	 */
	private static List<CategoriaFoto> parseXMLCategoriasFoto(
			XmlPullParser myParser) throws XmlPullParserException, IOException {
		int event;
		List<CategoriaFoto> categoria = new ArrayList<>();
		CategoriaFoto c = null;
		event = myParser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			// getName is read for every event but used only in the tag cases; for text events it
			// is null.
			String name = myParser.getName();
			switch (event) {
			case XmlPullParser.START_TAG:
				if (name.equalsIgnoreCase("item")) {
					c = new CategoriaFoto();
					c.setId(Integer.parseInt(myParser.getAttributeValue(null, "id").toString()));
					c.setOrdem(Integer.parseInt(myParser.getAttributeValue(null, "order").toString()));
					c.setQuantidadeAmostras(Integer.parseInt(myParser.getAttributeValue(null, "quantidadeAmostras").toString()));
					// The XML attribute "categoria" supplies the description, and "order" supplies
					// the ordering.
					c.setDescricao((myParser.getAttributeValue(null, "categoria").toString()));
					c.setObrigatorios(Integer.parseInt(myParser.getAttributeValue(null, "obrigatorio").toString()));
				}
				break;
			case XmlPullParser.END_TAG:
				if (name.equalsIgnoreCase("item")) {
					categoria.add(c);
				}
				break;
			}
			event = myParser.next();
		}

		return categoria;
	}

	/**
	 * Prefers the checklist saved in the inspection's folder and falls back to the template file
	 * with the given name in the base folder. An I/O failure, such as neither file existing,
	 * returns an empty list, while a parse failure inside readXMLGrupos returns null.
	 */
	public static List<Grupo> getGrupos(Vistoria vist, final String XMLCHECKLIST_FILENAME, ApplicationContext applicationContext) {
		try {
			String checklistPath = GetPath.getVistoriaPath(vist, applicationContext);            
			File checklist = new File(checklistPath + GetPath.getNomeArquivoChecklistVistoria(vist));
			if (!checklist.exists()) {
				String checklistPathPattern = GetPath.getVistoriaProPath(applicationContext);        
				checklist = new File(checklistPathPattern + XMLCHECKLIST_FILENAME);
			}
			// try-with-resources closes the stream even when parsing throws.
			try (FileInputStream is = new FileInputStream(checklist)) {
				return XMLHandler.readXMLGrupos(is);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new ArrayList<>();
		}
	}
	
	/**
	 * Reads the photo categories from the base folder. A missing or unreadable file gives an empty
	 * list, and a parse error gives null from readXMLCategoriasFoto.
	 */
	public static List<CategoriaFoto> getCategoriasFoto(ApplicationContext applicationContext, final String XMLCATEGORIASFOTO_FILENAME) {
		try {
			File categorias = new File(GetPath.getVistoriaProPath(applicationContext) + XMLCATEGORIASFOTO_FILENAME);
			try (FileInputStream is = new FileInputStream(categorias)) {
				return XMLHandler.readXMLCategoriasFoto(is);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new ArrayList<>();
		}
	}

}
