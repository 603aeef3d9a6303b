package com.selmelia.schedule;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * For each test: serves the stand-in site (stubs/site) on loopback, points the app's "site.host"
 * setting at it and installs the app's content providers. A test may serve its own markup under a
 * path in place of the sample page.
 */
public class SiteServer extends ExternalResource {

    private HttpServer server;
    private final Map<String, String> pages = new HashMap<>();

    @Override
    protected void before() throws IOException {
        File root = new File(System.getProperty("user.dir"), "stubs/site");
        // Port 0 lets the system choose a free port, which url() later reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Trailing slashes are stripped, so "/cricket/teams/india/" and "/cricket/teams/india"
            // give the same key and the same folder; "/" becomes "", which serves
            // stubs/site/index.html.
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            byte[] body;
            int status = 200;
            File file = new File(root, path + "/index.html");
            // Registered markup wins over a file at the same path; keys must be given without a
            // trailing slash, or they never match.
            if (pages.containsKey(path)) {
                body = pages.get(path).getBytes(StandardCharsets.UTF_8);
            } else if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            } else {
                status = 404;
                body = "Not found".getBytes(StandardCharsets.UTF_8);
            }
            // Every response, the 404 included, is labeled as UTF-8 HTML.
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // This is set after start() so the port is known; url("") is the base with no trailing
        // slash.
        System.setProperty("site.host", url(""));
        Screen.installProviders();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void page(String path, String html) {
        // JUnit makes a new test object, and so a new map, for each test, so pages never carry
        // over between tests.
        pages.put(path, html);
    }

    @Override
    protected void after() {
        server.stop(0);
    }
}
