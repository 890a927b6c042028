// Stand-in for the app's status server (outside this project and not to be had here): serves
// GET /new/attitude_status.php as a JSON array of {"status": "..."}, one element per line of the
// statuses file it is given; a file it cannot read is a server error (500).
// Start: java stubs/server/StatusServer.java FILE [PORT]   (PORT defaults to 18089)
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class StatusServer {

    public static HttpServer start(Path statusesFile, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/new/attitude_status.php", exchange -> answer(exchange, statusesFile));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path statusesFile) throws IOException {
        int code = 200;
        String body;
        try {
            body = toJson(Files.readAllLines(statusesFile, StandardCharsets.UTF_8));
        } catch (IOException e) {
            code = 500;
            body = "{\"error\": \"statuses unreadable\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String toJson(List<String> statuses) {
        StringBuilder json = new StringBuilder("[");
        for (String status : statuses) {
            if (status.isEmpty()) {
                continue;
            }
            if (json.length() > 1) {
                json.append(',');
            }
            json.append("{\"status\": \"");
            for (char c : status.toCharArray()) {
                if (c == '"' || c == '\\') {
                    json.append('\\').append(c);
                } else if (c < 0x20) {
                    json.append(String.format("\\u%04x", (int) c));
                } else {
                    json.append(c);
                }
            }
            json.append("\"}");
        }
        return json.append(']').toString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 18089;
        start(Path.of(args[0]), port);
        System.out.println("Status server on http://localhost:" + port + "/new/attitude_status.php");
    }
}
