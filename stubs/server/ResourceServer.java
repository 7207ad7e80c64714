/*
 * Stand-in for the maker's resource server (served nowhere here): a small working replacement over
 * the JDK's HTTP server. It serves the files of a folder at the paths the program asks for (frame
 * zips under 2d/, covers and coach videos under realpeople/, voice clips and base zips under tts/)
 * and answers the voice check (POST tts/release/md5verify) with the entries whose md5 differs from
 * the file it serves. The settings resource_server_url, tts_server_url and tts_verify_url point at
 * it (http://127.0.0.1:8080). Start it by hand with: java stubs/server/ResourceServer.java 8080 FOLDER
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ResourceServer {

    private static final Pattern ENTRY = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private static HttpServer server;
    /** Held while this process serves the port, so that a second process waits for its turn. */
    private static FileLock portLock;

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("serving " + args[1] + " at http://127.0.0.1:" + args[0] + "/");
    }

    /** Serves folder on 127.0.0.1:port until stop(); waits while another process serves that port. */
    public static synchronized void start(int port, File folder) throws IOException {
        stop();
        File lockFile = new File(System.getProperty("java.io.tmpdir"), "resource-server-" + port + ".lock");
        portLock = FileChannel.open(lockFile.toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                System.out.println("resource server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
                if ("POST".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().endsWith("/md5verify")) {
                    verify(exchange, folder);
                } else {
                    serve(exchange, folder);
                }
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (portLock != null) {
            try {
                portLock.channel().close();
            } catch (IOException ignored) {
            }
            portLock = null;
        }
    }

    /** The file at the path, whole or the asked range of it; 404 when there is none. */
    private static void serve(HttpExchange exchange, File folder) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath());
        if (!file.isFile() || !file.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        long total = file.length();
        long from = 0;
        long to = total - 1;
        int code = 200;
        Matcher range = RANGE.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        if (range.matches() && Long.parseLong(range.group(1)) < total) {
            from = Long.parseLong(range.group(1));
            to = range.group(2).isEmpty() ? to : Math.min(to, Long.parseLong(range.group(2)));
            code = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(to - from + 1));
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        byte[] body = new byte[(int) (to - from + 1)];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(from);
            in.readFully(body);
        }
        send(exchange, code, body);
    }

    /**
     * The voice check: the body lists {"path": "first 16 characters of the md5"}; a path is a
     * voice clip under tts/ or a base zip under tts/app/ (without ".zip"). The answer names the
     * paths whose served file has another md5: {"code":200,"data":[{"path":"md5"}]}.
     */
    private static void verify(HttpExchange exchange, File folder) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        StringBuilder dirty = new StringBuilder();
        Matcher entry = ENTRY.matcher(body);
        while (entry.find()) {
            String path = unescape(entry.group(1));
            if (!path.startsWith("/")) {
                continue;
            }
            File file = new File(folder, "tts" + path);
            if (!file.isFile()) {
                file = new File(folder, "tts/app" + path + ".zip");
            }
            if (!file.isFile()) {
                continue;
            }
            String md5 = md5(file);
            if (!md5.startsWith(unescape(entry.group(2)))) {
                dirty.append(dirty.length() == 0 ? "" : ",").append("{\"").append(entry.group(1))
                        .append("\":\"").append(md5, 0, 16).append("\"}");
            }
        }
        send(exchange, 200, ("{\"code\":200,\"data\":[" + dirty + "]}").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String unescape(String json) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '\\' && i + 1 < json.length()) {
                c = json.charAt(++i);
                if (c == 'u' && i + 4 < json.length()) {
                    c = (char) Integer.parseInt(json.substring(i + 1, i + 5), 16);
                    i += 4;
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    private static String md5(File file) throws IOException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
