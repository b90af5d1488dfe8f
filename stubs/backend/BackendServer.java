// Stand-in for the restaurant's HTTP back end (stubs/ README "Stand-ins"), written from the app's calls.
package backend;

import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.utils.EasyAES;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.stripe.stripeterminal.external.models.PaymentIntent;
import com.stripe.stripeterminal.external.models.PaymentService;
import com.stripe.stripeterminal.external.models.SimulatedCard;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the restaurant's HTTP back end (the server behind network/ApiEndPoints). A small
 * JDK HttpServer on 127.0.0.1 with a free port, holding one restaurant (stubs/backend/sample.json)
 * in memory. start() points ApiEndPoints at it; stop() ends it.
 *
 * Wire form, as network/NetworkInterceptor reads it: a 200 body is the JSON answer encrypted as
 * utils/EasyAES decrypts it (AES/CBC/PKCS5Padding, Base64) and, when longer than 29 characters,
 * spread with filler in the six places the interceptor cuts out; a 400 body is plain
 * {"message": ...}; a request_for=admin call with a missing, unknown or expired admin token gets 403,
 * any other call without a valid staff-user token 401 (both {"message": ...}).
 *
 * Tokens: logins answer with headers x-token and x-refresh-token. Requests send them back as the
 * same two headers. An access token lives tokenTtlMillis; a request with an expired x-token and its
 * matching x-refresh-token is served and answered with a new pair (the old pair dies).
 *
 * Card payments go through the reader stand-in's card-payment service (PaymentService): connection
 * tokens, payment intents (created here, captured here once the reader has processed them) and MOTO
 * charges on a SimulatedCard; each charge is kept as a card transaction for the merchant screens.
 * payPaymentLink(id) plays the customer paying a sent payment link and gives the push data.
 * placeOnlineOrder(order) plays a customer placing an online order and gives the push data.
 *
 * Use in a test: server = new BackendServer(); server.start(); ... server.stop(); what the app sent is
 * in server.data (e.g. data.getAsJsonArray("orders")); issueTokens/expireTokens open and end sessions.
 *
 * Endpoints no first-commit line names (for the login screens):
 * - ApiEndPoints.admin_login: POST ?request_for=admin, form email, password. 200: the Admin (id,
 *   first_name, last_name, login_email, contact_emails, contact_numbers, disabled, reseller,
 *   businesses [Business...], selected_business null) with admin tokens. 400 on a wrong login.
 * - ApiEndPoints.devices: POST ?request_for=admin, form business_id, name, device_id, device_type,
 *   device_token (optional). 200: the Device (id, name, device_id, device_type, business_id,
 *   created_at, disabled, status); the same device_id registers once. GET ?request_for=admin
 *   &business_id=: the business's devices (List of Device).
 * - ApiEndPoints.user_login: POST form username, password (a staff user of the pull). 200: the
 *   User (id, username, name, email, mobile, user_type_id, user_group_id, disabled, permissions)
 *   with user tokens. 400 on a wrong login. users + id + user_logout (GET) ends that user's tokens.
 */
public class BackendServer {

    public long tokenTtlMillis = 60 * 60 * 1000;
    /** The restaurant: the sample file's collections plus what the app has sent since. */
    public final JsonObject data;

    private final Path sample;
    private final HttpServer server;
    private final List<Object[]> routes = new ArrayList<>();
    private final Map<String, String[]> tokens = new HashMap<>(); // x-token -> kind, subject, refresh, expiry
    private final Map<String, byte[]> attachments = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    interface Handler {
        JsonElement handle(Call c) throws Exception;
    }

    static class Call {
        String path;
        Matcher m;
        Map<String, String> query = new HashMap<>(), form = new HashMap<>();
        JsonElement json;
        String[] token;

        String q(String k) {
            return query.get(k);
        }

        String f(String k) {
            return form.get(k);
        }

        String g(int i) {
            return m.group(i);
        }
    }

    static class ApiException extends RuntimeException {
        final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public BackendServer() throws IOException {
        this(Paths.get("stubs/backend/sample.json"));
    }

    public BackendServer(Path sample) throws IOException {
        this.sample = sample;
        data = readSample();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        defineRoutes();
    }

    public void start() {
        server.start();
        ApiEndPoints.setBaseUrl(baseUrl());
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Ends every session at once, as if all tokens had run out. */
    public void expireTokens() {
        tokens.clear();
    }

    /** Opens a session without a login screen: kind "admin" or "user" and the account id; returns {x-token, x-refresh-token}. */
    public String[] issueTokens(String kind, String subjectId) {
        String token = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        tokens.put(token, new String[]{kind, subjectId, refresh, "" + (System.currentTimeMillis() + tokenTtlMillis)});
        return new String[]{token, refresh};
    }

    private JsonObject readSample() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(sample), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void route(String method, String regex, String auth, Handler handler) {
        routes.add(new Object[]{method, Pattern.compile(regex), auth, handler});
    }

    // ---------------------------------------------------------------- routes

    private void defineRoutes() {
        route("POST", "admin/login", "none", c -> {
            JsonObject admin = first(arr("admins"), a -> s(a, "login_email").equalsIgnoreCase("" + c.f("email"))
                    && s(a, "password").equals(c.f("password")) && !a.get("disabled").getAsBoolean());
            if (admin == null) throw new ApiException(400, "Invalid email or password");
            JsonObject out = admin.deepCopy();
            out.remove("password");
            JsonArray businesses = new JsonArray();
            for (JsonElement id : out.remove("business_ids").getAsJsonArray())
                if (id.getAsString().equals(s(business(), "id"))) businesses.add(business());
            out.add("businesses", businesses);
            c.token = new String[]{"admin", s(admin, "id")};
            return out;
        });
        route("POST", "users/login", "none", c -> {
            JsonObject user = first(arr("users"), u -> s(u, "username").equalsIgnoreCase("" + c.f("username"))
                    && s(u, "password").equals(c.f("password")) && !u.get("disabled").getAsBoolean());
            if (user == null) throw new ApiException(400, "Invalid username or password");
            c.token = new String[]{"user", s(user, "id")};
            return user;
        });
        route("GET", "users/(\\w+)/logout", "user", c -> {
            tokens.values().removeIf(t -> t[0].equals("user") && t[1].equals(c.g(1)));
            return message("Logged out successfully");
        });
        route("POST", "users/(\\w+)", "user", c -> {
            JsonObject user = byId(arr("users"), c.g(1), "User not found"), body = body(c);
            body.remove("id");
            body.remove("string_permission");
            merge(user, body);
            if (user.get("disabled").getAsBoolean()) tokens.values().removeIf(t -> t[0].equals("user") && t[1].equals(c.g(1)));
            return user;
        });
        route("POST", "devices", "admin", c -> {
            checkBusiness(c.f("business_id"));
            JsonObject device = first(arr("devices"), d -> s(d, "device_id").equals(c.f("device_id")));
            if (device == null) {
                device = add(arr("devices"), new JsonObject());
                device.addProperty("device_id", c.f("device_id"));
                device.addProperty("business_id", c.f("business_id"));
                device.addProperty("created_at", now());
                device.addProperty("disabled", false);
                device.addProperty("status", "active");
            }
            for (String k : new String[]{"name", "device_type", "device_token"})
                if (c.f(k) != null) device.addProperty(k, c.f(k));
            return device;
        });
        route("GET", "devices", "admin", c -> filter(arr("devices"), d -> s(d, "business_id").equals(c.q("business_id"))));
        route("POST", "database-pull", "admin", c -> {
            checkBusiness(c.q("business_id"));
            JsonObject pull = new JsonObject();
            for (String k : new String[]{"business", "categories", "products", "addons", "order_statuses", "payment_methods",
                    "prep_locations", "deposit_types", "print_blocks", "customers", "reservations", "users", "site_settings",
                    "table_statuses", "discounts", "vouchers", "floors"})
                pull.add(k, data.get(k));
            return pull;
        });
        route("GET", "restaurants/(\\w+)", "user", c -> restaurant(c.g(1)));
        route("POST", "restaurants/(\\w+)", "user", c -> {
            JsonObject restaurant = restaurant(c.g(1));
            for (Map.Entry<String, String> e : c.form.entrySet()) {
                if (e.getKey().equals("action") || e.getKey().equals("user_id")) continue;
                JsonElement old = restaurant.get(e.getKey());
                String v = e.getValue();
                if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isBoolean())
                    restaurant.addProperty(e.getKey(), v.equals("1") || v.equalsIgnoreCase("true"));
                else if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber())
                    restaurant.addProperty(e.getKey(), Double.parseDouble(v));
                else restaurant.addProperty(e.getKey(), v);
            }
            return restaurant;
        });
        route("POST", "cashdraw-logs", "user", c -> {
            JsonObject log = add(arr("cashdraw_logs"), body(c));
            log.addProperty("created_at", now());
            JsonObject user = first(arr("users"), u -> s(u, "id").equals(s(log, "user_id")));
            JsonObject device = first(arr("devices"), d -> s(d, "id").equals(s(log, "device_id")));
            log.addProperty("user_name", user == null ? null : s(user, "name"));
            log.addProperty("device_name", device == null ? null : s(device, "name"));
            return log;
        });
        route("GET", "orders/(latest)?", "user", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr("orders")) {
                JsonObject o = e.getAsJsonObject();
                if ((!"1".equals(c.q("archived")) && o.has("is_archived") && o.get("is_archived").getAsBoolean())
                        || !inRange(day(s(o, "created_at")), c.q("from_date"), c.q("to_date"))
                        || (c.q("from_updated_at") != null && phpDate(s(o, "updated_at")).compareTo(c.q("from_updated_at")) < 0))
                    continue;
                out.add(order(o));
            }
            return out;
        });
        route("POST", "orders/(\\w+)?/?", "user", c -> {
            JsonObject sent = c.json.getAsJsonObject().deepCopy();
            JsonObject body = body(c);
            JsonObject order = c.g(1) != null ? byId(arr("orders"), c.g(1), "Order not found")
                    : first(arr("orders"), o -> !s(body, "unique_id").isEmpty() && s(o, "unique_id").equals(s(body, "unique_id")));
            JsonElement splits = body.remove("order_splits"), payments = body.remove("order_payments");
            body.remove("id");
            if (order == null) {
                order = add(arr("orders"), new JsonObject());
                order.addProperty("created_at", s(body, "created_at").isEmpty() ? now() : s(body, "created_at"));
                body.remove("created_at");
            }
            merge(order, body);
            if (!order.has("order_items") || !order.get("order_items").isJsonArray()) order.add("order_items", new JsonArray());
            JsonObject customer = customer(order.get("customer"), s(order, "customer_id"));
            order.remove("customer");
            if (customer != null) {
                order.addProperty("customer_id", s(customer, "id"));
                order.addProperty("customer_name", s(customer, "name"));
            }
            for (JsonElement e : order.getAsJsonArray("order_items")) {
                JsonObject item = e.getAsJsonObject();
                identify(item, "order_item", s(order, "id"));
                for (String k : new String[]{"order_item_addons", "order_item_ingredients"})
                    if (item.has(k) && item.get(k).isJsonArray())
                        for (JsonElement sub : item.getAsJsonArray(k)) {
                            identify(sub.getAsJsonObject(), k, s(order, "id"));
                            sub.getAsJsonObject().addProperty("order_item_id", s(item, "id"));
                        }
            }
            keep(splits, "order_splits", s(order, "id"));
            keep(payments, "order_payments", s(order, "id"));
            order.addProperty("updated_at", now());
            return localKeys(order(order).deepCopy(), sent);
        });
        route("POST", "order-splits/split-bulk", "user", c -> bulk(c.f("splits"), "order_splits",
                (old, split) -> old.get("group_name") != null && s(old, "group_name").equalsIgnoreCase(s(split, "group_name"))));
        route("POST", "order-payments/payment-bulk", "user", c -> bulk(c.f("payments"), "order_payments", (old, payment) -> false));
        route("POST", "tables/(\\w+)", "user", c -> {
            for (JsonElement floor : arr("floors")) {
                JsonObject table = first(floor.getAsJsonObject().getAsJsonArray("tables"), t -> s(t, "id").equals(c.g(1)));
                if (table == null) continue;
                JsonObject body = body(c);
                body.remove("id");
                merge(table, body);
                table.add("table_status", first(arr("table_statuses"), st -> s(st, "id").equals(s(table, "table_status_id"))));
                return table;
            }
            throw new ApiException(400, "Table not found");
        });
        route("POST", "vouchers/(\\w+)?", "user", c -> {
            JsonObject body = body(c);
            JsonObject voucher = c.g(1) != null ? byId(arr("vouchers"), c.g(1), "Voucher not found") : add(arr("vouchers"), new JsonObject());
            body.remove("id");
            merge(voucher, body);
            JsonObject customer = customer(voucher.get("customer"), s(voucher, "customer_id"));
            if (customer != null) voucher.addProperty("customer_id", s(customer, "id"));
            voucher.add("customer", customer);
            voucher.addProperty("updated_at", now());
            return voucher;
        });
        route("POST", "calllogs/(\\w+)", "user", c -> {
            JsonObject log = first(arr("calllogs"), l -> s(l, "id").equals(c.g(1)));
            JsonObject body = body(c);
            body.remove("id");
            if (log == null) log = add(arr("calllogs"), new JsonObject());
            merge(log, body);
            if (!log.has("created_at")) log.addProperty("created_at", now());
            return log;
        });
        route("GET", "customers", "user", c -> arr("customers"));
        route("GET", "postcodes/(.+)", "user", c -> {
            String code = c.g(1).replace(" ", "").toUpperCase(Locale.ROOT);
            JsonObject postcode = first(arr("postcodes"), p -> s(p, "postcode").equals(code));
            if (postcode == null) throw new ApiException(400, "Postcode not found");
            return postcode;
        });
        route("GET", "reports/(category|product)", "user", c -> {
            Map<String, double[]> sums = new LinkedHashMap<>();
            boolean byProduct = c.g(1).equals("product");
            for (JsonObject o : orders(c))
                for (JsonElement e : o.getAsJsonArray("order_items")) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject product = first(arr("products"), p -> s(p, "id").equals(s(item, "product_id")));
                    String name = byProduct ? s(item, "product_name") : product == null ? s(item, "category_name") : s(product.getAsJsonObject("category"), "name");
                    double[] sum = sums.computeIfAbsent(name, k -> new double[2]);
                    sum[0] += byProduct ? item.get("quantity").getAsInt() : 1;
                    sum[1] += item.get("total").getAsDouble();
                }
            JsonArray out = new JsonArray();
            sums.forEach((name, sum) -> {
                JsonObject row = new JsonObject();
                row.addProperty(byProduct ? "product_name" : "category_name", name);
                row.addProperty("count", "" + (int) sum[0]);
                row.addProperty("total", String.format(Locale.ROOT, "%.2f", sum[1]));
                out.add(row);
            });
            return out;
        });
        route("GET", "reports/full", "user", c -> {
            JsonObject r = new JsonObject();
            if ("1".equals(c.q("online"))) {
                JsonArray online = filter(arr("online_orders"), o -> inRange(s(o, "created").substring(0, 10), c.q("from_date"), c.q("to_date")));
                double total = 0;
                for (JsonElement o : online) total += o.getAsJsonObject().get("order_grand_total").getAsDouble();
                double commission = data.getAsJsonObject("restaurant").has("restaurant_commission")
                        ? data.getAsJsonObject("restaurant").get("restaurant_commission").getAsDouble() : 0;
                r.addProperty("online_order_count", "" + online.size());
                r.addProperty("online_reservation_count", "" + filter(arr("online_reservations"),
                        o -> inRange(s(o, "booking_date"), c.q("from_date"), c.q("to_date"))).size());
                r.addProperty("online_order_total_business", money(total));
                r.addProperty("online_order_calculated_commission", money(total * commission / 100));
                r.add("online_order_type", group(online, "order_type", "order_type", "order_grand_total"));
                r.add("online_order_payment", group(online, "payment_method", "payment_method", "order_grand_total"));
                return r;
            }
            List<JsonObject> orders = orders(c);
            JsonArray list = new JsonArray(), items = new JsonArray(), payments = new JsonArray();
            double[] sums = new double[8];
            java.util.Set<String> tables = new java.util.HashSet<>();
            for (JsonObject o : orders) {
                list.add(o);
                o.getAsJsonArray("order_items").forEach(items::add);
                filter(arr("order_payments"), p -> s(p, "order_id").equals(s(o, "id"))).forEach(payments::add);
                String[] keys = {"discount", "gratuity", "service_charge", "no_guest"};
                for (int i = 0; i < keys.length; i++) sums[i] += s(o, keys[i]).isEmpty() ? 0 : Double.parseDouble(s(o, keys[i]));
                if (!s(o, "table_id").isEmpty()) tables.add(s(o, "table_id"));
            }
            for (JsonElement i : items) {
                sums[4] += i.getAsJsonObject().get("total").getAsDouble();
                sums[5] += i.getAsJsonObject().get("quantity").getAsInt();
            }
            JsonArray vouchers = filter(payments, p -> !s(p, "voucher_id").isEmpty());
            for (JsonElement p : vouchers) sums[6] += p.getAsJsonObject().get("amount").getAsDouble();
            r.addProperty("order_count", "" + orders.size());
            r.addProperty("orders_amount_product", sums[4]);
            r.addProperty("orders_total_product", "" + (long) sums[5]);
            r.addProperty("total_discount", sums[0]);
            r.addProperty("total_gratuity", money(sums[1]));
            r.addProperty("total_service_charge", money(sums[2]));
            r.addProperty("total_no_guest", "" + (long) sums[3]);
            r.addProperty("total_no_table", "" + tables.size());
            r.addProperty("allocated_voucher", vouchers.size());
            r.addProperty("allocated_voucher_value", sums[6]);
            r.add("order_type_wise", group(list, "order_type", "order_type", "total"));
            r.add("order_payment_wise", group(payments, "payment_method_name", "name", "amount"));
            r.add("order_status_wise", group(list, "order_status", "status", "total"));
            return r;
        });

        // chat with online customers: messages keep user_id (the customer) and order_id
        route("GET", "order-help/", "user", c -> {
            if (c.q("user_group") != null) {
                Map<String, JsonObject> threads = new LinkedHashMap<>();
                for (JsonElement e : arr("chat_messages")) {
                    JsonObject m = e.getAsJsonObject();
                    String key = s(m, "user_id") + "/" + s(m, "order_id");
                    JsonObject chat = threads.containsKey(key) ? threads.get(key) : new JsonObject();
                    int unread = chat.has("unread_count") ? chat.get("unread_count").getAsInt() : 0;
                    merge(chat, m.deepCopy());
                    JsonObject customer = first(arr("customers"), cu -> s(cu, "id").equals(s(m, "user_id")));
                    chat.addProperty("id", s(m, "id"));
                    chat.addProperty("customer_id", s(m, "user_id"));
                    chat.addProperty("customer_name", customer == null ? null : s(customer, "name"));
                    chat.addProperty("phone_number", customer == null ? null : s(customer, "mobile"));
                    chat.addProperty("unread_count", unread + (m.get("admin").getAsInt() == 0 && !m.get("read").getAsBoolean() ? 1 : 0));
                    threads.put(key, chat);
                }
                JsonArray out = new JsonArray();
                threads.values().forEach(out::add);
                return out;
            }
            long lastId = c.q("last_id") == null ? 0 : Long.parseLong(c.q("last_id"));
            JsonArray out = filter(arr("chat_messages"), m -> s(m, "user_id").equals(c.q("user_id"))
                    && (c.q("order_id") == null || s(m, "order_id").equals(c.q("order_id"))) && m.get("id").getAsLong() > lastId);
            for (JsonElement m : out) m.getAsJsonObject().addProperty("read", true);
            return out;
        });
        route("POST", "order-help/", "user", c -> {
            JsonObject m = add(arr("chat_messages"), new JsonObject());
            m.addProperty("id", Integer.parseInt(s(m, "id")));
            m.addProperty("message", c.f("message"));
            for (String[] k : new String[][]{{"user_id", "customer_id"}, {"order_id", "order_id"}, {"restaurant_id", "restaurant_id"},
                    {"admin", "admin"}, {"status", "status"}, {"is_attach", "is_attach"}})
                m.addProperty(k[0], c.f(k[1]) == null || c.f(k[1]).isEmpty() ? 0 : Integer.parseInt(c.f(k[1])));
            String attach = c.f("attach");
            if (attach != null) {
                m.addProperty("attach", attach);
                if (attach.endsWith(".mp3")) m.addProperty("is_attach", 2); // the app sends is_attach 1 for both; audio is told by its file
                m.addProperty("image_url", baseUrl() + "order-help/attachments/" + attach);
            }
            m.addProperty("read", true);
            m.addProperty("created", now()); // the chat screens read zulu stamps
            m.addProperty("modified", now());
            return m;
        });
        route("GET", "order-help/attachments/(.+)", "raw", c -> null);
        route("DELETE", "order-help/(\\w+)/delete-user", "user", c -> {
            removeIf(arr("chat_messages"), m -> s(m, "user_id").equals(c.g(1)));
            return message("Chat deleted");
        });
        route("DELETE", "order-help/(\\w+)", "user", c -> {
            JsonObject m = byId(arr("chat_messages"), c.g(1), "Chat not found");
            removeIf(arr("chat_messages"), o -> s(o, "user_id").equals(s(m, "user_id")) && s(o, "order_id").equals(s(m, "order_id")));
            return message("Chat deleted");
        });

        // data management
        route("DELETE", "data/(factory-reset|orders|reservations|cashdraw-logs|calllogs)", "user", c -> {
            String what = c.g(1);
            List<String> names = new ArrayList<>();
            if (what.equals("orders") || what.equals("factory-reset")) names.addAll(List.of("orders", "order_splits", "order_payments"));
            if (!what.equals("orders")) names.add(what.equals("factory-reset") ? "reservations" : what.replace("-", "_"));
            if (what.equals("factory-reset")) {
                names.addAll(List.of("cashdraw_logs", "calllogs"));
                data.add("site_settings", readSample().get("site_settings"));
            }
            for (String name : names) data.add(name, new JsonArray());
            return message("Deleted");
        });

        // online-ordering settings
        for (String[] r : new String[][]{{"online/offers/", "offers", "resid", "offers"},
                {"online/vouchers/", "restaurant_vouchers", "restaurant_id", "restaurant_vouchers"}}) {
            route("GET", r[0], "user", c -> filter(arr(r[1]), o -> s(o, r[2]).equals(c.q("restaurant_id"))
                    && (c.q("status") == null || o.get("status").getAsBoolean() == c.q("status").equals("1"))));
            route("POST", r[0] + "bulk", "user", c -> {
                for (JsonElement e : JsonParser.parseString(c.f(r[3])).getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    JsonObject old = first(arr(r[1]), x -> !s(o, "id").isEmpty() && s(x, "id").equals(s(o, "id")));
                    o.remove("id");
                    merge(old != null ? old : add(arr(r[1]), new JsonObject()), o);
                }
                return message("Saved successfully");
            });
        }

        // card payments on the card-payment service of the reader stand-in (PaymentService)
        route("POST", "stripe/connection-tokens", "user", c -> {
            checkBusiness(c.f("business_id"));
            JsonObject out = new JsonObject();
            out.addProperty("secret", PaymentService.createConnectionToken());
            return out;
        });
        route("POST", "stripe/payment-intents", "user", c -> {
            checkBusiness(c.f("business_id"));
            PaymentIntent intent = PaymentService.createPaymentIntent(Math.round(Double.parseDouble(c.f("amount"))),
                    c.f("currency").toLowerCase(Locale.ROOT));
            JsonObject out = new JsonObject(), json = new JsonObject();
            json.addProperty("id", intent.getId());
            json.addProperty("client_secret", intent.getClientSecret());
            json.addProperty("amount", intent.getAmount());
            json.addProperty("currency", intent.getCurrency());
            json.addProperty("status", "requires_payment_method");
            out.add("payment_intent", json);
            return out;
        });
        route("POST", "stripe/payment-intents/capture", "user", c -> {
            checkBusiness(c.f("business_id"));
            PaymentIntent intent = PaymentService.capture(c.f("payment_intent_id"));
            if (intent == null) throw new ApiException(400, "This payment intent can not be captured");
            return charge(intent.getId(), intent.getAmount(), intent.getCurrency(), intent.getCardBrand(), intent.getLast4(), "terminal");
        });
        route("POST", "stripe/moto-payments", "user", c -> {
            checkBusiness(c.f("business_id"));
            SimulatedCard card = new SimulatedCard(c.f("card_number"));
            if (card.isDeclined()) throw new ApiException(400, "Your card was declined.");
            return charge(null, Math.round(Double.parseDouble(c.f("amount"))), c.f("currency").toLowerCase(Locale.ROOT),
                    card.getBrand(), card.getLast4(), "moto");
        });
        route("POST", "payment-links", "user", c -> {
            checkBusiness(c.f("business_id"));
            JsonObject link = add(arr("payment_links"), new JsonObject());
            for (Map.Entry<String, String> e : c.form.entrySet()) link.addProperty(e.getKey(), e.getValue());
            link.addProperty("amount", Double.parseDouble(c.f("amount")));
            link.addProperty("status", "sent");
            link.addProperty("created", phpNow());
            return link;
        });

        // merchant: the card transactions captured above, online orders paid online
        String merchant = "merchant/businesses/(\\w+)/";
        route("GET", merchant + "transactions", "user", c -> {
            checkBusiness(c.g(1));
            return filter(arr("card_transactions"), t -> !t.get("archived").getAsBoolean());
        });
        route("POST", merchant + "transactions/(\\w+)/refund", "user", c -> {
            checkBusiness(c.g(1));
            JsonObject tx = byId(arr("card_transactions"), c.g(2), "Transaction not found");
            if (!c.f("password").equals(s(business(), "admin_password")) && !c.f("password").equals(s(business(), "supervisor_password")))
                throw new ApiException(400, "Incorrect password");
            long amount = Math.round(Double.parseDouble(c.f("amount")) * 100);
            if (tx.get("refunded").getAsBoolean() || amount <= 0 || amount > tx.get("amount").getAsLong())
                throw new ApiException(400, "The refund amount is not available on this transaction");
            tx.addProperty("refunded", true);
            tx.addProperty("amount_refunded", amount);
            tx.addProperty("net", tx.get("amount").getAsLong() - amount);
            return tx;
        });
        route("GET", merchant + "all-transactions", "user", c -> {
            checkBusiness(c.g(1));
            String filter = c.q("filter") == null ? "" : c.q("filter");
            Predicate<JsonObject> wanted = t -> filter.equals("refunded") ? t.has("refunded") && t.get("refunded").getAsBoolean()
                    : t.has("archived") && t.get("archived").getAsBoolean() == filter.equals("archived");
            JsonObject out = new JsonObject();
            out.add("card_transactions", filter(arr("card_transactions"), t -> wanted.test(t)
                    && inRange(s(t, "transaction_date_time").substring(0, 10), c.q("from_date"), c.q("to_date"))));
            out.add("paypal_transactions", filter(arr("paypal_transactions"), wanted));
            JsonArray orders = new JsonArray();
            for (JsonElement e : arr("online_orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.has("archived")) o.addProperty("archived", false);
                if (s(o, "payment_method").equalsIgnoreCase("cod") || s(o, "payment_method").equalsIgnoreCase("cash") || !wanted.test(o)
                        || !inRange(s(o, "created").substring(0, 10), c.q("from_date"), c.q("to_date"))) continue;
                JsonObject t = new JsonObject();
                for (String[] k : new String[][]{{"id", "id"}, {"order_id", "order_number"}, {"restaurant_id", "restaurant_id"},
                        {"payment_method", "payment_method"}, {"order_status", "status"}, {"order_type", "order_type"},
                        {"sub_total", "order_sub_total"}, {"grand_total", "order_grand_total"}, {"delivery_charge", "delivery_charge"},
                        {"order_date", "created"}})
                    t.add(k[0], o.get(k[1]));
                t.addProperty("order_date", phpDate(s(o, "created")));
                t.addProperty("business_id", c.g(1));
                orders.add(t);
            }
            out.add("order_transactions", orders);
            return out;
        });
        route("POST", merchant + "all-transactions/(archive|unarchive)", "user", c -> {
            checkBusiness(c.g(1));
            boolean archive = c.g(2).equals("archive");
            String[][] lists = {{"stripe_ids", "card_transactions"}, {"paypal_ids", "paypal_transactions"}, {"order_ids", "online_orders"}};
            for (String[] l : lists)
                for (JsonElement id : JsonParser.parseString(c.f(l[0])).getAsJsonArray())
                    byId(arr(l[1]), id.getAsString(), "Transaction not found").addProperty("archived", archive);
            return message(archive ? "Transactions archived" : "Transactions unarchived");
        });
        route("GET", "merchant/statements", "user", c -> {
            Map<String, Double> months = new LinkedHashMap<>();
            for (JsonElement e : arr("card_transactions")) {
                JsonObject t = e.getAsJsonObject();
                if (inRange(s(t, "transaction_date_time").substring(0, 10), c.q("from_date"), c.q("to_date")))
                    months.merge(s(t, "transaction_date_time").substring(0, 7), t.get("net").getAsDouble() / 100, Double::sum);
            }
            JsonArray out = new JsonArray();
            months.forEach((month, total) -> {
                Calendar cal = Calendar.getInstance();
                cal.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5)) - 1, 1);
                JsonObject st = new JsonObject();
                st.addProperty("id", month);
                st.addProperty("transaction_type", "card");
                st.addProperty("from_date", month + "-01");
                st.addProperty("to_date", month + "-" + cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                st.addProperty("net_total", total);
                out.add(st);
            });
            return out;
        });

        // online orders: pending -> accepted -> completed (any other status)
        route("GET", "online/orders/(home|history)", "user", c -> {
            JsonObject out = new JsonObject();
            String[] groups = {"pending_orders", "accepted_orders", "completed_orders"};
            for (String g : groups) {
                out.add(g, new JsonArray());
                out.add("dinein_" + g, new JsonArray());
            }
            String today = phpNow().substring(0, 10);
            for (JsonElement e : arr("online_orders")) {
                JsonObject o = e.getAsJsonObject();
                String status = s(o, "status").toLowerCase(Locale.ROOT), day = s(o, "created").substring(0, 10);
                int group = status.equals("pending") ? 0 : status.matches("accepted|preparing|ready") ? 1 : 2;
                boolean wanted = c.g(1).equals("home") ? group < 2 || day.equals(today)
                        : group == 2 && inRange(day, c.q("start_date"), c.q("end_date"));
                if (s(o, "restaurant_id").equals(c.q("restaurant_id")) && wanted)
                    out.getAsJsonArray((dineIn(o) ? "dinein_" : "") + groups[group]).add(o);
            }
            out.addProperty("start_date", c.q("start_date"));
            out.addProperty("end_date", c.q("end_date"));
            return out;
        });
        route("GET", "online/orders/(\\w+)/time-slots", "user", c -> {
            onlineOrder(c.g(1), null);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MINUTE, 15 - cal.get(Calendar.MINUTE) % 15);
            JsonArray out = new JsonArray();
            for (int i = 0; i < 8; i++, cal.add(Calendar.MINUTE, 15))
                out.add(new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(cal.getTime()));
            return out;
        });
        route("GET", "online/(orders|dinein-orders)/(\\w+)", "user", c -> onlineOrder(c.g(2), c.g(1).startsWith("dinein")));
        route("POST", "online/(orders|dinein-orders)/(\\w+)/status", "user", c -> {
            JsonObject o = onlineOrder(c.g(2), c.g(1).startsWith("dinein"));
            o.addProperty("status", c.f("status"));
            if (c.f("preparation") != null) o.addProperty("preparation", c.f("preparation"));
            JsonObject out = message("Order status updated");
            out.addProperty("status", c.f("status"));
            return out;
        });
        route("POST", "online/orders/(\\w+)/send-rtc", "user", c -> {
            onlineOrder(c.g(1), null).addProperty("rtc_sent", true);
            return message("Order sent to the restaurant terminal");
        });
        route("GET", "online/recent-orders", "user", c -> {
            JsonArray out = new JsonArray();
            String search = c.q("search") == null ? "" : c.q("search").toLowerCase(Locale.ROOT);
            for (JsonElement e : arr("online_orders")) {
                JsonObject o = e.getAsJsonObject(), h = new JsonObject();
                String[][] keys = {{"id", "id"}, {"order_id", "id"}, {"order_number", "order_number"}, {"customer_id", "customer_id"},
                        {"customer_name", "customer_name"}, {"phone_number", "customer_phone"}, {"payment_method", "payment_method"},
                        {"card_number", "card_number"}, {"order_grand_total", "order_grand_total"}};
                for (String[] k : keys) if (o.has(k[1])) h.add(k[0], o.get(k[1]));
                if (s(o, "restaurant_id").equals(c.q("restaurant_id")) && (s(o, "customer_name") + " " + s(o, "customer_phone") + " "
                        + s(o, "order_number")).toLowerCase(Locale.ROOT).contains(search)) out.add(h);
            }
            return out;
        });
        route("GET", "online/reservations/", "user", c -> filter(arr("online_reservations"), r -> s(r, "restaurant_id").equals(c.q("restaurant_id"))
                && inRange(s(r, "booking_date"), c.q("start_date"), c.q("end_date"))));
        route("POST", "online/reservations/(\\w+)", "user", c -> {
            JsonObject r = byId(arr("online_reservations"), c.g(1), "Reservation not found");
            r.addProperty("status", c.f("status"));
            r.addProperty("updated", phpNow());
            return r;
        });
    }

    /**
     * The customer pays a sent payment link with a card: the link is paid, the charge recorded, and
     * the push data the payment service would send the app (amount, status, transaction_id, email,
     * phone, order_id) returned.
     */
    public JsonObject payPaymentLink(String id) {
        JsonObject link = byId(arr("payment_links"), id, "No such payment link");
        link.addProperty("status", "paid");
        JsonObject charge = charge(null, Math.round(link.get("amount").getAsDouble() * 100), "gbp", "visa", "4242", "link");
        JsonObject push = new JsonObject();
        push.addProperty("amount", s(link, "amount"));
        push.addProperty("status", "Success");
        push.addProperty("transaction_id", s(charge, "id"));
        for (String k : new String[]{"email", "phone", "order_id"}) if (link.has(k)) push.add(k, link.get(k));
        return push;
    }

    /**
     * A customer places an online order: it is kept as pending, and the push data the back end sends
     * the restaurant's devices is returned (title, message, timestamp, order_id, order_type,
     * payment_status, order_status, and counts: the pending orders and bookings now).
     */
    public JsonObject placeOnlineOrder(JsonObject order) {
        order.addProperty("status", "Pending");
        arr("online_orders").add(order);
        JsonObject push = new JsonObject(), counts = new JsonObject();
        push.addProperty("title", "New order");
        push.addProperty("message", "Order " + s(order, "order_number") + " from " + s(order, "customer_name"));
        push.addProperty("timestamp", phpNow());
        push.addProperty("order_status", "Pending");
        for (String k : new String[]{"order_type", "payment_status"}) push.add(k, order.get(k));
        push.add("order_id", order.get("id"));
        counts.addProperty("pending_orders", filter(arr("online_orders"), o -> s(o, "status").equalsIgnoreCase("pending")).size());
        counts.addProperty("pending_bookings", filter(arr("online_reservations"), r -> s(r, "status").equalsIgnoreCase("pending")).size());
        push.add("counts", counts);
        return push;
    }

    /** Records a card charge as a card transaction; answers as a succeeded payment intent with its charge. */
    private JsonObject charge(String intentId, long amount, String currency, String brand, String last4, String mode) {
        JsonObject tx = add(arr("card_transactions"), new JsonObject());
        String n = s(tx, "id");
        tx.addProperty("id", "txn_" + n);
        tx.addProperty("object", "balance_transaction");
        tx.addProperty("amount", amount);
        tx.addProperty("net", amount);
        tx.addProperty("fee", 0);
        tx.addProperty("currency", currency);
        tx.addProperty("payment_intent_id", intentId == null ? "pi_" + n : intentId);
        tx.add("txn_id", tx.get("payment_intent_id"));
        tx.addProperty("type", "charge");
        tx.addProperty("reporting_category", "charge");
        tx.addProperty("status", "available");
        tx.addProperty("mode", mode);
        tx.addProperty("card_brand", brand);
        tx.addProperty("card_number", last4);
        tx.addProperty("refunded", false);
        tx.addProperty("archived", false);
        tx.addProperty("created_at", now());
        tx.addProperty("created", "" + System.currentTimeMillis() / 1000);
        tx.addProperty("transaction_date_time", phpNow());
        JsonObject card = new JsonObject(), details = new JsonObject(), charge = new JsonObject(), charges = new JsonObject(), out = new JsonObject();
        card.addProperty("brand", brand);
        card.addProperty("last4", last4);
        details.add(mode.equals("terminal") ? "card_present" : "card", card);
        charge.addProperty("id", "ch_" + n);
        charge.addProperty("amount", amount);
        charge.add("payment_method_details", details);
        charges.add("data", new JsonArray());
        charges.getAsJsonArray("data").add(charge);
        out.add("id", tx.get("payment_intent_id"));
        out.addProperty("amount", amount);
        out.addProperty("currency", currency);
        out.addProperty("status", "succeeded");
        out.add("charges", charges);
        return out;
    }

    // ---------------------------------------------------------------- serving

    private void serve(HttpExchange ex) throws IOException {
        Call c = new Call();
        int code = 200;
        JsonElement answer;
        byte[] raw = null;
        Map<String, String> outHeaders = new HashMap<>();
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath().substring(1);
            parseForm(ex.getRequestURI().getRawQuery(), c.query);
            Object[] route = null;
            for (Object[] r : routes) {
                Matcher m = ((Pattern) r[1]).matcher(path);
                if (r[0].equals(method) && m.matches()) {
                    route = r;
                    c.m = m;
                    break;
                }
            }
            if (route == null) throw new ApiException(404, "No such endpoint: " + method + " /" + path);
            if (route[2].equals("raw")) {
                raw = attachments.get(c.g(1));
                if (raw == null) throw new ApiException(404, "No such file");
            }
            authorize(ex, c, (String) route[2], outHeaders);
            readBody(ex, c);
            answer = ((Handler) route[3]).handle(c);
            if (c.token != null) {
                String[] pair = issueTokens(c.token[0], c.token[1]);
                outHeaders.put("x-token", pair[0]);
                outHeaders.put("x-refresh-token", pair[1]);
            }
        } catch (ApiException e) {
            code = e.code;
            answer = message(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            code = 400;
            answer = message("" + e);
        }
        outHeaders.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.getResponseHeaders().add("Content-Type", raw != null ? "application/octet-stream" : "application/json");
        byte[] bytes = raw != null && code == 200 ? raw
                : (code == 200 ? wire(answer.toString()) : answer.toString()).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Checks the session the call needs; a valid x-token past its time with its refresh token gets a new pair. */
    private void authorize(HttpExchange ex, Call c, String auth, Map<String, String> outHeaders) {
        if (auth.equals("none") || auth.equals("raw")) return;
        String kind = auth.equals("admin") || "admin".equalsIgnoreCase(c.q("request_for")) ? "admin" : "user";
        String token = ex.getRequestHeaders().getFirst("x-token"), refresh = ex.getRequestHeaders().getFirst("x-refresh-token");
        String[] t = token == null ? null : tokens.get(token);
        if (t != null && t[0].equals(kind) && Long.parseLong(t[3]) < System.currentTimeMillis()) {
            tokens.remove(token);
            if (!t[2].equals(refresh)) t = null;
            else {
                String[] pair = issueTokens(t[0], t[1]);
                outHeaders.put("x-token", pair[0]);
                outHeaders.put("x-refresh-token", pair[1]);
            }
        }
        if (t == null || !t[0].equals(kind))
            throw new ApiException(kind.equals("admin") ? 403 : 401, kind.equals("admin") ? "Session expired" : "Unauthenticated");
    }

    private void readBody(HttpExchange ex, Call c) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = "" + ex.getRequestHeaders().getFirst("Content-Type");
        if (type.startsWith("application/json")) c.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        else if (type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), c.form);
        else if (type.startsWith("multipart/form-data")) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : text.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split), content = part.substring(split + 4, part.length() - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                if (file.find()) {
                    String stored = UUID.randomUUID() + "-" + file.group(1);
                    attachments.put(stored, content.getBytes(StandardCharsets.ISO_8859_1));
                    c.form.put(name.group(1), stored);
                } else c.form.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /**
     * Encrypts as utils/EasyAES decrypts, then, for texts over 29 characters, puts filler where
     * NetworkInterceptor cuts: 15 before, 7 after 8 characters, 8 after 6 more, 6 after 8 more,
     * 7 after 6 more, and 15 before the last 3.
     */
    private String wire(String json) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(EasyAES.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(EasyAES.IV.getBytes(StandardCharsets.UTF_8)));
            String text = Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
            if (text.length() <= 29) return text;
            int n = text.length();
            return filler(15) + text.substring(0, 8) + filler(7) + text.substring(8, 14) + filler(8) + text.substring(14, 22)
                    + filler(6) + text.substring(22, 28) + filler(7) + text.substring(28, n - 3) + filler(15) + text.substring(n - 3);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private String filler(int length) {
        StringBuilder sb = new StringBuilder();
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < length; i++) sb.append(letters.charAt(random.nextInt(letters.length())));
        return sb.toString();
    }

    // ---------------------------------------------------------------- store helpers

    private JsonArray arr(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    private JsonObject business() {
        return data.getAsJsonObject("business");
    }

    private void checkBusiness(String id) {
        if (!s(business(), "id").equals(id)) throw new ApiException(400, "Business not found");
    }

    private JsonObject restaurant(String id) {
        if (!s(data.getAsJsonObject("restaurant"), "id").equals(id)) throw new ApiException(400, "Restaurant not found");
        return data.getAsJsonObject("restaurant");
    }

    private JsonObject onlineOrder(String id, Boolean dineIn) {
        JsonObject o = byId(arr("online_orders"), id, "Order not found");
        if (dineIn != null && dineIn != dineIn(o)) throw new ApiException(400, "Order not found");
        return o;
    }

    private static boolean dineIn(JsonObject o) {
        return s(o, "order_type").isEmpty();
    }

    /** The stored orders of a report: created in from_date..to_date, archived or not as asked, of user_id when given. */
    private List<JsonObject> orders(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr("orders")) {
            JsonObject o = e.getAsJsonObject();
            boolean archived = o.has("is_archived") && o.get("is_archived").getAsBoolean();
            if (inRange(day(s(o, "created_at")), c.q("from_date"), c.q("to_date")) && archived == "1".equals(c.q("archived"))
                    && (c.q("user_id") == null || s(o, "updater_id").equals(c.q("user_id"))))
                out.add(o);
        }
        return out;
    }

    /** Rows grouped by one field: {as: value, count, total of the sum field}. */
    private static JsonArray group(JsonArray rows, String field, String as, String sum) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            JsonObject g = groups.computeIfAbsent(s(row, field), k -> {
                JsonObject n = new JsonObject();
                n.addProperty(as, k);
                n.addProperty("count", 0);
                n.addProperty("total", 0.0);
                return n;
            });
            g.addProperty("count", g.get("count").getAsInt() + 1);
            g.addProperty("total", g.get("total").getAsDouble() + (row.has(sum) ? row.get(sum).getAsDouble() : 0));
        }
        JsonArray out = new JsonArray();
        groups.values().forEach(out::add);
        return out;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** The stored order as the app reads it: with its customer, splits and payments. */
    private JsonObject order(JsonObject stored) {
        JsonObject o = stored.deepCopy();
        o.add("customer", first(arr("customers"), cu -> s(cu, "id").equals(s(stored, "customer_id"))));
        o.add("order_splits", filter(arr("order_splits"), x -> s(x, "order_id").equals(s(stored, "id"))));
        o.add("order_payments", filter(arr("order_payments"), x -> s(x, "order_id").equals(s(stored, "id"))));
        return o;
    }

    /** Stores a customer sent inside an order or voucher (new or updated) or finds the one named by id. */
    private JsonObject customer(JsonElement sent, String id) {
        if (sent != null && sent.isJsonObject()) {
            JsonObject body = clean(sent.getAsJsonObject().deepCopy());
            JsonObject customer = first(arr("customers"), cu -> !s(body, "id").isEmpty() && s(cu, "id").equals(s(body, "id")));
            body.remove("id");
            return merge(customer != null ? customer : add(arr("customers"), new JsonObject()), body);
        }
        return first(arr("customers"), cu -> s(cu, "id").equals(id));
    }

    /** Replaces, per order, the stored rows of a bulk upload; a row keeps its id or that of the old row it matches. */
    private JsonArray bulk(String json, String name, java.util.function.BiPredicate<JsonObject, JsonObject> same) {
        JsonArray sent = JsonParser.parseString(json).getAsJsonArray(), out = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject row = clean(e.getAsJsonObject());
            JsonObject old = first(arr(name), o -> s(o, "order_id").equals(s(row, "order_id"))
                    && (s(o, "id").equals(s(row, "id")) || same.test(o, row)));
            if (old != null) row.addProperty("id", s(old, "id"));
            out.add(row);
        }
        for (JsonElement e : out) {
            String orderId = s(e.getAsJsonObject(), "order_id");
            removeIf(arr(name), o -> s(o, "order_id").equals(orderId));
        }
        for (JsonElement e : out) if (!s(e.getAsJsonObject(), "id").isEmpty()) arr(name).add(e);
        for (JsonElement e : out) if (s(e.getAsJsonObject(), "id").isEmpty()) add(arr(name), e.getAsJsonObject());
        return out;
    }

    /** Stores the rows sent inside an order in place of the order's old ones; a row keeps its id, a new one gets the next. */
    private void keep(JsonElement sent, String name, String orderId) {
        if (sent == null || !sent.isJsonArray()) return;
        removeIf(arr(name), o -> s(o, "order_id").equals(orderId));
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject row = clean(e.getAsJsonObject());
            row.addProperty("order_id", orderId);
            if (s(row, "id").isEmpty()) add(arr(name), row);
            else arr(name).add(row);
        }
    }

    /** The answer with the app's local keys ("_") put back where it sent them, rows matched by position. */
    private static JsonElement localKeys(JsonElement answer, JsonElement sent) {
        if (answer.isJsonArray() && sent.isJsonArray() && answer.getAsJsonArray().size() == sent.getAsJsonArray().size())
            for (int i = 0; i < sent.getAsJsonArray().size(); i++) localKeys(answer.getAsJsonArray().get(i), sent.getAsJsonArray().get(i));
        if (answer.isJsonObject() && sent.isJsonObject())
            for (Map.Entry<String, JsonElement> e : sent.getAsJsonObject().entrySet()) {
                if (e.getKey().startsWith("_")) answer.getAsJsonObject().add(e.getKey(), e.getValue());
                else if (answer.getAsJsonObject().has(e.getKey())) localKeys(answer.getAsJsonObject().get(e.getKey()), e.getValue());
            }
        return answer;
    }

    /** Gives a nested row an id and its order id. */
    private void identify(JsonObject row, String counter, String orderId) {
        clean(row);
        if (s(row, "id").isEmpty()) {
            int next = data.has(counter + "_seq") ? data.get(counter + "_seq").getAsInt() + 1 : 1;
            data.addProperty(counter + "_seq", next);
            row.addProperty("id", "" + next);
        }
        row.addProperty("order_id", orderId);
    }

    /** Adds a row with the next free id. */
    private static JsonObject add(JsonArray list, JsonObject row) {
        long max = 0;
        for (JsonElement e : list) {
            String id = s(e.getAsJsonObject(), "id").replaceAll("\\D", "");
            if (!id.isEmpty()) max = Math.max(max, Long.parseLong(id));
        }
        row.addProperty("id", "" + (max + 1));
        list.add(row);
        return row;
    }

    private static JsonObject body(Call c) {
        return clean(c.json.getAsJsonObject());
    }

    /** Drops the app's local fields (leading "_"), which the server does not keep. */
    private static JsonObject clean(JsonObject o) {
        o.keySet().removeIf(k -> k.startsWith("_"));
        return o;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
        return into;
    }

    private static JsonObject byId(JsonArray list, String id, String notFound) {
        JsonObject o = first(list, x -> s(x, "id").equals(id));
        if (o == null) throw new ApiException(400, notFound);
        return o;
    }

    private static JsonObject first(JsonArray list, Predicate<JsonObject> p) {
        for (JsonElement e : list) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray filter(JsonArray list, Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) if (p.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private static void removeIf(JsonArray list, Predicate<JsonObject> p) {
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) if (p.test(it.next().getAsJsonObject())) it.remove();
    }

    /** A field as text ("" when absent or null). */
    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static JsonObject message(String message) {
        JsonObject o = new JsonObject();
        o.add("message", new JsonPrimitive(message));
        return o;
    }

    private static boolean inRange(String day, String from, String to) {
        return (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0);
    }

    private static String format(String pattern, Date date) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        if (pattern.endsWith("'Z'")) f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    private static String now() {
        return format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
    }

    private static String phpNow() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /** A stored stamp (zulu, with an offset as dine-in orders keep it, or plain) as local "yyyy-MM-dd HH:mm:ss". */
    private static String phpDate(String stamp) {
        try {
            SimpleDateFormat zulu = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
            zulu.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format("yyyy-MM-dd HH:mm:ss", zulu.parse(stamp));
        } catch (Exception e) {
            try {
                return format("yyyy-MM-dd HH:mm:ss", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ROOT).parse(stamp));
            } catch (Exception notOffset) {
                return stamp;
            }
        }
    }

    private static String day(String stamp) {
        String s = phpDate(stamp);
        return s.length() >= 10 ? s.substring(0, 10) : s;
    }
}
