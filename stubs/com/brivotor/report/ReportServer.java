// Stand-in for the user-record report server (it cannot be had here): a JDK HttpServer on loopback at
// the port of a5_user_record_info_report_url that keeps and prints each POSTed body and answers 200.
package com.brivotor.report;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ReportServer {
    private static ReportServer instance;
    public final BlockingQueue<String> records = new LinkedBlockingQueue<String>();

    public static synchronized ReportServer start() throws IOException {
        if (instance == null) {
            instance = new ReportServer();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18765), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    System.out.println("report server: " + exchange.getRequestMethod() + " " + body);
                    instance.records.add(body);
                    exchange.sendResponseHeaders(200, -1);
                    exchange.close();
                }
            });
            server.start();
        }
        return instance;
    }
}
