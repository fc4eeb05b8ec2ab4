/*
 * Serves HTTPS POST requests on one path. convert() reads the whole multipart body, parse() splits
 * it into named parts, and the token, taskname and file parts choose a row of TASKS. soffice()
 * writes the file part into a fresh temporary directory, runs the soffice command headless with
 * the profile directory that start() creates, waits up to 120 seconds and reads back the output
 * file. soffice() calls run one at a time and need start() to have run first. Every status and
 * body goes out through answer().
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the conversion server https://convert.example:8889 (TLS as AppServer's), which can't be
 * had here. POST /release/v1/convert takes a multipart form (token, taskname html-to-doc | html-to-docx | html-to-pdf,
 * file: an HTML page) and answers the converted file with its exact Content-Type. The conversion is
 * real: it is handed on to LibreOffice, headless (Debian's package libreoffice-writer-nogui, command
 * soffice), with a profile of its own; the page is read as a Writer document (Writer/Web's PDF export
 * drops the first paragraph onto a blank first page).
 */
class ConvertServer {
    private static final Map<String, String[]> TASKS = new HashMap<>();

    static {
        TASKS.put("html-to-doc", new String[]{"doc:MS Word 97", "doc", "application/msword"});
        TASKS.put("html-to-docx", new String[]{"docx:MS Word 2007 XML", "docx",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"});
        TASKS.put("html-to-pdf", new String[]{"pdf:writer_pdf_Export", "pdf", "application/pdf"});
    }

    private static File profile;

    static void start() throws Exception {
        profile = Files.createTempDirectory("soffice-profile").toFile();
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("convert.example"), 8889), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(AppServer.ssl()));
        server.createContext("/release/v1/convert", ConvertServer::convert);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    private static void convert(HttpExchange exchange) throws IOException {
        try {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (!"POST".equals(exchange.getRequestMethod()) || type == null || !type.contains("boundary=")) {
                answer(exchange, 400, "text/plain", "multipart form expected".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, byte[]> form = parse(readAll(exchange.getRequestBody()), type.substring(type.indexOf("boundary=") + 9));
            String token = text(form.get("token"));
            String[] task = TASKS.get(text(form.get("taskname")));
            if (token.isEmpty()) {
                answer(exchange, 401, "text/plain", "no token".getBytes(StandardCharsets.UTF_8));
            } else if (task == null || form.get("file") == null) {
                answer(exchange, 400, "text/plain", "unknown task or no file".getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] out = soffice(form.get("file"), task);
                if (out == null) {
                    answer(exchange, 500, "text/plain", "conversion failed".getBytes(StandardCharsets.UTF_8));
                } else {
                    answer(exchange, 200, task[2], out);
                }
            }
        } catch (Exception e) {
            answer(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One conversion at a time: LibreOffice locks its profile. */
    private static synchronized byte[] soffice(byte[] html, String[] task) throws Exception {
        File dir = Files.createTempDirectory("convert").toFile();
        File in = new File(dir, "upload.html");
        Files.write(in.toPath(), html);
        Process p = new ProcessBuilder("soffice", "--headless", "--norestore",
                "-env:UserInstallation=" + profile.toURI(), "--infilter=HTML (StarWriter)", "--convert-to", task[0], "--outdir", dir.getPath(), in.getPath())
                .redirectErrorStream(true).redirectOutput(new File(dir, "soffice.log")).start();
        if (!p.waitFor(120, TimeUnit.SECONDS)) {
            p.destroyForcibly();
        }
        File out = new File(dir, "upload." + task[1]);
        return out.isFile() ? Files.readAllBytes(out.toPath()) : null;
    }

    /** The parts of a multipart/form-data body by their names. */
    private static Map<String, byte[]> parse(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headStart);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                byte[] value = new byte[next - 2 - (headEnd + 4)];
                System.arraycopy(body, headEnd + 4, value, 0, value.length);
                parts.put(name, value);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] value) {
        return value == null ? "" : new String(value, StandardCharsets.UTF_8).trim();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void answer(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
