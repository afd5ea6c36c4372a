/*
 * Stand-in for the drug web API (apis.baidu.com/tngou/drug/...) and its picture host
 * (tnfs.tngou.net/image/...), which can't be reached here. The app reaches it through the HTTP
 * proxy setting (http.proxyHost/http.proxyPort), so requests arrive in proxy form and are routed
 * by their path. Every answer is computed from the request and the data in drugs.json and image/
 * beside this file's folder.
 *
 * Start by itself: mvn -q test-compile exec:java -Dexec.mainClass=drugapi.DrugApiServer
 *     -Dexec.classpathScope=test -Dexec.args=PORT
 */
package drugapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class DrugApiServer {
    private static final String NOT_FOUND = "{\"msg\":\"数据不存在！\",\"status\":false}";
    private final JsonArray categories;
    private final JsonArray drugs;
    private final Path images;

    private DrugApiServer(File dir) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(dir, "drugs.json").toPath())) {
            JsonObject data = new Gson().fromJson(reader, JsonObject.class);
            categories = data.getAsJsonArray("categories");
            drugs = data.getAsJsonArray("drugs");
        }
        images = new File(dir, "image").toPath().toAbsolutePath().normalize();
    }

    /** Starts the server on loopback (port 0: any free port) and returns the port. */
    public static int start(File dir, int port) throws IOException {
        DrugApiServer api = new DrugApiServer(dir);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/tngou/drug/", api::drug);
        server.createContext("/image/", api::image);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = start(new File("stubs/server"), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("drug API stand-in on 127.0.0.1:" + port + " (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port + ")");
    }

    private void drug(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String action = exchange.getRequestURI().getPath().substring("/tngou/drug/".length());
        String body;
        switch (action) {
        case "list":
            body = list(query.get("id"), number(query.get("page"), 1), number(query.get("rows"), 20));
            break;
        case "classify":
            body = classify(query.get("id"));
            break;
        case "show":
            body = find("id", query.get("id"));
            break;
        case "number":
        case "name":
        case "code":
            body = find(action, query.get(action));
            break;
        default:
            send(exchange, 404, "text/plain", "no such API".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** Page of the drugs of a subcategory, or of all subcategories of a top category. */
    private String list(String id, int page, int rows) {
        JsonArray classify = subcategories(id);
        JsonArray all = new JsonArray();
        for (JsonElement drug : drugs) {
            String in = drug.getAsJsonObject().get("classify").getAsString();
            if (in.equals(id) || contains(classify, in)) {
                all.add(drug);
            }
        }
        JsonArray tngou = new JsonArray();
        for (int i = Math.max(page - 1, 0) * rows; i < all.size() && tngou.size() < rows; i++) {
            tngou.add(all.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("total", all.size());
        answer.add("tngou", tngou);
        return answer.toString();
    }

    private String classify(String id) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.add("tngou", subcategories(id));
        return answer.toString();
    }

    private JsonArray subcategories(String id) {
        for (JsonElement category : categories) {
            if (category.getAsJsonObject().get("id").getAsString().equals(id)) {
                return category.getAsJsonObject().getAsJsonArray("classify");
            }
        }
        return new JsonArray();
    }

    private static boolean contains(JsonArray classify, String id) {
        for (JsonElement sub : classify) {
            if (sub.getAsJsonObject().get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** The one drug whose field equals the value, or the API's not-found answer. */
    private String find(String field, String value) {
        for (JsonElement drug : drugs) {
            if (drug.getAsJsonObject().get(field).getAsString().equals(value)) {
                return drug.toString();
            }
        }
        return NOT_FOUND;
    }

    private void image(HttpExchange exchange) throws IOException {
        Path file = images.resolve(exchange.getRequestURI().getPath().substring("/image/".length())).normalize();
        if (file.startsWith(images) && Files.isRegularFile(file)) {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
