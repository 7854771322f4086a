/*
 * Defines the database with greenDAO's generator: five entities, their columns, and one relation
 * in which each Vistoria owns the Foto rows whose codVistoria equals its id. It then writes the
 * classes into the folder named by args[0], after deleting whatever was there. The order in which
 * properties are added becomes the order of the generated constructor's parameters, which Dados
 * relies on, so reordering them breaks those calls.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Property;

/**
 * Generates the greenDAO classes of br.com.vistoriapro.db (entities, DAOs, DaoMaster, DaoSession).
 * Run by Maven in generate-sources: java -cp greendao-generator:freemarker Schema.java outDir
 */
public class Schema {
    public static void main(String[] args) throws Exception {
        String pkg = "br.com.vistoriapro.db";
        // Version 1 is written into the generated DaoMaster as its schema version.
        org.greenrobot.greendao.generator.Schema s = new org.greenrobot.greendao.generator.Schema(1, pkg);

        Entity vistoria = s.addEntity("Vistoria");
        vistoria.addIdProperty().autoincrement();
        for (String nome : new String[]{"placa", "renavam", "chassi", "OS", "loginUsuario", "latitude", "longitude",
                "placaOCR", "idsReconhecimentoFacial", "marcaModelo", "especie", "tipoVeiculo", "carrocaria",
                "categoriaVeiculo", "combustivel", "cor"})
            vistoria.addStringProperty(nome);
        // notNull makes greenDAO use a primitive int, so these columns never hold null; the next
        // group stays Integer and nullable.
        for (String nome : new String[]{"codEmpresa", "tipoVistoria", "codModalidadeMovel", "status", "motivoCorrecao",
                "tipoConsulta", "formaEnvio", "empresaDispositivo", "anoFabricacao", "anoModelo", "cilindradas",
                "potencia", "passageiros", "codInspecaoReutilizada"})
            vistoria.addIntProperty(nome).notNull();
        for (String nome : new String[]{"statusReconhecimentoFacial", "codInstituicao", "codLocalAutorizado",
                "tipoPatioVistoriaMovel", "codConsultaVeiculo"})
            vistoria.addIntProperty(nome);
        for (String nome : new String[]{"CMT", "capacidadeCarga", "PBT"})
            vistoria.addDoubleProperty(nome).notNull();
        vistoria.addBooleanProperty("autorizaLocaisVistoriaMovel").notNull();
        vistoria.addLongProperty("tempoValidadeEnvio");
        vistoria.addLongProperty("tamanhoPacote");
        vistoria.addDateProperty("dataInicio");
        vistoria.addDateProperty("dataFim");
        vistoria.addByteArrayProperty("imagemOCR");
        vistoria.addByteArrayProperty("faceInicio");
        // Stored as an int column but exposed as TipoVeiculoConsultadoEnum; the converter named
        // here must exist in pkg for the generated code to compile.
        vistoria.addIntProperty("tipoVeiculoConsultado").customType(
                "br.com.welvanix.vistoriapro.delivery.enumerators.TipoVeiculoConsultadoEnum",
                pkg + ".TipoVeiculoConsultadoConverter");

        Entity foto = s.addEntity("Foto");
        // No import is added, so FotoBase must resolve from pkg for the generated Foto to compile;
        // the same holds for LocalAutorizadoBase.
        foto.setSuperclass("FotoBase");
        foto.addIdProperty().autoincrement();
        // getProperty returns the column object that the relation below needs to join Foto to
        // Vistoria.
        Property codVistoria = foto.addLongProperty("codVistoria").notNull().getProperty();
        foto.addIntProperty("codCategoria").notNull();
        foto.addStringProperty("hash").notNull();
        foto.addStringProperty("informacaoAdicional");
        foto.addByteArrayProperty("fotoEditada");
        foto.addStringProperty("latitude");
        foto.addStringProperty("longitude");
        foto.addBooleanProperty("enviada").notNull();
        foto.addBooleanProperty("reenvio").notNull();
        foto.addBooleanProperty("aplicavel").notNull();
        foto.addIntProperty("situacaoEnvio").notNull();
        foto.addByteArrayProperty("imagem");
        // Gives Vistoria a fotos list, read through getFotos, holding the Foto rows whose
        // codVistoria matches its id.
        vistoria.addToMany(foto, codVistoria).setName("fotos");

        Entity modalidade = s.addEntity("ModalidadeMovel");
        modalidade.addIdProperty().autoincrement();
        modalidade.addIntProperty("codigo").notNull();
        modalidade.addIntProperty("tipoPatio").notNull();
        for (String nome : new String[]{"nome", "validacaoGeoPosicao", "instituicao", "fonteDadosConsulta"})
            modalidade.addStringProperty(nome).notNull();
        for (String nome : new String[]{"consultaBase", "reconhecimentoFacialInicial", "avisaFaltaFilmagem"})
            modalidade.addBooleanProperty(nome).notNull();

        Entity local = s.addEntity("LocalAutorizado");
        local.setSuperclass("LocalAutorizadoBase");
        local.addIdProperty().autoincrement();
        local.addIntProperty("codigo").notNull();
        local.addStringProperty("nome");
        local.addStringProperty("cidade");
        local.addIntProperty("tipo").notNull();
        local.addDoubleProperty("latitude").notNull();
        local.addDoubleProperty("longitude").notNull();
        local.addDoubleProperty("raio").notNull();
        local.addLongProperty("tempoEnvio");

        Entity instituicao = s.addEntity("Instituicao");
        instituicao.addIdProperty().autoincrement();
        instituicao.addIntProperty("codigo").notNull();
        instituicao.addStringProperty("nome");
        instituicao.addStringProperty("cnpj");

        // A missing argument throws ArrayIndexOutOfBoundsException before anything is deleted.
        Path out = Paths.get(args[0]);
        if (Files.exists(out))
            try (Stream<Path> w = Files.walk(out)) { w.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
        Files.createDirectories(out);
        new DaoGenerator().generateAll(s, out.toString());
    }
}
