/*
 * Stand-in for the drug web API (apis.baidu.com/tngou/drug/...) and its picture host
 * (tnfs.tngou.net/image/...), which can't be reached here. The app reaches it through the HTTP
 * proxy setting (http.proxyHost/http.proxyPort), so requests arrive in proxy form and are routed
 * by their path. Every answer is computed from the request and the data in drugs.json and image/
 * beside this file's folder. It reads the request line itself, as UTF-8.
 *
 * Start by itself: mvn -q test-compile exec:java -Dexec.mainClass=drugapi.DrugApiServer
 *     -Dexec.classpathScope=test -Dexec.args=PORT
 */
package drugapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the category and drug arrays from drugs.json once, then start binds a loopback socket and
 * runs the accept loop on one of four daemon pool threads, so at most three connections are
 * answered at a time. Each connection carries one request: answer drops any scheme and host from
 * the target and splits off the query string. Paths under /tngou/drug/ go through drug to the
 * list, classify or single-field lookups. Paths under /image/ are served only from files inside
 * the image folder, and all other paths get 404. list keeps the drugs of a subcategory, or of
 * every subcategory of a top category, and returns the 1-based page, 20 rows unless rows says
 * otherwise.
 */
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
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        ExecutorService workers = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "drug-api");
            thread.setDaemon(true);
            return thread;
        });
        workers.execute(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    workers.execute(() -> api.answer(socket));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        return server.getLocalPort();
    }

    public static void main(String[] args) throws Exception {
        int port = start(new File("stubs/server"), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("drug API stand-in on 127.0.0.1:" + port + " (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port + ")");
        Thread.currentThread().join();
    }

    /** One request a connection: GET TARGET HTTP/1.1, where TARGET is a URL or a path. */
    private void answer(Socket socket) {
        try (Socket s = socket) {
            String target = readHead(s.getInputStream()).split(" ")[1].replaceFirst("^http://[^/]*", "");
            int mark = target.indexOf('?');
            String path = mark < 0 ? target : target.substring(0, mark);
            if (path.startsWith("/tngou/drug/")) {
                send(s, 200, "application/json;charset=UTF-8", drug(path.substring("/tngou/drug/".length()),
                        query(mark < 0 ? null : target.substring(mark + 1))).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/image/")) {
                image(s, path.substring("/image/".length()));
            } else {
                send(s, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The request line; the headers up to the blank line are read and passed over. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        String first = null;
        for (int c = in.read(); c != -1; c = in.read()) {
            if (c == '\n') {
                String text = line.toString(StandardCharsets.UTF_8).trim();
                if (text.isEmpty()) {
                    break;
                }
                first = first == null ? text : first;
                line.reset();
            } else {
                line.write(c);
            }
        }
        return first;
    }

    private String drug(String action, Map<String, String> query) {
        switch (action) {
        case "list":
            return list(query.get("id"), number(query.get("page"), 1), number(query.get("rows"), 20));
        case "classify":
            return classify(query.get("id"));
        case "show":
            return find("id", query.get("id"));
        case "number":
        case "name":
        case "code":
            return find(action, query.get(action));
        default:
            return NOT_FOUND;
        }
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

    private void image(Socket socket, String path) throws IOException {
        Path file = images.resolve(path).normalize();
        if (file.startsWith(images) && Files.isRegularFile(file)) {
            send(socket, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(socket, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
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

    /** The whole answer in one write, and the connection closed after it. */
    private static void send(Socket socket, int status, String type, byte[] body) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        OutputStream stream = socket.getOutputStream();
        stream.write(out.toByteArray());
        stream.flush();
    }
}
