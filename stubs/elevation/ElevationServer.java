/*
 * Stand-in for the elevation web service that AltitudeFetcher asks (a public elevation API, which
 * cannot be reached here): a small HTTP server on 127.0.0.1, on a free port, that answers
 * GET <getUrl()>?locations=lat,lng in the service's JSON form,
 * {"results":[{"latitude":lat,"longitude":lng,"elevation":N}]}, with the height of the nearest
 * point of the grid of heights it is given, and 404 outside the grid.
 */
package elevation;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ElevationServer {
    private final double south;
    private final double west;
    private final double step;
    private final double[][] heights;
    private final HttpServer server;

    /**
     * heights[row][column] is the height in metres at latitude south + row * step and longitude
     * west + column * step. The server runs until stop().
     */
    public ElevationServer(double south, double west, double step, double[][] heights) throws IOException {
        this.south = south;
        this.west = west;
        this.step = step;
        this.heights = heights;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/lookup", this::answer);
        server.start();
    }

    /** The address to store under AppSettings.keyElevationUrl. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/lookup";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 404;
        String body = "{\"results\":[]}";
        String query = exchange.getRequestURI().getQuery();
        if (query != null && query.startsWith("locations=")) {
            // Only one location is read, while the public service takes several joined by "|".
            String[] location = query.substring("locations=".length()).split(",");
            double lat = Double.parseDouble(location[0]);
            double lng = Double.parseDouble(location[1]);
            int row = (int) Math.round((lat - south) / step);
            int column = (int) Math.round((lng - west) / step);
            if (row >= 0 && row < heights.length && column >= 0 && column < heights[row].length) {
                status = 200;
                body = "{\"results\":[{\"latitude\":" + lat + ",\"longitude\":" + lng
                        + ",\"elevation\":" + heights[row][column] + "}]}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
