// Stands in for the shop's backend server (the contract is shared/api.md), so that the app can
// be run and tested without the real one. It serves the seed data of shop-data.json (the classpath
// resource "/shop-data.json", else the file stubs/server/shop-data.json) on 127.0.0.1 only; users
// who sign up and orders live in memory from then on. Every answer is computed from the data and
// from what was posted before: one JSON object whose values are strings, "status" "1" or "0".
package shopserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;
import java.util.function.Function;

public final class ShopServer {

    /** Page size of the paged product lists. */
    public static final int PAGE = 4;

    private static final Gson GSON = new Gson();
    private static final String SHOP = "/ws/Demoshop/electronicshop/";
    private static final String[] ROW = {"product_id", "product_name", "price", "mrp", "image1", "seller_email"};
    private static final String[] DETAIL = {"product_id", "product_name", "price", "mrp", "product_description",
            "image1", "image2", "image3", "seller_email", "size1", "size2", "size3", "size4", "size5", "size6",
            "size7", "size8", "color1", "color2", "color3", "color4", "color5",
            "variant_type4", "variant_value4", "variant_type5", "variant_value5"};
    private static final String[] USER = {"user_id", "name", "email", "phone"};
    private static final String[] CONTACT = {"store", "name", "email", "phone", "address"};
    private static final String[] LINE = {"pid", "pn", "qt", "pr", "img", "psize", "pcolor"};

    /** An order as stored. Immutable: a change of state replaces it. */
    public static final class Order {
        public final String invoiceId, userId, date, state, total;
        public final List<Map<String, String>> lines;

        Order(String invoiceId, String userId, String date, String state, String total,
              List<Map<String, String>> lines) {
            this.invoiceId = invoiceId;
            this.userId = userId;
            this.date = date;
            this.state = state;
            this.total = total;
            this.lines = lines;
        }

        Order withState(String newState) {
            return new Order(invoiceId, userId, date, newState, total, lines);
        }
    }

    private final JsonObject contact;
    private final JsonArray categories;
    private final List<JsonObject> products = new ArrayList<>(); // ascending numeric product_id
    private final List<JsonObject> users = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();        // oldest first
    private final List<String> notified = new ArrayList<>();     // invoice ids the seller was told of
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();
    private final Map<String, String> brokenReplies = new HashMap<>(); // path -> body sent once instead
    private final HttpServer http;
    private int nextInvoiceId = 1001;

    /** Loads the seed data and serves it on 127.0.0.1:port (0 = a free port). */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(loadData(), port);
        } catch (IOException e) {
            throw new UncheckedIOException("shop-server stand-in cannot start on port " + port, e);
        }
    }

    /** Serves on the port args[0] until killed. */
    public static void main(String[] args) {
        if (args.length != 1) {
            System.err.println("usage: java shopserver.ShopServer <port>");
            System.exit(2);
        }
        System.out.println("shop-server stand-in serving " + start(Integer.parseInt(args[0])).url());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The orders of that user, newest first (for tests). */
    public synchronized List<Order> ordersOf(String userId) {
        List<Order> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).userId.equals(userId)) mine.add(orders.get(i));
        }
        return Collections.unmodifiableList(mine);
    }

    /** The invoice ids the seller was notified of, in the order of the notifications (for tests). */
    public synchronized List<String> notifiedInvoices() {
        return Collections.unmodifiableList(new ArrayList<>(notified));
    }

    /** For tests: the next request to that path gets this body (a broken reply) instead of its answer. */
    public synchronized void breakNext(String path, String body) {
        brokenReplies.put(path, body);
    }

    /** The user_id of the user with that email, or null when there is none (for tests). */
    public synchronized String userIdOf(String email) {
        JsonObject user = userByEmail(email);
        return user == null ? null : str(user, "user_id");
    }

    private ShopServer(JsonObject data, int port) throws IOException {
        contact = data.getAsJsonObject("contact");
        categories = data.getAsJsonArray("categories");
        for (JsonElement e : data.getAsJsonArray("users")) users.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("products")) products.add(e.getAsJsonObject());
        products.sort(Comparator.comparingInt(ShopServer::idOf));

        routes.put("/ws/login.php", this::login);
        routes.put("/ws/signup.php", this::signup);
        routes.put("/ws/category1.php", form -> answer("data", categories));
        routes.put("/ws/lovelyproduct.php", form -> byPath(form, null));
        routes.put("/ws/lovelyproduct1.php", form -> byPath(form, field(form, "id")));
        routes.put(SHOP + "load_product_category.php", form -> byChild(form, null));
        routes.put(SHOP + "load_product_category_loadmore.php", form -> byChild(form, field(form, "id")));
        routes.put("/ws/bukpic/first_page.php", form -> featured());
        routes.put("/ws/bukpic/new_arr.php", form -> newArrivals());
        routes.put("/ws/productdetail.php", this::detail);
        routes.put("/ws/order.php", this::order);
        routes.put("/ws/cod.php", this::cod);
        routes.put("/firebase/order_notification.php", form -> notifySeller());
        routes.put("/ws/oh.php", this::history);
        routes.put("/ws/ohd.php", this::historyDetail);
        routes.put("/ws/contactus.php", form -> answer("user", arrayOf(pick(contact, CONTACT))));

        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json");
        if (in == null) in = new FileInputStream("stubs/server/shop-data.json");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, JsonObject.class);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Function<Map<String, String>, JsonObject> route = routes.get(exchange.getRequestURI().getPath());
        int code = route == null ? 404 : 200;
        JsonObject answer = status("0");
        String broken;
        synchronized (this) {
            broken = brokenReplies.remove(exchange.getRequestURI().getPath());
        }
        try {
            if (route != null && broken == null) answer = route.apply(parseForm(exchange.getRequestBody()));
        } catch (RuntimeException e) {
            code = 500;
        }
        byte[] body = (broken != null ? broken : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The fields of an application/x-www-form-urlencoded body. */
    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    // ---- users

    private synchronized JsonObject login(Map<String, String> form) {
        JsonObject user = userByEmail(field(form, "email_id"));
        if (user == null || !str(user, "password").equals(field(form, "password"))) return status("0");
        return answer("user", arrayOf(pick(user, USER)));
    }

    private synchronized JsonObject signup(Map<String, String> form) {
        String email = field(form, "email_id").trim();
        String password = field(form, "password");
        if (email.isEmpty() || password.isEmpty()) return refusal("Please enter an email address and a password");
        if (userByEmail(email) != null) return refusal("This email address is already registered");
        int lastId = 0;
        for (JsonObject u : users) lastId = Math.max(lastId, Integer.parseInt(str(u, "user_id")));
        JsonObject user = new JsonObject();
        user.addProperty("user_id", String.valueOf(lastId + 1));
        user.addProperty("name", field(form, "name"));
        user.addProperty("email", email);
        user.addProperty("phone", field(form, "phone"));
        user.addProperty("password", password);
        users.add(user);
        return answer("user", arrayOf(pick(user, USER)));
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject u : users) {
            if (str(u, "email").equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    private static JsonObject refusal(String message) {
        JsonObject answer = status("0");
        answer.addProperty("user", message);
        return answer;
    }

    // ---- catalogue

    private JsonObject byPath(Map<String, String> form, String afterId) {
        boolean all = field(form, "category").equals("0");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject p : products) {
            if (all || (fits(p, "pcat", field(form, "cat1")) && fits(p, "pcat11", field(form, "cat2"))
                    && fits(p, "pacat2", field(form, "cat3")))) matches.add(p);
        }
        return page(matches, afterId);
    }

    private static boolean fits(JsonObject product, String key, String wanted) {
        return wanted.isEmpty() || wanted.equals(str(product, key));
    }

    private JsonObject byChild(Map<String, String> form, String afterId) {
        String child = field(form, "category").trim();
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject p : products) {
            if (!child.isEmpty() && child.equalsIgnoreCase(str(p, "pacat2"))) matches.add(p);
        }
        return page(matches, afterId);
    }

    /** The first PAGE matches (afterId null) or the next PAGE after that product_id; total = all matches. */
    private static JsonObject page(List<JsonObject> matches, String afterId) {
        List<JsonObject> rows = new ArrayList<>();
        int after = 0;
        if (afterId != null) {
            try {
                after = Integer.parseInt(afterId.trim());
            } catch (NumberFormatException e) {
                return productList(rows, matches.size());
            }
        }
        for (JsonObject p : matches) {
            if (idOf(p) > after && rows.size() < PAGE) rows.add(p);
        }
        return productList(rows, matches.size());
    }

    private JsonObject featured() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : products) {
            if (p.has("featured") && p.get("featured").getAsBoolean()) rows.add(p);
        }
        return productList(rows, rows.size());
    }

    private JsonObject newArrivals() {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = products.size() - 1; i >= 0 && rows.size() < PAGE; i--) rows.add(products.get(i));
        return productList(rows, rows.size());
    }

    private static JsonObject productList(List<JsonObject> rows, int total) {
        JsonObject answer = status(rows.isEmpty() ? "0" : "1");
        answer.addProperty("total", String.valueOf(total));
        if (rows.isEmpty()) return answer;
        JsonArray array = new JsonArray();
        for (JsonObject p : rows) array.add(pick(p, ROW));
        answer.add("product", array);
        return answer;
    }

    private JsonObject detail(Map<String, String> form) {
        String id = field(form, "id").trim();
        for (JsonObject p : products) {
            if (str(p, "product_id").equals(id)) return answer("detail", arrayOf(pick(p, DETAIL)));
        }
        return status("0");
    }

    // ---- orders

    private synchronized JsonObject order(Map<String, String> form) {
        String userId = field(form, "user_id").trim();
        List<Map<String, String>> lines = objects(field(form, "order_info"), LINE);
        if (userId.isEmpty() || lines == null || lines.isEmpty()) return status("0");
        Order order = new Order(String.valueOf(nextInvoiceId++), userId, LocalDate.now().toString(), "pending",
                field(form, "total"), lines);
        orders.add(order);
        JsonObject answer = status("1");
        answer.addProperty("oid", order.invoiceId);
        return answer;
    }

    private synchronized JsonObject cod(Map<String, String> form) {
        String userId = field(form, "user_id").trim();
        String mode = field(form, "cod").trim();
        int newest = -1;
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).userId.equals(userId) && orders.get(i).state.equals("pending")) newest = i;
        }
        JsonObject answer = status("0");
        answer.addProperty("oid", "0");
        if (newest < 0 || !(mode.equals("0") || mode.equals("1"))) return answer;
        Order order = orders.get(newest);
        orders.set(newest, order.withState(mode.equals("1") ? "confirmed" : "awaiting payment"));
        answer = status("1");
        answer.addProperty("oid", mode.equals("1") ? "0" : order.invoiceId);
        return answer;
    }

    private synchronized JsonObject notifySeller() {
        if (orders.isEmpty()) return status("0");
        notified.add(orders.get(orders.size() - 1).invoiceId);
        return status("1");
    }

    private synchronized JsonObject history(Map<String, String> form) {
        JsonArray rows = new JsonArray();
        for (Order order : ordersOf(field(form, "uid").trim())) {
            JsonObject row = new JsonObject();
            row.addProperty("invoice_id", order.invoiceId);
            row.addProperty("date", order.date);
            row.addProperty("total", order.total);
            row.addProperty("status", order.state);
            rows.add(row);
        }
        return rows.size() == 0 ? status("0") : answer("invoice", rows);
    }

    private synchronized JsonObject historyDetail(Map<String, String> form) {
        for (Order order : orders) {
            if (!order.invoiceId.equals(field(form, "oid").trim())) continue;
            JsonArray rows = new JsonArray();
            for (Map<String, String> line : order.lines) rows.add(GSON.toJsonTree(line));
            return answer("product", rows);
        }
        return status("0");
    }

    /** The objects of a JSON array text, each reduced to the given keys ("" when absent); null if not such an array. */
    private static List<Map<String, String>> objects(String text, String[] keys) {
        JsonElement parsed;
        try {
            parsed = GSON.fromJson(text, JsonElement.class);
        } catch (JsonParseException e) {
            return null;
        }
        if (parsed == null || !parsed.isJsonArray()) return null;
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement e : parsed.getAsJsonArray()) {
            if (!e.isJsonObject()) return null;
            Map<String, String> values = new LinkedHashMap<>();
            for (String key : keys) values.put(key, str(e.getAsJsonObject(), key));
            list.add(Collections.unmodifiableMap(values));
        }
        return Collections.unmodifiableList(list);
    }

    // ---- helpers

    private static String field(Map<String, String> form, String name) {
        String value = form.get(name);
        return value == null ? "" : value;
    }

    /** The value of key as text; "" when absent or null. */
    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull()) return "";
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static int idOf(JsonObject product) {
        return Integer.parseInt(str(product, "product_id"));
    }

    private static JsonObject pick(JsonObject source, String[] keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) picked.addProperty(key, str(source, key));
        return picked;
    }

    private static JsonArray arrayOf(JsonObject object) {
        JsonArray array = new JsonArray();
        array.add(object);
        return array;
    }

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static JsonObject answer(String key, JsonElement value) {
        JsonObject answer = status("1");
        answer.add(key, value);
        return answer;
    }
}
