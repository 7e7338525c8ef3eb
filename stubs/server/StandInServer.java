/*
 * Stand-in server for the servers the app calls (the shop API, its sign-up, auth and CRM services,
 * product reviews, product search and analytics, recommendations, Google OAuth2, Retail and
 * geocoding, the pickup-point services, the chat's GraphQL server and the push SDK's web service).
 * It runs on loopback only, keeps its state in memory, loads that state from stubs/server/seed.json
 * and computes every answer from the request and the state. It is not the real services: it serves
 * only what the app's code calls. The app reaches it through the system property app.serverUrl
 * (see app/api/ServerOverride.kt): each request keeps its path and names its real host in the
 * X-Forwarded-Host header, or as the first path segment after "/_/".
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Stream;

public final class StandInServer {

    /** An answer: status, JSON body (may be null) and extra headers. */
    record Reply(int status, JsonElement body, Map<String, String> headers) {
        static Reply ok(JsonElement body) { return new Reply(200, body, Map.of()); }
        static Reply noContent() { return new Reply(204, null, Map.of()); }
    }

    /** A request as the handlers see it. */
    record Req(String method, String host, String path, Map<String, List<String>> query,
               JsonElement body, String rawBody, byte[] bytes, HttpExchange exchange) {
        String q(String name) { List<String> v = query.get(name); return v == null || v.isEmpty() ? null : v.get(0); }
        List<String> qs(String name) { return query.getOrDefault(name, List.of()); }
        double qd(String name, double dflt) { String v = q(name); return v == null ? dflt : Double.parseDouble(v); }
        int qi(String name, int dflt) { String v = q(name); return v == null ? dflt : Integer.parseInt(v); }
        String header(String name) { return exchange.getRequestHeaders().getFirst(name); }
        JsonObject obj() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
    }

    static final class HttpError extends RuntimeException {
        final int status; final String type; final JsonObject arguments;
        HttpError(int status, String type, String message) { this(status, type, message, null); }
        HttpError(int status, String type, String message, JsonObject arguments) { super(message); this.status = status; this.type = type; this.arguments = arguments; }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    private final JsonObject seed;
    private HttpServer server;
    private ServerSocket webSockets;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final AtomicInteger ids = new AtomicInteger(1000);

    // State
    private final Map<String, JsonObject> customers = new LinkedHashMap<>();   // customer_id -> ApiCustomer (+ c_password)
    private final Map<String, String> tokens = new LinkedHashMap<>();          // token -> customer_id
    private final Map<String, JsonObject> baskets = new LinkedHashMap<>();     // basket_id -> ApiBasket
    private final Map<String, String> basketOwners = new LinkedHashMap<>();    // basket_id -> customer_id
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();      // order_no -> ApiOrder
    private final Map<String, String> orderOwners = new LinkedHashMap<>();
    private final Map<String, JsonArray> productLists = new LinkedHashMap<>(); // customer_id -> lists with items
    private final Map<String, String> pins = new LinkedHashMap<>();            // extIdentifier -> code
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();     // push SDK device -> its key
    private final Map<String, JsonArray> chatMessages = new LinkedHashMap<>(); // conversation -> messages
    private final Map<String, Long> chatMarks = new java.util.concurrent.ConcurrentHashMap<>(); // conversation/read|delivered -> time
    private final List<WsSubscriber> wsSubscribers = new CopyOnWriteArrayList<>();
    private final Map<String, String> chatUsers = new java.util.concurrent.ConcurrentHashMap<>(); // chat userId -> password
    private final Map<String, String> chatTokens = new java.util.concurrent.ConcurrentHashMap<>(); // chat token -> userId
    private final Map<String, Upload> uploads = new java.util.concurrent.ConcurrentHashMap<>(); // chat fileId -> file
    /** Everything the analytics, tracking, crash and push-SDK endpoints were sent, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    public StandInServer(JsonObject seed) {
        this.seed = seed;
        for (JsonElement c : seed.getAsJsonArray("customers")) {
            JsonObject customer = c.getAsJsonObject().deepCopy();
            customers.put(str(customer, "customer_id"), customer);
        }
    }

    public static StandInServer fromSeed(Path seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile)) {
            return new StandInServer(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
        webSockets = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::acceptWebSockets);
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        try { if (webSockets != null) webSockets.close(); } catch (IOException ignored) { }
        for (WsSubscriber sub : wsSubscribers) try { sub.socket().close(); } catch (IOException ignored) { }
        pool.shutdownNow();
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public static void main(String[] args) throws IOException {
        Path seedFile = Path.of(args.length > 1 ? args[1] : "stubs/server/seed.json");
        StandInServer s = fromSeed(seedFile).start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("X-Forwarded-Host");
            if (path.startsWith("/_/")) {
                int slash = path.indexOf('/', 3);
                host = path.substring(3, slash < 0 ? path.length() : slash);
                path = slash < 0 ? "/" : path.substring(slash);
            }
            if (host == null) host = "";
            if ("websocket".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Upgrade"))) {
                // A WebSocket server answers the upgrade itself, on the same connection, with 101
                // Switching Protocols. Here the upgrade request gets a 307 redirect instead, to
                // the second loopback port that acceptWebSockets listens on, with the original
                // path and query kept.
                ex.getResponseHeaders().set("Location", "http://127.0.0.1:" + webSockets.getLocalPort() + ex.getRequestURI());
                ex.sendResponseHeaders(307, -1);
                return;
            }
            host = host.replaceFirst(":\\d+$", "");
            byte[] bytes = ex.getRequestBody().readAllBytes();
            String raw = new String(bytes, StandardCharsets.UTF_8);
            JsonElement body = null;
            if (!raw.isBlank() && (raw.trim().startsWith("{") || raw.trim().startsWith("["))) body = JsonParser.parseString(raw);
            Req req = new Req(ex.getRequestMethod(), host, decode(path), parseQuery(ex.getRequestURI().getRawQuery()), body, raw, bytes, ex);
            for (Map.Entry<String, CountDownLatch> held : heldAnswers.entrySet()) {
                if (!req.path().endsWith(held.getKey())) continue;
                try { held.getValue().await(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            }
            Reply reply;
            try {
                if (refusedPaths.stream().anyMatch(req.path()::endsWith)) throw new HttpError(500, "InternalServerErrorException", "refused");
                reply = route(req);
            } catch (HttpError e) {
                reply = new Reply(e.status, fault(e.type, e.getMessage(), e.arguments), Map.of());
            }
            if (reply == null) return; // streamed
            send(ex, reply);
        } catch (RuntimeException e) {
            send(ex, new Reply(500, fault("InternalServerErrorException", String.valueOf(e), null), Map.of()));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        reply.headers().forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        if (reply.body() == null) {
            ex.sendResponseHeaders(reply.status(), -1);
            return;
        }
        byte[] bytes = GSON.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status(), bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private Reply route(Req r) {
        String p = r.path();
        if (p.endsWith("/graphql") || p.equals("/graphql")) return graphql(r);
        if (r.host().isEmpty() && p.equals("/upload")) return upload(r);
        if (r.host().isEmpty() && p.startsWith("/files/")) return file(r, p.substring("/files/".length()));
        int shop = p.indexOf("/dw/shop/");
        if (shop >= 0) return shop(r, p.substring(p.indexOf('/', shop + 9) + 1), p.split("/")[2]);
        switch (r.host()) {
            case "www.shop.example": return signUpService(r, p);
            case "api-pl-points.easypack24.net": return inPost(r, p);
            case "api-gw.dhlparcel.nl": return dhl(r, p);
            case "mypudo.dpd.com.pl": return dpd(r, p);
            case "ppapi.olzalogistic.net": return olza(r, p);
            case "public.widget.packeta.com": return packeta(r, p);
            case "api.wellarix.com": return wellarix(r, p);
            case "maps.googleapis.com": return geocode(r);
            // Any request to this host gets a new access token, whatever grant, assertion or
            // credentials it carries, and the answer holds only access_token and expires_in.
            // Google's OAuth2 token endpoint checks the grant, refuses a bad one with an error
            // body, and also names the token_type in a successful answer.
            case "oauth2.googleapis.com": return Reply.ok(obj("access_token", "ya29." + newId(), "expires_in", 3600));
            case "trustmate.io": return reviews(r, p);
            case "crm.shop.example": return vouchers(r, p);
            case "live.luigisbox.com": return lbxSearch(r, p);
            case "e.cquotient.com": return cquotient(p);
            case "retail.googleapis.com": return retail(r, p);
            case "mobile.slgnt.eu": return pushSdk(r, p);
            default:
                // Analytics, tracking and crash reports: accepted and recorded.
                received.add(r.method() + " " + r.host() + p + " " + r.rawBody());
                return Reply.ok(new JsonObject());
        }
    }

    // ---------------------------------------------------------------- shop API

    private Reply shop(Req r, String rest, String marketSegment) {
        String[] s = rest.split("/");
        String currency = marketSegment.endsWith("-CZ") ? "CZK" : marketSegment.endsWith("-SK") ? "EUR" : "PLN";
        switch (s[0]) {
            case "sessions":
                return new Reply(204, null, Map.of("Set-Cookie", "dwsid=" + newId() + "; path=/",
                        "set-cookie", "dwanonymous_" + newId() + "=" + newId() + "; path=/"));
            case "site_preferences":
                return Reply.ok(obj("c_siteCustomPreferences", seed.get("sitePreferences")));
            case "content":
                return contentReply(ids(s[1]));
            case "content_search":
                return faqSearch(r.q("q"));
            case "folders":
                return Reply.ok(orThrow(findFolder(seed.getAsJsonObject("faq"), s[1]), "CustomObjectNotFoundException"));
            case "categories":
                return categories(s, r);
            case "product_search":
                return Reply.ok(productSearch(r));
            case "search_suggestion":
                return Reply.ok(suggestions(r.q("q"), r.qi("c_popularSearchPhrasesCount", 5)));
            case "products":
                return Reply.ok(productsDetails(ids(s[1])));
            case "promotions":
                return Reply.ok(obj("data", filter(seed.getAsJsonArray("promotions"), p -> ids(s[1]).contains(str(p, "id")))));
            case "suppliers":
                return Reply.ok(orThrow(seed.getAsJsonObject("suppliers").get(s[1]), "CustomObjectNotFoundException"));
            case "custom_objects":
                return Reply.ok(seed.get("payUConfiguration"));
            case "stores":
                if (s.length > 1) return Reply.ok(orThrow(find(seed.getAsJsonArray("stores"), "id", s[1]), "CustomObjectNotFoundException"));
                return Reply.ok(storesNear(r.qd("latitude", 0), r.qd("longitude", 0), r.qd("max_distance", 50), r.qi("start", 0), r.qi("count", 20)));
            case "customers":
                return customers(r, s);
            case "baskets":
                return baskets(r, s, currency);
            case "orders":
                return orders(r, s);
            default:
                throw new HttpError(404, "NotFoundException", rest);
        }
    }

    // ---- content, FAQ, catalogue

    private Reply contentReply(List<String> wanted) {
        JsonObject all = seed.getAsJsonObject("content");
        JsonArray data = new JsonArray();
        for (String id : wanted) {
            if (all.has(id)) {
                JsonObject c = all.getAsJsonObject(id);
                Object body = contentBodies.containsKey(id) ? contentBodies.get(id) : c.get("c_body");
                data.add(obj("_type", "content", "id", id, "name", c.get("name"), "c_body", body));
            }
        }
        return Reply.ok(obj("count", data.size(), "data", data));
    }

    private JsonObject findFolder(JsonObject folder, String id) {
        if (id.equals(str(folder, "id"))) return folder;
        for (JsonElement f : array(folder, "folders")) {
            JsonObject hit = findFolder(f.getAsJsonObject(), id);
            if (hit != null) return hit;
        }
        return null;
    }

    private Reply faqSearch(String query) {
        JsonArray hits = new JsonArray();
        collectFaq(seed.getAsJsonObject("faq"), lower(query), hits);
        return Reply.ok(obj("start", 0, "count", hits.size(), "total", hits.size(), "hits", hits));
    }

    private void collectFaq(JsonObject folder, String q, JsonArray hits) {
        for (JsonElement c : array(folder, "c_contents")) {
            JsonObject a = c.getAsJsonObject();
            if (lower(str(a, "name")).contains(q) || lower(str(a, "body")).contains(q))
                hits.add(obj("id", a.get("id"), "name", a.get("name"), "c_body", a.get("body")));
        }
        for (JsonElement f : array(folder, "folders")) collectFaq(f.getAsJsonObject(), q, hits);
    }

    private Reply categories(String[] s, Req r) {
        JsonObject root = seed.getAsJsonObject("categories");
        if (s.length > 1 && s[1].equals("brands"))
            return Reply.ok(obj("id", "brands", "name", "Brands", "c_brandObjects", seed.get("brands")));
        if (s[1].startsWith("(")) {
            JsonArray data = new JsonArray();
            for (String id : ids(s[1])) {
                JsonObject c = findCategory(root, id);
                if (c != null) data.add(trimCategory(c, 1));
            }
            return Reply.ok(obj("count", data.size(), "total", data.size(), "data", data));
        }
        JsonObject c = findCategory(root, s[1]);
        if (c == null) throw new HttpError(404, "CategoryNotFoundException", s[1]);
        return Reply.ok(trimCategory(c, r.qi("levels", 1)));
    }

    private JsonObject findCategory(JsonObject c, String id) {
        if (id.equals(str(c, "id"))) return c;
        for (JsonElement sub : array(c, "categories")) {
            JsonObject hit = findCategory(sub.getAsJsonObject(), id);
            if (hit != null) return hit;
        }
        return null;
    }

    private JsonObject trimCategory(JsonObject c, int levels) {
        JsonObject copy = c.deepCopy();
        copy.addProperty("_type", "category");
        copy.remove("categories");
        if (levels > 0) {
            JsonArray subs = new JsonArray();
            for (JsonElement sub : array(c, "categories")) subs.add(trimCategory(sub.getAsJsonObject(), levels - 1));
            copy.add("categories", subs);
        }
        return copy;
    }

    /** Ids of the category and every category under it. */
    /** A brand's category ("brands_<id>") holds that brand's products, "promotions" those on promotion. */
    private boolean inCategory(String cgid, JsonObject p) {
        if (cgid.startsWith("brands_")) {
            for (JsonElement b : seed.getAsJsonArray("brands"))
                if (cgid.equals("brands_" + str(b.getAsJsonObject(), "id"))) return str(b.getAsJsonObject(), "name").equals(str(p, "c_brand"));
            return false;
        }
        if (cgid.equals("promotions")) return !promotionIds(p).isEmpty();
        return categoryAndBelow(cgid).contains(str(p, "c_categoryId"));
    }

    private List<String> categoryAndBelow(String id) {
        List<String> out = new ArrayList<>();
        JsonObject c = findCategory(seed.getAsJsonObject("categories"), id);
        if (c != null) collectIds(c, out);
        return out;
    }

    private void collectIds(JsonObject c, List<String> out) {
        out.add(str(c, "id"));
        for (JsonElement sub : array(c, "categories")) collectIds(sub.getAsJsonObject(), out);
    }

    private JsonObject product(String id) {
        for (JsonElement p : seed.getAsJsonArray("products")) {
            JsonObject o = p.getAsJsonObject();
            if (id.equals(str(o, "id"))) return o;
            for (JsonElement v : array(o, "variants"))
                if (id.equals(str(v.getAsJsonObject(), "product_id"))) return o;
        }
        return null;
    }

    private static double price(JsonObject product) {
        JsonObject prices = product.getAsJsonObject("prices");
        for (String k : List.of("hebe-pln-sale-prices", "pln-list-prices", "hebecz-kc-list-prices", "hebesk-eur-list-prices"))
            if (prices.has(k) && !prices.get(k).isJsonNull()) return prices.get(k).getAsDouble();
        return 0;
    }

    /** Stock of a product or of one of its variants. */
    private int stock(String productId) {
        JsonObject p = product(productId);
        if (p == null) return 0;
        JsonObject stock = p.getAsJsonObject("c_stock");
        return stock.has(productId) ? stock.get(productId).getAsInt() : 0;
    }

    /** Stock the shop's warehouse can send: a product's c_warehouseStock where it names the product, else its stock. */
    private int shippableStock(String productId) {
        JsonObject p = product(productId);
        JsonObject warehouse = p == null ? null : p.getAsJsonObject("c_warehouseStock");
        return warehouse != null && warehouse.has(productId) ? Math.min(stock(productId), warehouse.get(productId).getAsInt()) : stock(productId);
    }

    private int totalStock(JsonObject p) {
        int n = 0;
        for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("c_stock").entrySet()) n += e.getValue().getAsInt();
        return n;
    }

    private JsonObject productsDetails(List<String> wanted) {
        JsonArray data = new JsonArray();
        for (String id : wanted) {
            JsonObject p = product(id);
            if (p == null) continue;
            JsonObject d = p.deepCopy();
            if (!id.equals(str(p, "id"))) { // a variant answers with its own id under its master
                d.addProperty("id", id);
                d.add("master", obj("master_id", p.get("id")));
            }
            d.add("inventory", obj("ats", (double) (id.equals(str(p, "id")) ? totalStock(p) : stock(id))));
            JsonArray variants = new JsonArray();
            for (JsonElement v : array(p, "variants")) {
                JsonObject vo = v.getAsJsonObject().deepCopy();
                vo.addProperty("orderable", stock(str(vo, "product_id")) > 0);
                variants.add(vo);
            }
            d.add("variants", variants);
            data.add(d);
        }
        return obj("count", data.size(), "total", data.size(), "data", data);
    }

    private JsonObject productSearch(Req r) {
        String q = lower(r.q("q"));
        List<JsonObject> hits = new ArrayList<>();
        Map<String, String> refine = new LinkedHashMap<>();
        r.query().forEach((k, v) -> { if (k.startsWith("refine")) v.forEach(x -> { int i = x.indexOf('='); refine.put(x.substring(0, i), x.substring(i + 1)); }); });
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!q.isEmpty() && !(lower(str(p, "name")) + " " + lower(str(p, "c_brand"))).contains(q) && !q.equals(str(p, "c_ean"))) continue;
            if (refine.containsKey("cgid") && !inCategory(refine.get("cgid"), p)) continue;
            if (refine.containsKey("brand") && !List.of(refine.get("brand").split("\\|")).contains(str(p, "c_brand"))) continue;
            if (refine.containsKey("pmid") && !promotionIds(p).contains(refine.get("pmid"))) continue;
            if (refine.containsKey("price")) {
                String[] range = refine.get("price").replaceAll("[()]", "").split("\\.\\.");
                double price = price(p);
                if (!range[0].isEmpty() && price < Double.parseDouble(range[0])) continue; // a bound may be left open: "(10..)"
                if (range.length > 1 && !range[1].isEmpty() && price > Double.parseDouble(range[1])) continue;
            }
            hits.add(p);
        }
        String sort = r.q("sort");
        if ("price-low-to-high".equals(sort)) hits.sort(Comparator.comparingDouble(StandInServer::price));
        else if ("price-high-to-low".equals(sort)) hits.sort(Comparator.comparingDouble(StandInServer::price).reversed());
        else if ("name".equals(sort)) hits.sort(Comparator.comparing(p -> str(p, "name")));
        int start = r.qi("start", 0), count = r.qi("count", 25);
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(hits.size(), start + count); i++) {
            String id = str(hits.get(i), "id");
            page.add(obj("product_id", id, "represented_product", obj("id", id)));
        }
        JsonArray refinements = new JsonArray();
        refinements.add(obj("attribute_id", "cgid", "label", "Category", "values", categoryValues(seed.getAsJsonObject("categories"), hits)));
        refinements.add(refinement("brand", "Brand", hits, p -> List.of(str(p, "c_brand"))));
        refinements.add(refinement("pmid", "Promotion", hits, this::promotionIds));
        refinements.add(refinement("price", "Price", hits.stream().sorted(Comparator.comparingDouble(StandInServer::price)).toList(), p -> { // the shop's price ranges, "(from..to)", low to high
            int from = (int) (price(p) / 20) * 20;
            return List.of("(" + from + ".." + (from + 19) + ".99)");
        }));
        return obj("start", start, "count", page.size(), "total", hits.size(), "hits", page,
                "refinements", refinements, "sorting_options", seed.get("sortingOptions"));
    }

    /** The category refinement as a tree: each subcategory holding hits, with its own below it. */
    private JsonArray categoryValues(JsonObject c, List<JsonObject> hits) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(c, "categories")) {
            JsonObject sub = e.getAsJsonObject();
            List<String> ids = categoryAndBelow(str(sub, "id"));
            long n = hits.stream().filter(p -> ids.contains(str(p, "c_categoryId"))).count();
            if (n == 0) continue;
            JsonObject v = obj("hit_count", n, "label", sub.get("name"), "value", sub.get("id"));
            JsonArray below = categoryValues(sub, hits);
            if (below.size() > 0) v.add("values", below);
            out.add(v);
        }
        return out;
    }

    private List<String> promotionIds(JsonObject p) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array(p, "product_promotions")) out.add(str(e.getAsJsonObject(), "promotion_id"));
        return out;
    }

    private JsonObject refinement(String id, String label, List<JsonObject> hits, java.util.function.Function<JsonObject, List<String>> key) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject p : hits) for (String k : key.apply(p)) counts.merge(k, 1, Integer::sum);
        JsonArray values = new JsonArray();
        counts.forEach((k, n) -> values.add(obj("hit_count", n, "label", k, "value", k)));
        return obj("attribute_id", id, "label", label, "values", values);
    }

    private JsonObject suggestions(String query, int phrases) {
        String q = lower(query).replace("\"", "").trim();
        JsonArray categories = new JsonArray();
        List<String> all = new ArrayList<>();
        collectIds(seed.getAsJsonObject("categories"), all);
        for (String id : all) {
            JsonObject c = findCategory(seed.getAsJsonObject("categories"), id);
            if (!q.isEmpty() && lower(str(c, "name")).contains(q) && !"root".equals(id)) {
                long n = seed.getAsJsonArray("products").asList().stream()
                        .filter(p -> categoryAndBelow(id).contains(str(p.getAsJsonObject(), "c_categoryId"))).count();
                JsonObject parent = findCategory(seed.getAsJsonObject("categories"), str(c, "parent_category_id"));
                categories.add(obj("id", id, "name", c.get("name"), "parent_category_name", parent == null ? null : parent.get("name"), "c_productsCount", n));
            }
        }
        JsonArray popular = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("popularSearches"))
            if (popular.size() < phrases && (q.isEmpty() || lower(e.getAsString()).contains(q))) popular.add(e);
        return obj("category_suggestions", obj("categories", categories), "product_suggestions", obj("c_popularSearchPhrases", popular));
    }

    private JsonObject storesNear(double lat, double lng, double radiusKm, int start, int count) {
        List<JsonObject> near = near(seed.getAsJsonArray("stores"), lat, lng, radiusKm, p -> new double[]{p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble()});
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(near.size(), start + count); i++) page.add(near.get(i));
        return obj("start", start, "count", page.size(), "total", near.size(), "data", page);
    }

    // ---- customers, auth, product lists

    private String customerOf(Req r) {
        String auth = r.header("Authorization");
        String id = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer ", ""));
        // The in-store receipts call (OfflineTransactionsLoader) names the signed-in customer by id.
        if (id == null && auth != null && tokens.containsValue(auth)) id = auth;
        if (id == null) throw new HttpError(401, "AuthenticationFailedException", "no valid token");
        return id;
    }

    private JsonObject ownCustomer(Req r, String customerId) {
        String id = "me".equals(customerId) ? customerOf(r) : customerId;
        if (!id.equals(customerOf(r))) throw new HttpError(403, "AuthenticationFailedException", "not your account");
        return customers.get(id);
    }

    private static JsonObject publicCustomer(JsonObject c) {
        JsonObject copy = c.deepCopy();
        copy.remove("c_password");
        return copy;
    }

    private Reply issueToken(String customerId, JsonObject body) {
        // A JWT as the shop issues it: the payload's "sub" holds the customer info as a JSON string,
        // "iat"/"exp" are epoch seconds (30 minutes apart); the app reads them (AuthTokenManager).
        long now = System.currentTimeMillis() / 1000;
        JsonObject info = obj("customer_id", customerId, "guest", customers.get(customerId).has("c_guest"));
        String payload = GSON.toJson(obj("iat", now, "exp", now + 1800, "sub", GSON.toJson(obj("customer_info", info))));
        Base64.Encoder b64 = Base64.getEncoder();
        String token = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "." + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, customerId);
        // The shape of app.serializers.AuthResponseTemp, with the customer's own fields.
        JsonObject reply = body == null ? new JsonObject() : publicCustomer(body);
        reply.addProperty("_type", "customer");
        reply.addProperty("auth_type", customers.get(customerId).has("c_guest") ? "guest" : "registered");
        reply.addProperty("customer_id", customerId);
        reply.addProperty("preferred_locale", "pl-PL");
        reply.add("c_CustomerGroups", seed.get("contentGroups"));
        return new Reply(200, reply, Map.of("Authorization", "Bearer " + token));
    }

    private JsonObject byLogin(String login) {
        return customers.values().stream().filter(c -> login.equalsIgnoreCase(str(c, "login")) || login.equalsIgnoreCase(str(c, "email"))).findFirst().orElse(null);
    }

    private Reply customers(Req r, String[] s) {
        String m = r.method();
        if (s.length == 1 && m.equals("POST")) return signUp(r.obj());
        String sub = s[1];
        if (sub.equals("auth")) return m.equals("DELETE") ? logout(r) : authorize(r);
        if (sub.equals("password_reset")) return Reply.noContent();
        JsonObject c = ownCustomer(r, sub);
        if (s.length == 2) {
            if (m.equals("DELETE")) { customers.remove(str(c, "customer_id")); tokens.values().removeIf(str(c, "customer_id")::equals); return Reply.noContent(); }
            if (m.equals("PATCH")) updateCustomer(r, c);
            return Reply.ok(loyalty(r, c));
        }
        switch (s[2]) {
            case "my_rights":
                received.add("my_rights " + r.rawBody());
                return Reply.noContent();
            case "addresses": return addresses(r, c, s);
            case "baskets":
                JsonArray own = new JsonArray();
                basketOwners.forEach((b, owner) -> { if (owner.equals(str(c, "customer_id"))) own.add(baskets.get(b)); });
                return Reply.ok(obj("baskets", own));
            case "orders":
                JsonArray data = new JsonArray();
                orderOwners.forEach((no, owner) -> { if (owner.equals(str(c, "customer_id"))) data.add(orders.get(no)); });
                JsonArray page = new JsonArray();
                for (int i = r.qi("start", 0); i < Math.min(data.size(), r.qi("start", 0) + r.qi("count", 20)); i++) page.add(data.get(i));
                return Reply.ok(obj("data", page));
            case "product_lists": return productLists(r, str(c, "customer_id"), s);
            default: throw new HttpError(404, "NotFoundException", s[2]);
        }
    }

    private Reply authorize(Req r) {
        String type = str(r.obj(), "type");
        String auth = r.header("Authorization");
        if ("guest".equals(type)) {
            try { Thread.sleep(guestTokenDelayMs); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            String id = "guest-" + newId();
            customers.put(id, obj("customer_id", id, "customer_no", id, "email", "", "login", "", "c_guest", true));
            return issueToken(id, null);
        }
        if ("refresh".equals(type)) {
            String id = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer ", ""));
            if (id == null) throw new HttpError(401, "ExpiredTokenException", "token unknown");
            return issueToken(id, customers.get(id));
        }
        if (auth == null || !auth.startsWith("Basic ")) throw new HttpError(401, "AuthenticationFailedException", "no credentials");
        String[] cred = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        JsonObject c = byLogin(cred[0]);
        if (c == null || cred.length < 2 || !cred[1].equals(str(c, "c_password")))
            throw new HttpError(401, "AuthenticationFailedException", "wrong e-mail or password");
        c.addProperty("last_login_time", LocalDateTime.now(java.time.ZoneOffset.UTC).format(ISO));
        return issueToken(str(c, "customer_id"), c);
    }

    private Reply logout(Req r) {
        String auth = r.header("Authorization");
        if (auth != null) tokens.remove(auth.replaceFirst("^Bearer ", ""));
        return Reply.noContent();
    }

    private Reply signUp(JsonObject body) {
        JsonObject in = body.getAsJsonObject("customer");
        String password = str(body, "password");
        if (in == null || str(in, "email").isEmpty()) throw new HttpError(400, "InvalidEmailException", "e-mail missing");
        if (byLogin(str(in, "email")) != null) throw new HttpError(409, "LoginAlreadyInUseException", "e-mail already registered");
        if (password.length() < 8) throw new HttpError(400, "InvalidPasswordException", "password shorter than 8");
        String id = "c" + newId();
        JsonObject c = in.deepCopy();
        c.addProperty("customer_id", id);
        c.addProperty("customer_no", String.valueOf(ids.incrementAndGet()));
        if (!c.has("login")) c.addProperty("login", str(in, "email"));
        c.addProperty("c_password", password);
        c.add("addresses", new JsonArray());
        // The loyalty card the customer signed up with, else a new one that the club issues her.
        String card = str(in, "c_LoyaltyCardNumber").isEmpty() ? str(in, "c_VerifiedAccountLoyaltyCardNumber") : str(in, "c_LoyaltyCardNumber");
        if (card.isEmpty()) card = newCardNumber();
        c.addProperty("c_CustomerCardNumber", card);
        c.addProperty("c_LoyaltyCardID", card);
        customers.put(id, c);
        return issueToken(id, c);
    }

    /** A card number nobody holds: the one after the highest of the customers' and card holders', with its EAN-13 check digit. */
    private String newCardNumber() {
        Stream<String> held = Stream.concat(seed.getAsJsonArray("cardHolders").asList().stream().map(h -> str(h.getAsJsonObject(), "loyaltyCardNumber")),
                customers.values().stream().map(c -> str(c, "c_CustomerCardNumber")));
        String digits = String.valueOf(1 + held.filter(n -> n.length() == 13).mapToLong(n -> Long.parseLong(n.substring(0, 12))).max().orElse(200000000000L));
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (digits.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        return digits + (10 - sum % 10) % 10;
    }

    /** A loyalty coupon by the id the app holds for it: its promotion id or, as the app's lists carry, its shop promotion id. */
    private JsonObject loyaltyCoupon(String id) {
        JsonObject coupon = find(seed.getAsJsonArray("loyaltyCoupons"), "promotionID", id);
        return coupon != null ? coupon : find(seed.getAsJsonArray("loyaltyCoupons"), "sfccPromotionID", id);
    }

    private void updateCustomer(Req r, JsonObject c) {
        JsonObject in = r.obj();
        if (in.has("c_password") && !str(in, "c_password").equals(str(c, "c_password")))
            throw new HttpError(400, "InvalidPasswordException", "wrong password");
        // An address another customer signs in with is refused, as the shop's hook answers it.
        JsonObject holder = in.has("email") ? byLogin(str(in, "email")) : null;
        if (holder != null && holder != c)
            throw new HttpError(400, "HookStatusException", "e-mail already in use", obj("statusMessage", "ERROR_CUSTOMER_ALREADY_EXIST"));
        in.entrySet().forEach(e -> { if (!e.getKey().equals("c_password") && !e.getKey().equals("c_loyaltyManagementData") && !e.getValue().isJsonNull()) c.add(e.getKey(), e.getValue()); });
        if (in.has("email")) c.add("login", in.get("email"));
    }

    /**
     * The customer with the loyalty data that the c_loyalty query asks for: member details,
     * points history, coupons (activated and not), one coupon's details, or a coupon bought with points.
     */
    private JsonObject loyalty(Req r, JsonObject c) {
        JsonObject reply = publicCustomer(c);
        String kind = r.q("c_loyalty");
        if (kind == null) return reply;
        int points = (int) number(c, "c_LoyaltyPoints");
        int vip = (int) number(seed.getAsJsonObject("sitePreferences"), "LoyaltyManagementPointsForVip");
        JsonArray issued = array(c, "c_issuedVouchers");
        c.add("c_issuedVouchers", issued);
        JsonObject data = new JsonObject();
        switch (kind) {
            // A VIP's points (the ones it spends) come as its non-qualifying points, the points it gathers towards
            // keeping VIP as its qualifying ones; the day from the seed ends a VIP's status, or the time a member has to reach it.
            case "profile" -> data.add("memberDetails", obj("isVIP", points >= vip, "isExtendedVip", false, "isStandard", points < vip,
                    "loyaltyMemberTierName", points >= vip ? "VIP" : "Standard",
                    "qualifyingLoyaltyPoints", points >= vip ? (int) number(c, "c_LoyaltyQualifyingPoints") : points,
                    "nonQualifyingLoyaltyPoints", points >= vip ? points : 0, "maxLoyaltyPoints", vip,
                    "extendedExpirationDate", c.get("c_VipExpirationDate")));
            case "transactions" -> data.add("transactionHistory", obj("results", array(c, "c_loyaltyTransactions")));
            case "promotions" -> {
                JsonArray activated = new JsonArray(), offered = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("loyaltyCoupons"))
                    (issued.contains(e.getAsJsonObject().get("promotionID")) ? activated : offered).add(e);
                data.add("listPromotionsResults", obj("resultsCoupons", activated, "resultsPromotions", offered));
            }
            case "coupon" -> {
                JsonObject coupon = loyaltyCoupon(String.valueOf(r.q("c_couponId")));
                if (coupon == null) coupon = orThrow(find(seed.getAsJsonArray("loyaltyCoupons"), "couponCode", String.valueOf(r.q("c_couponId"))), "NotFoundException");
                data.add(issued.contains(coupon.get("promotionID")) ? "couponDetails" : "promotionDetails", coupon);
            }
            case "redeem" -> {
                JsonObject in = r.obj().getAsJsonObject("c_loyaltyManagementData");
                String id = in == null ? "" : str(in.getAsJsonObject("issueVoucher"), "promotionID");
                JsonObject coupon = orThrow(loyaltyCoupon(id), "NotFoundException");
                int price = (int) number(coupon, "couponPrice");
                if (issued.contains(coupon.get("promotionID"))) throw new HttpError(409, "HookStatusException", "coupon already activated");
                if (points < price) throw new HttpError(400, "HookStatusException", "not enough points");
                c.addProperty("c_LoyaltyPoints", points - price);
                issued.add(coupon.get("promotionID"));
                data.add("issueVoucher", obj("couponCode", coupon.get("couponCode")));
                reply = publicCustomer(c);
            }
            default -> { }
        }
        reply.add("c_loyaltyManagementData", data);
        return reply;
    }

    private Reply addresses(Req r, JsonObject c, String[] s) {
        JsonArray list = c.has("addresses") ? c.getAsJsonArray("addresses") : new JsonArray();
        c.add("addresses", list);
        if (s.length == 3) {
            JsonObject a = r.obj().deepCopy();
            a.addProperty("address_id", "a" + newId());
            list.add(a);
            return Reply.ok(a);
        }
        JsonObject a = orThrow(find(list, "address_id", s[3]), "NotFoundException").getAsJsonObject();
        if (r.method().equals("DELETE")) list.remove(a);
        else r.obj().entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
        return Reply.noContent();
    }

    private Reply productLists(Req r, String customerId, String[] s) {
        JsonArray lists = productLists.computeIfAbsent(customerId, k -> new JsonArray());
        if (s.length == 3) {
            if (r.method().equals("POST")) {
                JsonObject list = obj("id", "pl" + newId(), "type", str(r.obj(), "type"), "items", new JsonArray());
                lists.add(list);
                return Reply.ok(list);
            }
            JsonArray data = new JsonArray();
            for (JsonElement l : lists) data.add(obj("id", l.getAsJsonObject().get("id"), "type", l.getAsJsonObject().get("type")));
            return Reply.ok(obj("count", data.size(), "total", data.size(), "data", data));
        }
        JsonObject list = orThrow(find(lists, "id", s[3]), "NotFoundException").getAsJsonObject();
        JsonArray items = list.getAsJsonArray("items");
        if (r.method().equals("POST")) {
            JsonObject in = r.obj();
            JsonObject item = obj("id", "i" + newId(), "product_id", in.get("product_id"), "quantity", in.get("quantity"), "type", in.get("type"));
            items.add(item);
            return Reply.ok(item);
        }
        if (r.method().equals("DELETE")) {
            items.remove(orThrow(find(items, "id", s[5]), "NotFoundException"));
            return Reply.noContent();
        }
        int size = r.q("count") != null ? r.qi("count", 50) : r.qi("c_pageSize", 50);
        int start = r.q("start") != null ? r.qi("start", 0) : r.qi("c_page", 0) * size;
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(items.size(), start + size); i++) page.add(items.get(i));
        return Reply.ok(obj("start", start, "count", page.size(), "total", items.size(), "data", page));
    }

    // ---- baskets

    private Reply baskets(Req r, String[] s, String currency) {
        String m = r.method();
        if (s.length == 1) {
            String owner = customerOf(r);
            String id = "b" + newId();
            JsonObject shipment = obj("shipment_id", "me", "shipping_method", null);
            JsonObject b = obj("basket_id", id, "currency", currency, "product_items", new JsonArray(), "coupon_items", new JsonArray(),
                    "payment_instruments", new JsonArray(), "shipments", array(shipment), "c_ShipmentContainsPriceID", "me");
            baskets.put(id, b);
            basketOwners.put(id, owner);
            return Reply.ok(recompute(b));
        }
        if (s[1].equals("assign")) {
            String id = str(r.obj(), "basket_id");
            basket(id);
            basketOwners.put(id, str(r.obj(), "customer_id"));
            return Reply.ok(baskets.get(id));
        }
        JsonObject b = basket(s[1]);
        if (s.length == 2) {
            if (m.equals("DELETE")) { baskets.remove(s[1]); basketOwners.remove(s[1]); return Reply.noContent(); }
            return Reply.ok(recompute(b));
        }
        JsonArray items = b.getAsJsonArray("product_items");
        switch (s[2]) {
            case "items":
                if (m.equals("POST")) {
                    for (JsonElement e : r.body().getAsJsonArray()) { // all or nothing: check every line first
                        JsonObject existing = find(items, "product_id", str(e.getAsJsonObject(), "product_id"));
                        checkStock(str(e.getAsJsonObject(), "product_id"), e.getAsJsonObject().get("quantity").getAsInt()
                                + (existing == null ? 0 : existing.get("quantity").getAsInt()));
                    }
                    for (JsonElement e : r.body().getAsJsonArray()) {
                        JsonObject in = e.getAsJsonObject();
                        String pid = str(in, "product_id");
                        JsonObject existing = find(items, "product_id", pid);
                        int qty = in.get("quantity").getAsInt() + (existing == null ? 0 : existing.get("quantity").getAsInt());
                        if (existing != null) existing.addProperty("quantity", qty);
                        else {
                            JsonObject p = product(pid);
                            items.add(obj("item_id", "it" + newId(), "product_id", pid, "product_name", p.get("name"), "quantity", qty,
                                    "price", price(p), "shipment_id", "me"));
                        }
                    }
                    return Reply.ok(recompute(b));
                }
                JsonObject item = orThrow(find(items, "item_id", s[3]), "NotFoundException").getAsJsonObject();
                if (m.equals("DELETE")) items.remove(item);
                else {
                    int qty = r.obj().get("quantity").getAsInt();
                    if (qty <= 0) items.remove(item);
                    else { checkStock(str(item, "product_id"), qty); item.addProperty("quantity", qty); }
                }
                return Reply.ok(recompute(b));
            case "coupons":
                JsonArray coupons = b.getAsJsonArray("coupon_items");
                if (s.length > 3 && s[3].equals("validate")) {
                    int before = coupons.size();
                    coupons.asList().removeIf(c -> !couponApplies(str(c.getAsJsonObject(), "code"), b));
                    recompute(b);
                    return Reply.ok(obj("c_hasRemovedCoupons", coupons.size() < before));
                }
                if (m.equals("DELETE")) coupons.remove(orThrow(find(coupons, "coupon_item_id", s[3]), "NotFoundException"));
                else addCoupon(b, str(r.obj(), "code"));
                return Reply.ok(recompute(b));
            case "tin":
                b.add("c_NIP", r.obj().get("c_NIP"));
                b.add("c_InvoiceRequired", r.obj().get("c_InvoiceRequired"));
                return Reply.ok(b);
            case "partial_fulfilment":
                b.add("c_partialFulfilmentConsent", r.obj().get("c_partialFulfilmentConsent"));
                // No partial shipment: the customer renounces what the shop can't send, and the basket keeps the rest.
                if (!r.obj().get("c_partialFulfilmentConsent").getAsBoolean()) {
                    recompute(b);
                    for (JsonElement e : List.copyOf(items.asList())) {
                        JsonObject it = e.getAsJsonObject();
                        int left = it.get("quantity").getAsInt() - it.getAsJsonObject("c_fulfilmentData").get("missingQuantities").getAsInt();
                        if (left <= 0) items.remove(it); else it.addProperty("quantity", left);
                    }
                    recompute(b);
                }
                return Reply.noContent();
            case "reserve_inventory":
                for (JsonElement e : items) checkStock(str(e.getAsJsonObject(), "product_id"), e.getAsJsonObject().get("quantity").getAsInt());
                b.addProperty("c_isFulfilmentQualified", true);
                b.addProperty("c_isFulfilmentQualifiedCandidate", true);
                return Reply.ok(b);
            case "recommendations":
                JsonArray recs = new JsonArray();
                List<String> inBasket = items.asList().stream().map(e -> str(e.getAsJsonObject(), "product_id")).toList();
                List<String> cats = inBasket.stream().map(this::product).map(p -> str(p, "c_categoryId")).toList();
                for (JsonElement e : seed.getAsJsonArray("products")) {
                    JsonObject p = e.getAsJsonObject();
                    if (cats.contains(str(p, "c_categoryId")) && !inBasket.contains(str(p, "id"))) recs.add(obj("recommended_item_id", p.get("id")));
                }
                return Reply.ok(obj("recommendations", recs));
            case "shipments":
                return shipments(r, b, s);
            case "billing_address":
                b.add("billing_address", r.obj());
                return Reply.ok(b);
            case "payment_methods":
                JsonArray methods = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("paymentMethods")) {
                    JsonObject pm = e.getAsJsonObject().deepCopy();
                    // The payment stand-in holds no gift-card money: every balance reads 0.
                    if (str(pm, "id").startsWith("GIFT_CARD") && r.q("c_giftCard") != null)
                        pm.add("c_checkBalanceResult", obj("balance", 0.0, "dateFrom", "", "dateTo", ""));
                    methods.add(pm);
                }
                return Reply.ok(obj("applicable_payment_methods", methods));
            case "payment_instruments":
                JsonArray instruments = b.getAsJsonArray("payment_instruments");
                if (m.equals("DELETE")) instruments.remove(orThrow(find(instruments, "payment_instrument_id", s[3]), "NotFoundException"));
                else {
                    JsonObject in = r.obj();
                    String serial = str(in, "c_GiftCardSerialNumber");
                    String id = "pi" + newId();
                    // A pay-by-link instrument gets the PayU page to send the payer to; nothing is paid there.
                    JsonObject auth = "PBL".equals(str(in, "c_PayUPaymentMethodType")) ? obj("redirectUrl", "https://secure.payu.example/pay/" + id,
                            "continueUrl", "https://www.shop.example/payu/continue/" + id, "authorized", false, "error", false, "isBlikPayment", false) : null;
                    // Paid up to what remains once the basket carries the method's charge.
                    JsonObject pi = obj("amount", 0.0, "payment_instrument_id", id, "payment_method_id", str(in, "payment_method_id"),
                            "c_GiftCardMaskedSerialNumber", serial.isEmpty() ? null : "****" + serial.substring(Math.max(0, serial.length() - 4)),
                            "c_authorizationResult", auth);
                    instruments.add(pi);
                    recompute(b);
                    pi.addProperty("amount", Math.min(number(in, "amount"), number(b, "c_RemainingPaymentAmount")));
                }
                recompute(b);
                return m.equals("DELETE") ? Reply.noContent() : Reply.ok(b);
            default:
                throw new HttpError(404, "NotFoundException", s[2]);
        }
    }

    private JsonObject basket(String id) {
        JsonObject b = baskets.get(id);
        if (b == null) throw new HttpError(404, "BasketNotFoundException", id);
        return b;
    }

    private void checkStock(String productId, int quantity) {
        if (product(productId) == null || stock(productId) < quantity)
            throw new HttpError(400, "ProductItemNotAvailableException", productId + " x" + quantity);
    }

    private JsonObject coupon(String code) {
        for (JsonElement c : seed.getAsJsonArray("coupons"))
            if (str(c.getAsJsonObject(), "code").equalsIgnoreCase(code)) return c.getAsJsonObject();
        return null;
    }

    private boolean couponApplies(String code, JsonObject b) {
        JsonObject c = coupon(code);
        return c != null && productTotal(b) >= number(c, "minTotal");
    }

    private void addCoupon(JsonObject b, String code) {
        if (coupon(code) == null) throw new HttpError(400, "InvalidCouponCodeException", code);
        JsonArray coupons = b.getAsJsonArray("coupon_items");
        for (JsonElement e : coupons)
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) throw new HttpError(400, "InvalidCouponCodeException", "coupon already in basket");
        coupons.add(obj("code", code, "coupon_item_id", "ci" + newId(), "status_code", couponApplies(code, b) ? "applied" : "no_applicable_promotion"));
    }

    private double productTotal(JsonObject b) {
        double total = 0;
        for (JsonElement e : b.getAsJsonArray("product_items"))
            total += number(e.getAsJsonObject(), "price") * e.getAsJsonObject().get("quantity").getAsInt();
        return round(total);
    }

    private double shippingPrice(JsonObject method, double productTotal) {
        return productTotal >= number(seed.getAsJsonObject("sitePreferences"), "c_freeShippingThreshold") ? 0 : number(method, "price");
    }

    /** Recomputes the basket's totals from its items, coupons, shipping method and the charge of each chosen payment method. */
    private JsonObject recompute(JsonObject b) {
        double products = productTotal(b);
        JsonArray adjustments = new JsonArray();
        double discount = 0;
        for (JsonElement e : b.getAsJsonArray("coupon_items")) {
            JsonObject ci = e.getAsJsonObject();
            boolean applies = couponApplies(str(ci, "code"), b);
            ci.addProperty("status_code", applies ? "applied" : "no_applicable_promotion");
            if (!applies) continue;
            JsonObject c = coupon(str(ci, "code"));
            double off = round(c.has("percent") ? products * number(c, "percent") / 100 : number(c, "amount"));
            discount += off;
            adjustments.add(obj("coupon_code", ci.get("code"), "price", -off, "applied_discount", null));
        }
        for (JsonElement e : b.getAsJsonArray("product_items")) {
            JsonObject item = e.getAsJsonObject();
            item.addProperty("price_after_item_discount", round(number(item, "price") * item.get("quantity").getAsInt()));
            // What the shop's warehouse can't send of the item (a product's c_warehouseStock, else its whole stock).
            int missing = Math.max(0, item.get("quantity").getAsInt() - shippableStock(str(item, "product_id")));
            item.add("c_fulfilmentData", obj("missingQuantities", (double) missing, "reason", missing > 0 ? "NOT_IN_WAREHOUSE" : null));
        }
        JsonObject shipment = b.getAsJsonArray("shipments").get(0).getAsJsonObject();
        JsonElement method = shipment.get("shipping_method");
        double shipping = method == null || method.isJsonNull() ? 0 : shippingPrice(method.getAsJsonObject(), products);
        double charge = 0;
        for (JsonElement e : b.getAsJsonArray("payment_instruments"))
            charge += number(find(seed.getAsJsonArray("paymentMethods"), "id", str(e.getAsJsonObject(), "payment_method_id")), "c_additionalPaymentCharge");
        double total = round(Math.max(0, products - discount) + shipping + charge);
        b.addProperty("product_sub_total", products);
        b.addProperty("product_total", round(products - discount));
        b.addProperty("shipping_total", shipping);
        b.addProperty("order_total", total);
        b.add("order_price_adjustments", adjustments);
        double paid = 0;
        for (JsonElement e : b.getAsJsonArray("payment_instruments")) paid += number(e.getAsJsonObject(), "amount");
        b.addProperty("c_RemainingPaymentAmount", round(Math.max(0, total - paid)));
        return b;
    }

    private Reply shipments(Req r, JsonObject b, String[] s) {
        JsonObject shipment = find(b.getAsJsonArray("shipments"), "shipment_id", s[3]);
        if (shipment == null) throw new HttpError(404, "NotFoundException", s[3]);
        JsonArray methods = seed.getAsJsonArray("shippingMethods");
        switch (s[4]) {
            case "shipping_methods":
                return Reply.ok(obj("applicable_shipping_methods", methods));
            case "shipping_method_prices":
                JsonArray prices = new JsonArray();
                List<String> wanted = List.of(r.q("c_methodIds").split(","));
                for (JsonElement e : methods)
                    if (wanted.contains(str(e.getAsJsonObject(), "id")))
                        prices.add(obj("id", e.getAsJsonObject().get("id"), "price", shippingPrice(e.getAsJsonObject(), productTotal(b))));
                shipment.add("c_ShippingMethodEffectivePrices", prices);
                return Reply.ok(b);
            case "shipping_address":
                shipment.add("shipping_address", r.obj());
                return Reply.ok(b);
            case "store_shipping_methods":
                JsonArray out = new JsonArray();
                for (JsonElement e : methods) {
                    JsonObject sm = e.getAsJsonObject();
                    if (!"deliver_to_store".equals(str(sm, "c_shippingMethodType"))) continue;
                    JsonObject stores = storesNear(r.qd("latitude", 0), r.qd("longitude", 0), r.qd("max_distance", 50), r.qi("start", 0), r.qi("count", 20));
                    out.add(obj("id", sm.get("id"), "c_shippingMethodType", "deliver_to_store", "c_fulfilmentData", obj("stores", stores)));
                }
                return Reply.ok(obj("applicable_shipping_methods", out));
            default: // shipping_method
                JsonObject in = r.obj();
                JsonObject method = orThrow(find(methods, "id", str(in, "id")), "NotFoundException").getAsJsonObject();
                shipment.add("shipping_method", method);
                JsonObject point = in.has("c_shipment") ? in.getAsJsonObject("c_shipment") : new JsonObject();
                for (String k : List.of("c_PickupPointID", "c_PickupPointData", "c_StoreId"))
                    shipment.add(k, point.has(k) ? point.get(k) : JsonNull.INSTANCE);
                return Reply.ok(recompute(b));
        }
    }

    // ---- orders

    private Reply orders(Req r, String[] s) {
        if (s.length == 1) {
            String basketId = str(r.obj(), "basket_id");
            JsonObject b = basket(basketId);
            if (b.getAsJsonArray("product_items").isEmpty()) throw new HttpError(400, "HookStatusException", "empty basket");
            JsonObject shipment = b.getAsJsonArray("shipments").get(0).getAsJsonObject();
            if (shipment.get("shipping_method") == null || shipment.get("shipping_method").isJsonNull())
                throw new HttpError(400, "HookStatusException", "no shipping method");
            for (JsonElement e : b.getAsJsonArray("product_items")) checkStock(str(e.getAsJsonObject(), "product_id"), e.getAsJsonObject().get("quantity").getAsInt());
            JsonArray items = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("product_items")) {
                JsonObject it = e.getAsJsonObject();
                String pid = str(it, "product_id");
                JsonObject stock = product(pid).getAsJsonObject("c_stock");
                stock.addProperty(pid, stock.get(pid).getAsInt() - it.get("quantity").getAsInt());
                items.add(obj("product_id", pid, "product_name", it.get("product_name"), "price_after_item_discount", it.get("price_after_item_discount"),
                        "base_price", it.get("price"), "quantity", it.get("quantity"), "shipment_id", "me"));
            }
            String owner = basketOwners.get(basketId);
            JsonObject customer = customers.getOrDefault(owner, new JsonObject());
            JsonObject sm = shipment.getAsJsonObject("shipping_method");
            String no = String.valueOf(ids.incrementAndGet() + 100000);
            JsonObject order = obj("order_no", no, "creation_date", LocalDateTime.now(java.time.ZoneOffset.UTC).format(ISO), "status", "CREATED",
                    "product_total", b.get("product_total"), "shipping_total", b.get("shipping_total"), "order_total", b.get("order_total"),
                    // The VAT the gross total holds, at the standard 23 %.
                    "tax_total", Math.round(number(b, "order_total") * 23 / 123 * 100) / 100.0,
                    "currency", b.get("currency"), "product_items", items, "payment_instruments", b.get("payment_instruments"),
                    "shipments", array(obj("shipment_id", "me", "shipping_method", obj("id", sm.get("id"), "name", sm.get("name"),
                                    "c_shippingMethodType", sm.get("c_shippingMethodType")), "shipping_address", orderAddress(shipment.get("shipping_address"), customer))),
                    "billing_address", b.has("billing_address") ? b.get("billing_address") : shippingAddress(customer),
                    "c_PickupPointID", shipment.get("c_PickupPointID"), "c_StoreID", shipment.get("c_StoreId"),
                    "c_NIP", b.get("c_NIP"), "c_InvoiceRequired", b.get("c_InvoiceRequired"), "created_by", "Customer");
            orders.put(no, order);
            orderOwners.put(no, owner);
            baskets.remove(basketId);
            basketOwners.remove(basketId);
            return Reply.ok(order);
        }
        JsonObject order = orders.get(s[1]);
        if (order == null) throw new HttpError(404, "NotFoundException", s[1]);
        if (r.method().equals("PATCH")) {
            // The payment stand-in takes no money: an order stays unpaid unless it is failed.
            if (s.length > 2) order.add("c_paymentMethodId", r.obj().get("payment_method_id"));
            else if ("failed".equals(str(r.obj(), "status"))) order.addProperty("status", "FAILED");
        }
        return Reply.ok(order);
    }

    /** The basket's shipping address as the app sent it (a field it left out reads ""), else the profile's. */
    private static JsonObject orderAddress(JsonElement sent, JsonObject customer) {
        JsonObject profile = shippingAddress(customer);
        if (sent == null || !sent.isJsonObject()) return profile;
        JsonObject a = sent.getAsJsonObject().deepCopy();
        for (String k : profile.keySet()) if (!a.has(k) || a.get(k).isJsonNull()) a.addProperty(k, "");
        return a;
    }

    /** The customer's preferred (else first) address, as an order's shipping address. */
    private static JsonObject shippingAddress(JsonObject customer) {
        JsonObject a = new JsonObject();
        for (JsonElement e : array(customer, "addresses"))
            if (a.size() == 0 || e.getAsJsonObject().has("preferred") && e.getAsJsonObject().get("preferred").getAsBoolean()) a = e.getAsJsonObject();
        return obj("first_name", str(customer, "first_name"), "last_name", str(customer, "last_name"), "c_email", str(customer, "email"),
                "phone", str(customer, "phone_mobile"), "c_phonePrefix", str(customer, "c_phoneMobilePrefix"), "address1", str(a, "address1"),
                "address2", str(a, "address2"), "suite", str(a, "suite"), "city", str(a, "city"), "postal_code", str(a, "postal_code"));
    }

    // ---------------------------------------------------------------- other services

    private Reply signUpService(Req r, String p) {
        JsonObject in = r.obj();
        switch (p) {
            case "/api/auth":
                return Reply.ok(obj("token", "su" + newId(), "expiration_date", LocalDateTime.now(java.time.ZoneOffset.UTC).plusHours(1).format(ISO)));
            case "/api/loyaltycustomers": {
                String value = str(in, "fieldValue");
                JsonObject c = customers.values().stream().filter(x -> value.equalsIgnoreCase(str(x, "email"))
                        || value.equals(str(x, "phone_mobile")) || value.equals(str(x, "c_CustomerCardNumber"))).findFirst().orElse(null);
                String type = value.contains("@") ? "EMAIL" : value.length() > 11 ? "CARD" : "PHONE";
                // A loyalty card holder without an online account, by card number: found, to be signed up (the app takes a found status
                // other than an existing or inactive account as a customer to sign up).
                JsonObject holder = c != null ? null : find(seed.getAsJsonArray("cardHolders"), "loyaltyCardNumber", value);
                if (holder != null) return Reply.ok(obj("loyaltyCardNumber", holder.get("loyaltyCardNumber"), "email", null, "phoneMobile", holder.get("phoneMobile"),
                        "fieldType", type, "status", signUpStatus("DATA_FOUND"), "name", holder.get("name"), "surname", holder.get("surname"),
                        "agreementEmail", null, "agreementSms", null, "agreementPush", null));
                // Nobody under the value: an error body with the status, as the app's SignUpErrorMapper reads it.
                if (c == null) return new Reply(404, obj("fieldValue", value, "fieldType", type, "status", signUpStatus("DATA_NOT_FOUND")), Map.of());
                return Reply.ok(obj("loyaltyCardNumber", c.get("c_CustomerCardNumber"), "email", c.get("email"),
                        "phoneMobile", c.get("phone_mobile"), "fieldType", type, "status", signUpStatus("DATA_FOUND_INTERNAL_EXIST"),
                        "name", c.get("first_name"), "surname", c.get("last_name"),
                        "agreementEmail", null, "agreementSms", null, "agreementPush", null));
            }
            case "/api/generatecode": {
                String code = String.format("%04d", (int) (Math.random() * 10000));
                pins.put(str(in, "extIdentifier"), code);
                // What the text message or e-mail would carry, for whoever reads the phone.
                received.add("pin " + (str(in, "phoneMobile").isEmpty() ? str(in, "email") : str(in, "phoneMobile")) + " " + code);
                return Reply.ok(obj("phoneMobile", in.get("phoneMobile"), "email", in.get("email"), "extIdentifier", in.get("extIdentifier"),
                        "code", code, "status", signUpStatus("DATA_GENERATED")));
            }
            case "/api/verifycode":
                return Reply.ok(obj("status", signUpStatus(str(in, "code").equals(pins.get(str(in, "extIdentifier"))) ? "DATA_VERIFIED" : "DATA_NOT_VERIFIED")));
            default:
                received.add(r.method() + " " + r.host() + p + " " + r.rawBody());
                return Reply.ok(new JsonObject());
        }
    }

    private static JsonObject signUpStatus(String code) {
        return obj("statusCode", code.startsWith("ERROR") ? "400" : code.equals("DATA_NOT_FOUND") ? "404" : "200", "statusDesc", code, "statusDescCode", code);
    }

    private List<JsonObject> points(String provider) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("pickupPoints"))
            if (provider.equals(str(e.getAsJsonObject(), "provider"))) out.add(e.getAsJsonObject());
        return out;
    }

    private List<JsonObject> pointsNear(String provider, double lat, double lng, double km) {
        JsonArray all = new JsonArray();
        points(provider).forEach(all::add);
        return near(all, lat, lng, km, p -> new double[]{number(p, "lat"), number(p, "lng")});
    }

    private JsonObject point(String provider, String id) {
        for (JsonObject p : points(provider)) if (id.equals(str(p, "id"))) return p;
        throw new HttpError(404, "NotFoundException", id);
    }

    private static double[] latLng(String s) {
        String[] parts = s.split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    private Reply inPost(Req r, String p) {
        if (p.startsWith("/v1/points/")) return Reply.ok(inPostPoint(point("inpost", p.substring(11))));
        double[] at = latLng(r.q("relative_point"));
        JsonArray items = new JsonArray();
        pointsNear("inpost", at[0], at[1], r.qd("max_distance", 5000) / 1000).forEach(x -> items.add(inPostPoint(x)));
        return Reply.ok(obj("count", items.size(), "page", 1, "per_page", items.size(), "total_pages", 1, "items", items));
    }

    private static JsonObject inPostPoint(JsonObject x) {
        return obj("name", x.get("id"), "status", "Operating", "location", obj("latitude", x.get("lat"), "longitude", x.get("lng")),
                "opening_hours", x.get("hours"), "address", obj("line1", str(x, "street") + " " + str(x, "number"), "line2", str(x, "zip") + " " + str(x, "city")),
                "address_details", obj("city", x.get("city"), "street", x.get("street"), "building_number", x.get("number"), "post_code", x.get("zip")),
                "location_description", x.get("name"), "location_description_1", null, "location_description_2", null);
    }

    private Reply dhl(Req r, String p) {
        String[] s = p.split("/");
        if (s.length > 3) return Reply.ok(dhlPoint(point("dhl", s[3])));
        JsonArray out = new JsonArray();
        pointsNear("dhl", r.qd("latitude", 0), r.qd("longitude", 0), 10).forEach(x -> out.add(dhlPoint(x)));
        return Reply.ok(out);
    }

    private static JsonObject dhlPoint(JsonObject x) {
        String[] hours = str(x, "hours").split("-");
        JsonArray times = new JsonArray();
        for (int day = 1; day <= 6; day++) times.add(obj("timeFrom", hours[0], "timeTo", hours[1], "weekDay", day));
        return obj("name", x.get("name"), "geoLocation", obj("latitude", x.get("lat"), "longitude", x.get("lng")), "id", x.get("id"),
                "psfKey", x.get("id"), "address", obj("countryCode", x.get("country"), "zipCode", x.get("zip"), "city", x.get("city"),
                        "street", x.get("street"), "number", x.get("number")), "openingTimes", times);
    }

    private Reply dpd(Req r, String p) {
        List<JsonObject> found = p.endsWith("/details") ? List.of(point("dpd", r.q("pudoId")))
                : pointsNear("dpd", r.qd("latitude", 0), r.qd("longitude", 0), r.qd("maxDistanceSearch", 10000) / 1000);
        JsonArray items = new JsonArray();
        for (JsonObject x : found) {
            String[] hours = str(x, "hours").split("-");
            JsonArray open = new JsonArray();
            for (int day = 1; day <= 6; day++) open.add(obj("dayId", day, "startTm", hours[0], "endTm", hours[1]));
            items.add(obj("pudoId", x.get("id"), "pudoType", x.get("type"), "name", x.get("name"), "address1", str(x, "street") + " " + str(x, "number"),
                    "address2", null, "locationHint", null, "zipCode", x.get("zip"), "city", x.get("city"), "longitude", str(x, "lng"),
                    "latitude", str(x, "lat"), "country", x.get("country"), "openingHoursItems", open));
        }
        return Reply.ok(obj("pudoItems", items));
    }

    private Reply olza(Req r, String p) {
        List<JsonObject> found = p.endsWith("/details") ? List.of(point("olza", r.q("id")))
                : pointsNear("olza", latLng(r.q("location"))[0], latLng(r.q("location"))[1], 10);
        JsonArray items = new JsonArray();
        for (JsonObject x : found) {
            if (r.q("country") != null && !r.q("country").equalsIgnoreCase(str(x, "country"))) continue;
            items.add(obj("id", x.get("id"), "spedition", r.q("spedition"), "names", array(x.get("name")),
                    "address", obj("full", str(x, "street") + " " + str(x, "number") + ", " + str(x, "zip") + " " + str(x, "city"),
                            "street", x.get("street"), "zip", x.get("zip"), "city", x.get("city"), "country", x.get("country")),
                    "location", obj("latitude", x.get("lat"), "longitude", x.get("lng")), "type", x.get("type")));
        }
        return Reply.ok(obj("data", obj("items", items)));
    }

    private Reply packeta(Req r, String p) {
        String[] s = p.split("/");
        String last = s[s.length - 1];
        if (!p.contains("/geohash/")) return Reply.ok(packetaPoint(point("packeta", last)));
        double[] at = geohash(last);
        JsonArray out = new JsonArray();
        pointsNear("packeta", at[0], at[1], r.qd("MaxDistance", 10000) / 1000).stream()
                .filter(x -> r.q("Country") == null || r.q("Country").equalsIgnoreCase(str(x, "country")))
                .limit(r.qi("Limit", 100)).forEach(x -> out.add(packetaPoint(x)));
        return Reply.ok(out);
    }

    private static JsonObject packetaPoint(JsonObject x) {
        return obj("externalId", x.get("id"), "name", x.get("name"), "coordinates", obj("latitude", x.get("lat"), "longitude", x.get("lng")),
                "address", obj("street", str(x, "street") + " " + str(x, "number"), "zip", x.get("zip"), "city", x.get("city"), "country", x.get("country")),
                "boxType", x.get("type"));
    }

    /** Centre of a geohash cell. */
    static double[] geohash(String hash) {
        String base32 = "0123456789bcdefghjkmnpqrstuvwxyz";
        double[] lat = {-90, 90}, lng = {-180, 180};
        boolean even = true;
        for (char c : hash.toCharArray()) {
            int cd = base32.indexOf(c);
            for (int mask = 16; mask > 0; mask >>= 1) {
                double[] range = even ? lng : lat;
                double mid = (range[0] + range[1]) / 2;
                if ((cd & mask) != 0) range[0] = mid; else range[1] = mid;
                even = !even;
            }
        }
        return new double[]{(lat[0] + lat[1]) / 2, (lng[0] + lng[1]) / 2};
    }

    private Reply wellarix(Req r, String p) {
        if (p.contains("/FixedLocation/")) return Reply.ok(wellarixPoint(point("wellarix", p.substring(p.lastIndexOf('/') + 1))));
        JsonArray out = new JsonArray();
        pointsNear("wellarix", r.qd("Latitude", 0), r.qd("Longitude", 0), r.qd("Radius", 10)).forEach(x -> out.add(wellarixPoint(x)));
        return Reply.ok(out);
    }

    private static JsonObject wellarixPoint(JsonObject x) {
        String[] hours = str(x, "hours").split("-");
        JsonArray schedule = new JsonArray();
        for (int day = 1; day <= 7; day++) schedule.add(obj("day", day, "openingHour", hours[0], "closingHour", hours[1]));
        // The name begins with the point's id, the word the app takes as the id.
        return obj("fixedLocationId", x.get("id"), "name", str(x, "id") + " " + str(x, "name"), "fixedLocationTypeId", "locker".equals(str(x, "type")) ? 1 : 2,
                "localityNameLocalized", x.get("city"), "addressText", str(x, "street") + " " + str(x, "number"), "postalCode", x.get("zip"),
                "lat", x.get("lat"), "long", x.get("lng"), "isActive", true, "allowsDropOff", true, "schedule", schedule);
    }

    private Reply geocode(Req r) {
        String address = lower(r.q("address"));
        JsonArray results = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            if (!address.isEmpty() && (address.contains(lower(str(place, "name"))) || lower(str(place, "name")).contains(address)))
                results.add(obj("geometry", obj("location", obj("lat", place.get("lat"), "lng", place.get("lng")))));
        }
        // Matching goes by substring, either way round, between the lower-cased address and the
        // names of the seed's places, and each result holds only geometry.location. The Geocoding
        // API geocodes any address and its results also carry formatted_address,
        // address_components and place_id. It refuses a request without a valid key with
        // REQUEST_DENIED, while no key parameter is read here.
        return Reply.ok(obj("results", results, "status", results.isEmpty() ? "ZERO_RESULTS" : "OK"));
    }

    private Reply reviews(Req r, String p) {
        String productId = p.substring(p.lastIndexOf('/') + 1);
        List<String> grades = r.qs("grades[]");
        JsonArray items = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("reviews")) {
            JsonObject rv = e.getAsJsonObject();
            if (!productId.equals(str(rv, "productId"))) continue;
            if (!grades.isEmpty() && !grades.contains(str(rv, "grade"))) continue;
            if (r.q("language") != null && !r.q("language").equalsIgnoreCase(str(rv, "language"))) continue;
            JsonObject copy = rv.deepCopy();
            copy.remove("productId");
            items.add(copy);
        }
        return Reply.ok(obj("pinnedReviews", null, "reviews", obj("items", items)));
    }

    private Reply vouchers(Req r, String p) {
        if (p.startsWith("/services/oauth2/token")) {
            Map<String, List<String>> form = parseQuery(r.rawBody());
            JsonObject c = byLogin(form.getOrDefault("username", List.of("")).get(0));
            // Only username and password are checked, against a customer's login or e-mail and
            // c_password. OAuth 2.0's password grant also names grant_type=password and, for a
            // confidential client, authenticates the client. Neither is read here, so a form
            // without them still gets a token.
            if (c == null || !form.getOrDefault("password", List.of("")).get(0).equals(str(c, "c_password")))
                return new Reply(400, obj("error", "invalid_grant", "error_description", "authentication failure"), Map.of());
            String token = "v" + newId();
            tokens.put(token, str(c, "customer_id"));
            return Reply.ok(obj("access_token", token, "id", str(c, "customer_id"), "instance_url", "https://crm.shop.example",
                    "issued_at", String.valueOf(System.currentTimeMillis()), "signature", newId(), "token_type", "Bearer"));
        }
        String token = URLDecoder.decode(String.valueOf(r.q("token")), StandardCharsets.UTF_8);
        if (!tokens.containsKey(token)) return Reply.ok(obj("code", new JsonArray(), "FunctionStatusCode", "401", "message", "invalid token"));
        JsonArray codes = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("vouchers"))
            if (String.valueOf(r.q("loyaltyCardId")).equals(str(e.getAsJsonObject(), "card"))) codes.add(e);
        return Reply.ok(obj("code", codes, "FunctionStatusCode", "200", "message", "OK"));
    }

    private Reply lbxSearch(Req r, String p) {
        if (p.endsWith("trending_queries")) {
            JsonArray out = new JsonArray();
            seed.getAsJsonArray("popularSearches").forEach(e -> out.add(obj("title", e)));
            return Reply.ok(out);
        }
        String q = lower(r.q("q"));
        JsonArray hits = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject x = e.getAsJsonObject();
            if (!(lower(str(x, "name")) + " " + lower(str(x, "c_brand"))).contains(q)) continue;
            boolean keep = true;
            for (String f : r.qs("f[]")) { // facet filters "brand:X", "category:Y"
                String[] kv = f.split(":", 2);
                if (kv[0].equals("brand")) keep &= kv[1].equalsIgnoreCase(str(x, "c_brand"));
                if (kv[0].equals("category")) keep &= categoryAndBelow(kv[1]).contains(str(x, "c_categoryId"));
            }
            if (!keep) continue;
            hits.add(obj("url", x.get("id"), "type", "item", "attributes", obj("title", x.get("name"), "name", array(x.get("name")),
                    "price", String.valueOf(price(x)), "currency", array(new com.google.gson.JsonPrimitive("PLN")),
                    "image_link", x.getAsJsonArray("image_groups").get(0).getAsJsonObject().getAsJsonArray("images").get(0).getAsJsonObject().get("link"))));
        }
        if (p.contains("autocomplete")) return Reply.ok(obj("hits", hits));
        int size = r.qi("size", 20), page = Math.max(1, r.qi("page", 1));
        JsonArray pageHits = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) pageHits.add(hits.get(i));
        return Reply.ok(obj("results", obj("query", r.q("q"), "corrected_query", null, "hits", pageHits, "facets", new JsonArray(), "total_hits", hits.size())));
    }

    private Reply cquotient(String p) {
        String recommender = p.substring(p.lastIndexOf('/') + 1);
        JsonArray recs = new JsonArray();
        seed.getAsJsonArray("products").asList().stream().map(JsonElement::getAsJsonObject)
                .sorted(Comparator.comparingInt(this::totalStock).reversed()).limit(10).forEach(x -> recs.add(obj("id", x.get("id"))));
        return Reply.ok(obj(recommender, obj("recs", recs)));
    }

    private Reply retail(Req r, String p) {
        // A userEvents:write call is only recorded and answered with an empty object, where
        // Google's Retail API answers with the user event it wrote. The predict answer below
        // carries only result ids, without the attributionToken or per-result metadata of the real
        // response. Its results are the seed's products in stock, in seed order, that the event's
        // productDetails do not name, up to pageSize (10 when absent).
        if (p.endsWith(":write")) {
            received.add("retail " + r.rawBody());
            return Reply.ok(new JsonObject());
        }
        JsonObject event = r.obj().getAsJsonObject("userEvent");
        List<String> seen = new ArrayList<>();
        if (event != null) for (JsonElement d : array(event, "productDetails")) seen.add(str(d.getAsJsonObject().getAsJsonObject("product"), "id"));
        JsonArray results = new JsonArray();
        int size = r.obj().has("pageSize") ? r.obj().get("pageSize").getAsInt() : 10;
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject x = e.getAsJsonObject();
            if (results.size() < size && !seen.contains(str(x, "id")) && totalStock(x) > 0) results.add(obj("id", x.get("id")));
        }
        return Reply.ok(obj("results", results));
    }

    /**
     * The push SDK's web service under .../api: Devices/Register (the SetInfo: a device without an
     * id gets a new one, its settings and token are kept), Devices/{id} (its encryption key),
     * Events/{id}, Medias/{id}, IAC/{id} (In-App contents), IAM/{id}[/id/{message}|/date/{ms}]
     * (In-App messages, one or those created after the date). Every call carries a bearer token.
     */
    private Reply pushSdk(Req r, String p) {
        received.add(r.method() + " " + r.host() + p + " " + r.rawBody());
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("bearer ") || auth.split("\\.").length != 3) throw new HttpError(401, "SecurityException", "no token");
        String[] s = p.substring(p.indexOf("/api/") + 5).split("/");
        if (s.length > 1 && s[0].equals("Devices") && s[1].equals("Register")) {
            JsonObject in = r.obj();
            String device = str(in, "DeviceID");
            if (device.isEmpty() || !devices.containsKey(device)) device = "d" + newId();
            JsonObject known = devices.get(device);
            JsonObject record = in.deepCopy();
            record.addProperty("DeviceID", device);
            record.addProperty("EncryptionKey", known != null ? str(known, "EncryptionKey") : UUID.randomUUID().toString().replace("-", ""));
            devices.put(device, record);
            return Reply.ok(obj("Id", device));
        }
        JsonObject device = orThrow(devices.get(s.length > 1 ? s[1] : ""), "NotFoundException");
        JsonArray all = seed.has("inAppMessages") ? seed.getAsJsonArray("inAppMessages") : new JsonArray();
        return switch (s[0]) {
            case "Devices" -> Reply.ok(obj("EncryptionKey", device.get("EncryptionKey")));
            case "IAC" -> Reply.ok(seed.has("inAppContents") ? seed.get("inAppContents") : new JsonArray());
            case "IAM" -> {
                if (s.length > 3 && s[2].equals("id")) yield Reply.ok(orThrow(find(all, "id", s[3]), "NotFoundException"));
                long after = s.length > 3 && s[2].equals("date") ? Long.parseLong(s[3]) : 0;
                JsonArray out = new JsonArray();
                for (JsonElement m : all) if (m.getAsJsonObject().get("creationDate").getAsLong() > after) out.add(m);
                yield Reply.ok(out);
            }
            case "Medias" -> {
                JsonArray medias = new JsonArray();
                medias.add(obj("Id", "md" + newId(), "Size", r.rawBody().length()));
                yield Reply.ok(medias);
            }
            default -> Reply.ok(obj("Id", "e" + newId())); // Events
        };
    }

    // ---------------------------------------------------------------- chat (GraphQL over HTTP)

    private Reply graphql(Req r) {
        // a signed-in chat user's calls carry the token SignIn gave: the server knows their author by it
        String auth = r.header("Authorization");
        String token = auth == null ? null : auth.replaceFirst("^Bearer ", "");
        // a token it did not give, or no longer knows (expireChatSessions), is refused
        if (token != null && !chatTokens.containsKey(token)) throw new HttpError(401, "AuthenticationFailedException", "chat session unknown");
        return Reply.ok(graphqlResult(r.obj(), token == null ? "" : chatTokens.get(token)));
    }

    /** A request whose path ends with a key is answered once its latch opens, as a slow network's answer comes late. */
    public final Map<String, CountDownLatch> heldAnswers = new ConcurrentHashMap<>();

    /** A content asset's body (c_body) that a test gives in place of the seed's, by content id. */
    public final Map<String, String> contentBodies = new ConcurrentHashMap<>();

    /** A request whose path ends with one of these is refused (500), as a failing server's is. */
    public final Set<String> refusedPaths = ConcurrentHashMap.newKeySet();

    /** How long the guest-token answer takes (ms), as a slow network's does. */
    public volatile long guestTokenDelayMs = 0;

    /** The chat widget's status as WidgetConfig gives it; "NONE" is a widget out of order. */
    public volatile String chatWidgetStatus = "active";

    /** Ends every chat session, as the chat server does when its tokens expire. */
    public void expireChatSessions() { chatTokens.clear(); }

    private static JsonObject variables(JsonObject in) {
        return in.has("variables") && in.get("variables").isJsonObject() ? in.getAsJsonObject("variables") : new JsonObject();
    }

    private static String operationName(JsonObject in) {
        String op = str(in, "operationName");
        return op.isEmpty() ? str(in, "query").replaceFirst("(?s)^\\s*(query|mutation|subscription)\\s+(\\w+).*$", "$2") : op;
    }

    /** The answer ({"data": …}) to a query or mutation. */
    private JsonObject graphqlResult(JsonObject in, String signedIn) {
        JsonObject vars = variables(in);
        String op = operationName(in);
        String conversation = str(vars, "conversationId");
        switch (op) {
            case "WidgetConfig":
                return data(obj("widgetConfig", obj("status", chatWidgetStatus, "whitelabel", false)));
            case "SignUp": {
                String userId = "u" + newId(), password = newId();
                chatUsers.put(userId, password);
                return data(obj("signup", obj("userId", userId, "password", password)));
            }
            case "SignIn":
                // a password, when sent, must be the one SignUp gave the author
                if (vars.has("password") && !str(vars, "password").equals(chatUsers.get(str(vars, "authorId"))))
                    return data(obj("signin", obj("result", null, "errors", array(new com.google.gson.JsonPrimitive("INVALID_CREDENTIALS")))));
                String token = "chat" + newId();
                chatTokens.put(token, str(vars, "authorId"));
                return data(obj("signin", obj("result", obj("token", token), "errors", new JsonArray())));
            case "Messages": {
                JsonArray all = chatMessages.getOrDefault(conversation, new JsonArray());
                int offset = vars.has("offset") ? vars.get("offset").getAsInt() : 0;
                int per = vars.has("entriesPerPage") ? vars.get("entriesPerPage").getAsInt() : 20;
                JsonArray edges = new JsonArray();
                for (int i = offset; i < Math.min(all.size(), offset + per); i++) edges.add(obj("node", all.get(all.size() - 1 - i)));
                return data(obj("messages", obj("next", offset + per < all.size() ? offset + per : null, "edges", edges)));
            }
            case "active":
            case "inactive":
                return data(obj(op, obj("errors", new JsonArray())));
            case "metadata":
                return data(obj("metadata", obj("__typename", "MetadataResult", "errors", new JsonArray())));
            case "read":
            case "delivered":
                // the conversation's read / delivered mark; the answer is the conversation id
                chatMarks.put(conversation + "/" + op, vars.has("time") ? vars.get("time").getAsLong() : 0L);
                return data(obj(op, conversation));
            case "UpdateMessagePreview":
                return data(obj("updateMessagePreview", str(vars, "previewText")));
            case "sendText":
            case "sendButton":
            case "sendFile":
            case "sendReferral": {
                // a message from the customer: stored, pushed to the subscribers and returned
                JsonObject payload = switch (op) {
                    case "sendButton" -> obj("__typename", "Button", "buttonId", vars.get("buttonId"));
                    case "sendFile" -> filePayload(str(vars, "fileId"));
                    case "sendReferral" -> obj("__typename", "Referral");
                    default -> obj("__typename", "Text", "value", vars.get("text"));
                };
                return data(obj(op, chatMessage(conversation, payload, vars.has("authorId") ? str(vars, "authorId") : signedIn)));
            }
            default:
                // An unknown operation gets HTTP 400 with the same fault body the other services
                // use. GraphQL defines errors as an "errors" list in the response, which no answer
                // here carries.
                throw new HttpError(400, "GraphQLError", "unknown operation " + op);
        }
    }

    /** A file message's payload: the uploaded file's type and the address it is served at. */
    private JsonObject filePayload(String fileId) {
        Upload file = uploads.get(fileId);
        if (file == null) throw new HttpError(400, "GraphQLError", "unknown file " + fileId);
        String type = switch (file.type()) {
            case "image/jpeg" -> "JPEG"; case "image/png" -> "PNG"; case "image/gif" -> "GIF"; case "video/mp4" -> "MP4";
            case "application/pdf" -> "PDF"; case "audio/mpeg" -> "MP3"; case "audio/aac" -> "AAC"; default -> "UNKNOWN";
        };
        return obj("__typename", "File", "fileId", fileId, "url", baseUrl() + "/files/" + fileId, "fileType", type, "dimensions", null);
    }

    // ---------------------------------------------------------------- chat files (uploads and their addresses)

    /** A file the chat's user uploaded: its type and bytes. */
    record Upload(String type, byte[] bytes) { }

    /** The chat's upload (multipart/form-data): the "file" part is stored under a new id, which is the answer. */
    private Reply upload(Req r) {
        String boundary = String.valueOf(r.header("Content-Type")).replaceFirst("^.*boundary=\"?([^\";]+)\"?.*$", "$1");
        String all = new String(r.bytes(), StandardCharsets.ISO_8859_1); // one char per byte, so the file's bytes survive
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("name=\"file\"")) continue;
            String head = part.substring(0, split);
            String type = head.replaceFirst("(?is)^.*content-type:\\s*([^\\r\\n]+).*$", "$1").trim();
            // the part's content ends with the CRLF before the next boundary
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String fileId = "f" + newId();
            uploads.put(fileId, new Upload(type, content));
            return Reply.ok(obj("fileId", fileId));
        }
        throw new HttpError(400, "BadRequest", "no file part");
    }

    /** A stored upload, served back at the address its file message gives. */
    private Reply file(Req r, String fileId) {
        Upload file = uploads.get(fileId);
        if (file == null) throw new HttpError(404, "NotFoundException", fileId);
        try {
            r.exchange().getResponseHeaders().set("Content-Type", file.type());
            r.exchange().sendResponseHeaders(200, file.bytes().length);
            try (OutputStream out = r.exchange().getResponseBody()) { out.write(file.bytes()); }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return null;
    }

    /** Stores a message in the conversation and pushes it to every subscriber. */
    public JsonObject chatMessage(String conversation, JsonObject payload, String authorId) {
        String userId = authorId.isEmpty() ? null : authorId;
        JsonObject author = obj("__typename", "Author", "appId", "app", "userId", userId, "metadata",
                obj("instanceId", "instance", "appId", "app", "userId", userId, "firstName", null, "lastName", null, "profilePictureUrl", null));
        JsonObject message = obj("__typename", "Message", "id", "m" + newId(), "time", System.currentTimeMillis(),
                "author", author, "payload", payload, "status", "DELIVERED");
        chatMessages.computeIfAbsent(conversation, k -> new JsonArray()).add(message);
        for (WsSubscriber sub : wsSubscribers) {
            if (!sub.conversation().equals(conversation)) continue;
            try {
                send(sub.out(), obj("type", sub.transportWs() ? "next" : "data", "id", sub.id(), "payload", data(obj("newMessage", message))));
            } catch (IOException e) {
                wsSubscribers.remove(sub);
            }
        }
        return message;
    }

    /**
     * GraphQL over a WebSocket (the "graphql-ws" and "graphql-transport-ws" protocols): the HTTP
     * server redirects an upgrade request here, to a second loopback port.
     */
    private void acceptWebSockets() {
        while (!webSockets.isClosed()) {
            try {
                Socket socket = webSockets.accept();
                pool.execute(() -> webSocket(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void webSocket(Socket socket) {
        try (socket) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            Map<String, String> headers = new LinkedHashMap<>();
            for (String line : readHead(in).split("\r\n")) {
                int i = line.indexOf(':');
                if (i > 0) headers.put(lower(line.substring(0, i).trim()), line.substring(i + 1).trim());
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(
                    (headers.get("sec-websocket-key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
            // The first subprotocol the client offers is echoed back, and graphql-ws is sent even
            // when the client offered none. Under RFC 6455 a client fails the connection when the
            // handshake answer names a subprotocol it did not offer.
            String protocol = headers.getOrDefault("sec-websocket-protocol", "graphql-ws").split(",")[0].trim();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: " + accept
                    + "\r\nSec-WebSocket-Protocol: " + protocol + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            boolean transportWs = protocol.equals("graphql-transport-ws");
            while (true) {
                int b0 = in.read(), b1 = in.read();
                if (b0 < 0 || b1 < 0) return;
                long len = b1 & 0x7f;
                if (len == 126) len = (in.read() << 8) | in.read();
                else if (len == 127) { len = 0; for (int i = 0; i < 8; i++) len = (len << 8) | in.read(); }
                // A frame without the mask bit is read with an all-zero mask and handled like any
                // other. RFC 6455 requires a server to close the connection when a client sends an
                // unmasked frame.
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : new byte[4];
                byte[] payload = in.readNBytes((int) len);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                int opcode = b0 & 0x0f;
                if (opcode == 8) { frame(out, 0x88, new byte[0]); return; }
                if (opcode == 9) { frame(out, 0x8a, payload); continue; }
                // Only text frames reach the JSON handling. The FIN bit is never read, and
                // continuation (0) and binary (2) frames are skipped. A message split over several
                // frames is therefore handled here as its first fragment alone, and its JSON fails
                // to parse, which ends the connection. RFC 6455 joins the fragments into one
                // message.
                if (opcode != 1) continue;
                JsonObject msg = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
                String id = str(msg, "id");
                switch (str(msg, "type")) {
                    case "connection_init" -> send(out, obj("type", "connection_ack"));
                    case "ping" -> send(out, obj("type", "pong"));
                    case "stop", "complete" -> wsSubscribers.removeIf(sub -> sub.out() == out && sub.id().equals(id));
                    case "start", "subscribe" -> {
                        JsonObject op = msg.getAsJsonObject("payload");
                        if (operationName(op).equals("NewMessage"))
                            wsSubscribers.add(new WsSubscriber(id, str(variables(op), "conversationId"), transportWs, out, socket));
                        else {
                            send(out, obj("type", transportWs ? "next" : "data", "id", id, "payload", graphqlResult(op, "")));
                            send(out, obj("type", "complete", "id", id));
                        }
                    }
                    default -> { }
                }
            }
        } catch (IOException | java.security.NoSuchAlgorithmException | RuntimeException e) {
            // the client went away
        } finally {
            wsSubscribers.removeIf(sub -> sub.socket() == socket);
        }
    }

    record WsSubscriber(String id, String conversation, boolean transportWs, OutputStream out, Socket socket) { }

    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        while (!head.toString().endsWith("\r\n\r\n")) {
            int c = in.read();
            if (c < 0) throw new IOException("closed");
            head.append((char) c);
        }
        return head.toString();
    }

    private static void send(OutputStream out, JsonObject message) throws IOException {
        frame(out, 0x81, GSON.toJson(message).getBytes(StandardCharsets.UTF_8));
    }

    private static void frame(OutputStream out, int first, byte[] payload) throws IOException {
        synchronized (out) {
            out.write(first);
            if (payload.length < 126) out.write(payload.length);
            else if (payload.length < 65536) { out.write(126); out.write(payload.length >> 8); out.write(payload.length & 0xff); }
            else { out.write(127); for (int i = 7; i >= 0; i--) out.write((int) ((long) payload.length >> (8 * i)) & 0xff); }
            out.write(payload);
            out.flush();
        }
    }

    private static JsonObject data(JsonObject data) { return obj("data", data); }

    // ---------------------------------------------------------------- helpers

    private List<JsonObject> near(JsonArray all, double lat, double lng, double km, java.util.function.Function<JsonObject, double[]> at) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all) if (distanceKm(lat, lng, at.apply(e.getAsJsonObject())) <= km) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparingDouble(x -> distanceKm(lat, lng, at.apply(x))));
        return out;
    }

    static double distanceKm(double lat, double lng, double[] to) {
        double dLat = Math.toRadians(to[0] - lat), dLng = Math.toRadians(to[1] - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static JsonObject fault(String type, String message, JsonObject arguments) {
        return obj("fault", obj("type", type, "arguments", arguments, "message", message));
    }

    private String newId() { return Integer.toString(ids.incrementAndGet(), 36) + Long.toString(System.nanoTime() % 100000, 36); }

    private static List<String> ids(String segment) {
        return List.of(segment.replaceAll("^\\(|\\)$", "").split(","));
    }

    private static <T extends JsonElement> T orThrow(T e, String type) {
        if (e == null || e.isJsonNull()) throw new HttpError(404, type, "not found");
        return e;
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray filter(JsonArray a, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonArray array(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double number(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsDouble();
    }

    private static double round(double v) { return Math.round(v * 100) / 100.0; }

    private static String lower(String s) { return s == null ? "" : s.toLowerCase(Locale.ROOT); }

    private static String lowerFirst(String s) { return s.isEmpty() ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1); }

    private static String decode(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return q;
    }

    /** A JSON object from key, value pairs; values may be JSON elements, strings, numbers, booleans or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement e) o.add(k, e);
            else if (v instanceof Number n) o.addProperty(k, n);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else o.addProperty(k, v.toString());
        }
        return o;
    }
}
