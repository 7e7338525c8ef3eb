package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.api.ServerOverride;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in server answered over plain HTTP, as the app's clients call it. */
public class StandInServerTest {

    private static final String SHOP = "/s/Hebe/dw/shop/v19_10/";
    private final HttpClient http = HttpClient.newHttpClient();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0);
    }

    @After
    public void stop() {
        System.clearProperty("app.serverUrl");
        server.stop();
    }

    private HttpResponse<String> call(String method, String path, String body, String... headers) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("X-Forwarded-Host", "www.shop.example")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (headers.length > 0) b.headers(headers);
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static JsonObject json(HttpResponse<String> r) {
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    private String signIn(String password) throws Exception {
        String basic = Base64.getEncoder().encodeToString(("anna@example.com:" + password).getBytes(StandardCharsets.UTF_8));
        HttpResponse<String> r = call("POST", SHOP + "customers/auth", "{\"type\":\"credentials\"}", "Authorization", "Basic " + basic);
        return r.statusCode() == 200 ? r.headers().firstValue("Authorization").orElseThrow() : null;
    }

    @Test
    public void signInChecksThePassword() throws Exception {
        assertEquals(null, signIn("wrong"));
        String token = signIn("Secret123!");
        assertEquals("Anna", json(call("GET", SHOP + "customers/c-anna", null, "Authorization", token)).get("first_name").getAsString());
        assertEquals(401, call("GET", SHOP + "customers/c-anna", null).statusCode());
    }

    @Test
    public void basketTotalsCouponAndOrder() throws Exception {
        String token = signIn("Secret123!");
        String basket = json(call("POST", SHOP + "baskets", null, "Authorization", token)).get("basket_id").getAsString();
        String items = SHOP + "baskets/" + basket + "/items";
        // p-mask has no stock: the whole request is refused and nothing is added.
        assertEquals(400, call("POST", items, "[{\"product_id\":\"p-serum\",\"quantity\":2},{\"product_id\":\"p-mask\",\"quantity\":1}]", "Authorization", token).statusCode());
        JsonObject b = json(call("POST", items, "[{\"product_id\":\"p-serum\",\"quantity\":2},{\"product_id\":\"p-cream\",\"quantity\":1}]", "Authorization", token));
        assertEquals(88.98, b.get("order_total").getAsDouble(), 0.001);
        // MINUS20 needs 100 in products: kept but not applied; WELCOME10 takes 10 %.
        b = json(call("POST", SHOP + "baskets/" + basket + "/coupons", "{\"code\":\"MINUS20\"}", "Authorization", token));
        assertEquals("no_applicable_promotion", b.getAsJsonArray("coupon_items").get(0).getAsJsonObject().get("status_code").getAsString());
        b = json(call("POST", SHOP + "baskets/" + basket + "/coupons", "{\"code\":\"WELCOME10\"}", "Authorization", token));
        assertEquals(80.08, b.get("order_total").getAsDouble(), 0.001);
        assertEquals(400, call("POST", SHOP + "baskets/" + basket + "/coupons", "{\"code\":\"NOPE\"}", "Authorization", token).statusCode());
        b = json(call("PUT", SHOP + "baskets/" + basket + "/shipments/me/shipping_method", "{\"id\":\"courier\"}", "Authorization", token));
        assertEquals(93.07, b.get("order_total").getAsDouble(), 0.001);

        JsonObject order = json(call("POST", SHOP + "orders", "{\"basket_id\":\"" + basket + "\"}", "Authorization", token));
        assertEquals(93.07, order.get("order_total").getAsDouble(), 0.001);
        assertEquals(404, call("GET", SHOP + "baskets/" + basket, null, "Authorization", token).statusCode());
        JsonElement serum = json(call("GET", SHOP + "products/(p-serum)", null)).getAsJsonArray("data").get(0);
        assertEquals(10.0, serum.getAsJsonObject().getAsJsonObject("inventory").get("ats").getAsDouble(), 0.001);
        assertEquals(1, json(call("GET", SHOP + "customers/me/orders", null, "Authorization", token)).getAsJsonArray("data").size());
    }

    @Test
    public void searchFiltersAndSortsTheCatalogue() throws Exception {
        JsonObject r = json(call("GET", SHOP + "product_search?refine_1=cgid%3Dface&sort=price-high-to-low&start=0&count=10", null));
        assertEquals(3, r.get("total").getAsInt());
        assertEquals("p-cream", r.getAsJsonArray("hits").get(0).getAsJsonObject().get("product_id").getAsString());
        r = json(call("GET", SHOP + "product_search?q=verda&refine_1=cgid%3Dhair&start=0&count=10", null));
        assertEquals(1, r.get("total").getAsInt());
    }

    @Test
    public void chatMessageIsPushedToTheSubscriber() throws Exception {
        String subscription = "{\"operationName\":\"NewMessage\",\"query\":\"subscription NewMessage($conversationId: String!) { x }\",\"variables\":{\"conversationId\":\"c1\"}}";
        CompletableFuture<HttpResponse<InputStream>> stream = http.sendAsync(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/_/chat.example/graphql"))
                .POST(HttpRequest.BodyPublishers.ofString(subscription)).build(), HttpResponse.BodyHandlers.ofInputStream());
        InputStream in = stream.get(5, TimeUnit.SECONDS).body();
        String send = "{\"operationName\":\"SendText\",\"query\":\"mutation SendText { x }\",\"variables\":{\"conversationId\":\"c1\",\"text\":\"Hello\"}}";
        assertEquals(200, call("POST", "/_/chat.example/graphql", send).statusCode());
        byte[] buf = new byte[4096];
        StringBuilder got = new StringBuilder();
        while (!got.toString().contains("Hello")) got.append(new String(buf, 0, in.read(buf), StandardCharsets.UTF_8));
        assertTrue(got.toString().contains("\"newMessage\""));
        String history = "{\"operationName\":\"Messages\",\"query\":\"query Messages { x }\",\"variables\":{\"conversationId\":\"c1\",\"offset\":0,\"entriesPerPage\":10}}";
        assertEquals(1, json(call("POST", "/graphql", history)).getAsJsonObject("data").getAsJsonObject("messages").getAsJsonArray("edges").size());
    }

    @Test
    public void theSettingSendsARealHostsCallToTheStandIn() throws Exception {
        System.setProperty("app.serverUrl", server.baseUrl());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ServerOverride.INSTANCE.getInterceptor()).build();
        Request request = new Request.Builder().url("https://api-pl-points.easypack24.net/v1/points?relative_point=52.2297,21.0122&max_distance=2000").build();
        try (Response response = client.newCall(request).execute()) {
            JsonObject r = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(2, r.get("count").getAsInt());
            assertEquals("WAW01M", r.getAsJsonArray("items").get(0).getAsJsonObject().get("name").getAsString());
        }
    }
}
