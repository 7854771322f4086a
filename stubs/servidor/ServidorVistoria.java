package servidor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (stubs/) for the inspection server, which can't be had. It answers the app's three
 * calls on 127.0.0.1 from a JSON data file, read again on every call:
 * "veiculos" (vehicle data by plate), "ultimoFrame" (the time in ms of each company's last camera
 * frame; recording while it is under a minute old) and "autorizacoesEspeciais" (a patio by plate).
 * Start: java -cp target/classes:(gson jar) servidor.ServidorVistoria port dataFile
 */
public class ServidorVistoria {

    private static final long GRAVANDO_MS = 60_000;

    private final HttpServer server;
    private final File arquivoDados;

    public ServidorVistoria(int porta, File arquivoDados) throws IOException {
        this.arquivoDados = arquivoDados;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        server.createContext("/api/DadosVeiculo", troca -> responder(troca,
                porPlaca("veiculos", troca, "Veículo não encontrado na base estadual.")));
        server.createContext("/api/Vistoria/ObterPatioAutorizacaoEspecial", troca -> responder(troca,
                porPlaca("autorizacoesEspeciais", troca, "Nenhuma autorização especial para a placa.")));
        server.createContext("/api/Vistoria/ObterUltimoFrame", troca -> {
            JsonElement ultimo = dados().getAsJsonObject("ultimoFrame").get(parametros(troca).get("codigoEmpresa"));
            boolean gravando = ultimo != null && System.currentTimeMillis() - ultimo.getAsLong() < GRAVANDO_MS;
            responder(troca, retorno(200, "", new Gson().toJsonTree(gravando)));
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPorta() {
        return server.getAddress().getPort();
    }

    private JsonObject porPlaca(String colecao, HttpExchange troca, String naoEncontrado) throws IOException {
        JsonElement item = dados().getAsJsonObject(colecao).get(parametros(troca).get("placa"));
        return item == null ? retorno(404, naoEncontrado, null) : retorno(200, "", item);
    }

    private JsonObject dados() throws IOException {
        try (Reader leitor = new InputStreamReader(new FileInputStream(arquivoDados), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(leitor).getAsJsonObject();
        }
    }

    private static JsonObject retorno(int codigo, String mensagem, JsonElement data) {
        JsonObject retorno = new JsonObject();
        retorno.addProperty("CodRetorno", codigo);
        retorno.addProperty("MensagemRetorno", mensagem);
        retorno.add("Data", data);
        return retorno;
    }

    private static Map<String, String> parametros(HttpExchange troca) throws UnsupportedEncodingException {
        Map<String, String> parametros = new HashMap<>();
        String query = troca.getRequestURI().getRawQuery();
        if (query != null) {
            for (String par : query.split("&")) {
                String[] chaveValor = par.split("=", 2);
                parametros.put(URLDecoder.decode(chaveValor[0], "UTF-8"), chaveValor.length > 1 ? URLDecoder.decode(chaveValor[1], "UTF-8") : "");
            }
        }
        return parametros;
    }

    private static void responder(HttpExchange troca, JsonObject corpo) throws IOException {
        byte[] bytes = corpo.toString().getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        troca.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = troca.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ServidorVistoria servidor = new ServidorVistoria(Integer.parseInt(args[0]), new File(args[1]));
        servidor.start();
        System.out.println("baseURL: http://127.0.0.1:" + servidor.getPorta() + "/");
    }
}
