/*
 * Stand-in for the container terminal's server, which can't be had here: a small HTTP server on a
 * loopback port that answers the app's REST API (api/CraneExecutorApiInterface) and the time
 * endpoint from the data in stubs/server-data.json and from what the app sends. Moves uploaded
 * through vesselModels/Put change the snapshots it answers later.
 */
package terminalserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class StandInServer {
    public static final String API_PATH = "/SSCE/api/ce/";
    public static final String TIME_PATH = "/SSCE/api/mobile/now/";
    public static final String DATA_FILE = "stubs/server-data.json";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final String dataFile;
    private JsonObject data;
    private HttpServer server;

    public StandInServer(String dataFile) throws IOException {
        this.dataFile = dataFile;
        reload();
    }

    /** Reads the data file again, dropping what the app has uploaded. */
    public synchronized void reload() throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts on a free loopback port (or the given one) and returns this server. */
    public StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(API_PATH, this::handleApi);
        server.createContext(TIME_PATH, this::handleTime);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public String getApiUrl() {
        return getBaseUrl() + API_PATH;
    }

    public String getTimeUrl() {
        return getBaseUrl() + TIME_PATH;
    }

    /** The current data, as later snapshots answer it. */
    public synchronized JsonObject getData() {
        return data;
    }

    private void handleTime(HttpExchange exchange) throws IOException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        send(exchange, 200, "text/plain", format.format(new Date()));
    }

    private synchronized void handleApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(API_PATH.length());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestMethod();
        JsonObject reply;
        String apiVersion = exchange.getRequestHeaders().getFirst("X-ApiVersion");
        if (!data.get("apiVersion").getAsString().equals(apiVersion)) {
            send(exchange, 412, "application/json", gson.toJson(notOk("API version " + apiVersion + " is not supported")));
            return;
        }
        try {
            if (method.equals("PUT") && path.equals("users/authenticate")) {
                reply = authenticate(new JsonParser().parse(readBody(exchange)).getAsJsonObject());
            } else if (method.equals("GET") && path.equals("portCalls")) {
                reply = ok(data.get("portCalls"));
            } else if (method.equals("GET") && path.startsWith("cranes/")) {
                reply = ok(byPortCall("cranes", path.substring("cranes/".length())));
            } else if (method.equals("GET") && path.startsWith("defaultSettings/")) {
                reply = ok(byPortCall("defaultSettings", path.substring("defaultSettings/".length())));
            } else if (method.equals("GET") && path.equals("settingsCEA/GetSettings")) {
                JsonObject settings = data.getAsJsonObject("settings");
                boolean current = settings.get("version").getAsString().equals(query.get("version"));
                reply = ok(current ? null : settings);
            } else if (method.equals("GET") && path.equals("portCalls/EmptyInventory")) {
                reply = ok(emptyInventory(query.get("portCallId"), query.get("version")));
            } else if (method.equals("GET") && path.equals("portCalls/ExecutionSnapshot")) {
                reply = ok(byPortCall("snapshots", query.get("portCallId")));
            } else if (method.equals("PUT") && path.equals("vesselModels/Put")) {
                reply = putVesselModel(new JsonParser().parse(query.get("vesselModel")).getAsJsonObject());
            } else {
                send(exchange, 404, "application/json", gson.toJson(notOk("Unknown endpoint " + method + " " + path)));
                return;
            }
        } catch (RuntimeException e) {
            // A request it can't serve is answered as the app reads errors: status 0 and a message.
            reply = notOk(e.getMessage());
        }
        send(exchange, 200, "application/json", gson.toJson(reply));
    }

    private JsonObject authenticate(JsonObject loginInfo) {
        String login = loginInfo.has("login") && !loginInfo.get("login").isJsonNull() ? loginInfo.get("login").getAsString() : "";
        String password = loginInfo.has("password") && !loginInfo.get("password").isJsonNull() ? loginInfo.get("password").getAsString() : "";
        if (login.isEmpty() || password.isEmpty()) {
            return notOk("Login and password are required");
        }
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("login").getAsString().equalsIgnoreCase(login) && user.get("password").getAsString().equals(password)) {
                JsonObject context = user.deepCopy();
                context.remove("password");
                context.addProperty("token", UUID.randomUUID().toString());
                return ok(context);
            }
        }
        return notOk("Wrong login or password");
    }

    private JsonElement byPortCall(String section, String portCallId) {
        JsonObject byPortCall = data.getAsJsonObject(section);
        if (portCallId == null || !byPortCall.has(portCallId)) {
            throw new IllegalArgumentException("Unknown port call " + portCallId);
        }
        return byPortCall.get(portCallId);
    }

    /**
     * The port call's whole inventory when an item was created after the version (the newest
     * create date the app holds) or there is no version, else an empty list.
     */
    private JsonArray emptyInventory(String portCallId, String version) {
        JsonArray result = new JsonArray();
        boolean changed = false;
        for (JsonElement element : data.getAsJsonArray("emptyInventory")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("portCallId").getAsString().equals(portCallId)) {
                result.add(item);
                changed |= item.get("createDate").getAsString().compareTo(version == null ? "" : version) > 0;
            }
        }
        return changed ? result : new JsonArray();
    }

    /** Applies an uploaded move to the port call's snapshot. */
    private JsonObject putVesselModel(JsonObject vesselModel) {
        JsonObject snapshot = byPortCall("snapshots", vesselModel.get("portCallId").getAsString()).getAsJsonObject();
        JsonObject move = new JsonParser().parse(vesselModel.get("dataObject").getAsString()).getAsJsonObject();
        String type = vesselModel.get("syncMessageType").getAsString();
        JsonArray confirmed = snapshot.getAsJsonArray("confirmedWorkList");
        if (type.equals("UPDATE") || type.equals("CANCEL")) {
            JsonObject existing = find(confirmed, "moveId", move);
            if (existing == null) {
                return notOk("Unknown move " + move.get("moveId"));
            }
            confirmed.remove(existing);
            if (type.equals("UPDATE")) {
                confirmed.add(move);
            }
        } else {
            if (!move.has("moveId") || move.get("moveId").isJsonNull()) {
                move.addProperty("moveId", UUID.randomUUID().toString());
            }
            JsonObject planned = find(snapshot.getAsJsonArray("plannedWorkList"), "instructionId", move);
            if (planned != null) {
                snapshot.getAsJsonArray("plannedWorkList").remove(planned);
            }
            move.addProperty("isConfirmed", true);
            confirmed.add(move);
        }
        return ok(move.get("moveId"));
    }

    private static JsonObject find(JsonArray list, String key, JsonObject like) {
        if (!like.has(key) || like.get(key).isJsonNull()) {
            return null;
        }
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            JsonObject item = it.next().getAsJsonObject();
            if (like.get(key).equals(item.get(key))) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        reply.add("result", result);
        return reply;
    }

    private static JsonObject notOk(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "0");
        reply.addProperty("message", message);
        return reply;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
                query.put(key, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs alone: java terminalserver.StandInServer [port] [data file] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer server = new StandInServer(args.length > 1 ? args[1] : DATA_FILE).start(port);
        System.out.println("API:  " + server.getApiUrl());
        System.out.println("Time: " + server.getTimeUrl());
    }
}
