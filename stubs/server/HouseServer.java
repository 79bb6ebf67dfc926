/*
 * Serves the app's paths from one synchronized handler, which reads a JSON or multipart body into
 * params and sends its JSON answers with HTTP status 200, errors included. Paths containing page/
 * get a bare HTML page; info, login, reset and apply need no token, and every other path needs one
 * issued by login. Staff paths change the in-memory store, moving an order from 0 through 1 and 3
 * to 6 or 8, or to -1 when cancelled. A failed check throws IllegalStateException, which handle
 * turns into a reply with error 1. Call start first, as replies build links from base.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the company's server: answers the app's paths over HTTP on this machine, with the
 * staff accounts and orders of a data file (data.json beside it unless a path is given) held in
 * memory. Login issues the token that every staff path asks for.
 * Run: java -cp ... server.HouseServer [port] [data file]
 */
public class HouseServer {
    private static final int PAGE_SIZE = 10;
    private static final Map<String, String> LABELS = Map.of("-1", "已取消", "0", "待接单", "1", "已接单",
            "3", "服务中", "4", "待确认", "5", "待付款", "6", "待补差价", "8", "已完成");
    private final JsonObject store;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, List<String>> uploads = new HashMap<>();
    private HttpServer http;
    private String base;

    public HouseServer(InputStream data) {
        store = JsonParser.parseReader(new InputStreamReader(data, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        InputStream data = args.length > 1 ? new FileInputStream(args[1]) : HouseServer.class.getResourceAsStream("data.json");
        int port = new HouseServer(data).start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("house server on http://127.0.0.1:" + port + "/");
    }

    /** Starts on the loopback; port 0 takes a free one. Returns the port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The files uploaded for an order with startwork and finished. */
    public synchronized List<String> uploads(String orderId) {
        return uploads.getOrDefault(orderId, new ArrayList<>());
    }

    /** The staff account of a phone number, as the server holds it now. */
    public synchronized JsonObject staff(String mobile) {
        return find("staff", "mobile", mobile);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject params = new JsonObject();
        List<byte[]> files = new ArrayList<>();
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
        } else if (body.length > 0) {
            params = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        if (path.contains("page/")) {
            String title = path.substring(path.lastIndexOf('/') + 1);
            send(exchange, "text/html", "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>");
            return;
        }
        String reply;
        try {
            reply = answer(path, params, exchange.getRequestHeaders().getFirst("token"), files).toString();
        } catch (IllegalStateException e) {
            reply = error(e.getMessage()).toString();
        }
        send(exchange, "application/json; charset=utf-8", reply);
    }

    private void send(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, JsonObject params, String token, List<byte[]> files) {
        switch (path) {
            case "client/app/info": {
                JsonObject urls = new JsonObject();
                for (String page : new String[]{"privacy_protocol", "privacy_policy", "protocol_staff"}) {
                    urls.addProperty(page, base + "page/" + page);
                }
                JsonObject data = new JsonObject();
                data.add("staff_house_url", urls);
                return ok("", data);
            }
            case "staff/house/passport/login": {
                JsonObject staff = find("staff", "mobile", text(params, "mobile"));
                if (staff == null || !text(staff, "passwd").equals(text(params, "passwd"))) {
                    return error("手机号或密码错误");
                }
                String newToken = UUID.randomUUID().toString();
                tokens.put(newToken, staff);
                JsonObject data = new JsonObject();
                data.addProperty("token", newToken);
                return ok("登录成功", data);
            }
            case "staff/house/passport/forget": {
                JsonObject staff = find("staff", "mobile", text(params, "mobile"));
                check(staff != null, "该手机号未注册");
                staff.addProperty("passwd", text(params, "passwd"));
                return ok("密码已重置", null);
            }
            case "staff/house/passport/apply":
                check(!text(params, "name").isEmpty(), "请填写姓名");
                store.getAsJsonArray("applications").add(params);
                return ok("申请已提交，请等待审核", null);
            default:
                JsonObject staff = tokens.get(token);
                check(staff != null, "请先登录");
                return staffAnswer(path, params, staff, files);
        }
    }

    private JsonObject staffAnswer(String path, JsonObject params, JsonObject staff, List<byte[]> files) {
        String mobile = text(staff, "mobile");
        if (path.startsWith("staff/house/account/")) {
            switch (path.substring("staff/house/account/".length())) {
                case "index": {
                    JsonObject data = staff.deepCopy();
                    data.remove("passwd");
                    int done = 0;
                    for (JsonElement order : store.getAsJsonArray("orders")) {
                        done += mobile.equals(text(order.getAsJsonObject(), "staff"))
                                && "8".equals(text(order.getAsJsonObject(), "order_status")) ? 1 : 0;
                    }
                    data.addProperty("orders", String.valueOf(done));
                    return ok("", data);
                }
                case "set_status": {
                    staff.addProperty("status", params.get("status").getAsBoolean() ? "1" : "0");
                    JsonObject reply = ok("设置成功", null);
                    reply.addProperty("status", text(staff, "status"));
                    return reply;
                }
                case "withdraw":
                    check(!text(staff, "bank_number").isEmpty(), "请先添加银行卡");
                    check(number(text(params, "money")) > 0, "请输入正确的金额");
                    staff.getAsJsonArray("withdrawals").add(text(params, "money"));
                    return ok("提现申请已提交", null);
                case "set_intro":
                    staff.addProperty("intro", text(params, "intro"));
                    return ok("保存成功", null);
            }
        }
        if ("staff/house/order/index".equals(path)) {
            return orderList(params, mobile);
        }
        JsonObject order = find("orders", "order_id", text(params, "order_id"));
        check(order != null, "订单不存在");
        boolean mine = mobile.equals(text(order, "staff"));
        String status = text(order, "order_status");
        switch (path) {
            case "staff/house/order/detail":
                check(mine || "0".equals(status), "订单不存在");
                JsonObject data = order.deepCopy();
                data.addProperty("order_status_label", LABELS.get(status));
                return ok("", data);
            case "staff/house/order/qiang":
                check("0".equals(status) && (text(order, "staff").isEmpty() || mine), "该订单已被接走");
                order.addProperty("staff", mobile);
                return move(order, "1", "接单成功");
            case "staff/house/order/cancel":
                check(mine && ("0".equals(status) || "1".equals(status)), "当前状态不能取消");
                return move(order, "-1", "取消成功");
            case "staff/house/order/startwork":
                check(mine && "1".equals(status), "当前状态不能开始服务");
                keep(order, "start_photos", files);
                return move(order, "3", "开始服务");
            case "staff/house/order/finished":
                check(mine && "3".equals(status), "当前状态不能完成服务");
                keep(order, "finish_photos", files);
                return move(order, number(text(order, "service_cj")) > 0 && !order.has("spread_paid") ? "6" : "8", "服务完成");
            case "staff/house/order/set_spread": {
                check(mine && List.of("3", "4", "5", "6").contains(status), "当前状态不能设置差价");
                check(number(text(params, "spread")) > 0, "请输入正确的金额");
                order.addProperty("service_cj", text(params, "spread"));
                order.addProperty("spread_link", base + "pay/" + text(order, "order_id"));
                JsonObject spread = new JsonObject();
                spread.addProperty("service_cj", text(params, "spread"));
                return ok("设置成功", spread);
            }
            case "staff/house/order/scan_pay":
                check(mine && number(text(order, "service_cj")) > 0 && !text(params, "auth_code").isEmpty(), "当前订单无需收款");
                order.addProperty("spread_paid", text(params, "auth_code"));
                return "6".equals(status) ? move(order, "8", "收款成功") : ok("收款成功", null);
            case "staff/house/order/comment":
                check(mine && order.has("comment"), "暂无评价");
                return ok("", order.getAsJsonObject("comment"));
        }
        throw new IllegalStateException("未知接口");
    }

    /** Status 0: new orders open to take; otherwise (4) this staff member's orders of every other status. */
    private JsonObject orderList(JsonObject params, String mobile) {
        boolean open = "0".equals(text(params, "status"));
        String so = text(params, "so");
        long from = (long) number(text(params, "bg_time"));
        long to = params.has("end_time") ? (long) number(text(params, "end_time")) : Long.MAX_VALUE;
        JsonArray matched = new JsonArray();
        for (JsonElement element : store.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            String staff = text(order, "staff");
            String status = text(order, "order_status");
            boolean listed = open ? "0".equals(status) && (staff.isEmpty() || staff.equals(mobile))
                    : staff.equals(mobile) && !"0".equals(status);
            long paid = (long) number(text(order, "pay_time"));
            if (listed && (so.isEmpty() || order.toString().contains(so)) && paid >= from && paid < to
                    && (text(params, "pay_time").isEmpty() || day(paid).equals(text(params, "pay_time")))) {
                JsonObject item = order.deepCopy();
                item.addProperty("order_status_label", LABELS.get(status));
                item.addProperty("comment_status", order.has("comment") ? "1" : "0");
                matched.add(item);
            }
        }
        int page = Math.max(1, (int) number(text(params, "page")));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matched.size(), page * PAGE_SIZE); i++) {
            items.add(matched.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return ok("", data);
    }

    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(seconds * 1000);
    }

    private JsonObject move(JsonObject order, String status, String message) {
        order.addProperty("order_status", status);
        return ok(message, null);
    }

    private void keep(JsonObject order, String key, List<byte[]> files) {
        JsonArray names = new JsonArray();
        for (byte[] file : files) {
            String name = text(order, "order_id") + "-" + key + "-" + names.size() + ".jpg";
            names.add(name);
            uploads.computeIfAbsent(text(order, "order_id"), id -> new ArrayList<>()).add(name + ":" + file.length);
        }
        order.add(key, names);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement element : store.getAsJsonArray(list)) {
            if (value.equals(text(element.getAsJsonObject(), key))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static void check(boolean allowed, String message) {
        if (!allowed) {
            throw new IllegalStateException(message);
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject ok(String message, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", "0");
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject error(String message) {
        JsonObject reply = ok(message, null);
        reply.addProperty("error", "1");
        return reply;
    }

    /** Form fields go into params; each file part's bytes into files. */
    private static void parseMultipart(byte[] body, String boundary, JsonObject params, List<byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            int name = headers.indexOf("name=\"") + 6;
            if (headers.contains("filename=")) {
                files.add(content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.addProperty(headers.substring(name, headers.indexOf('"', name)),
                        new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
