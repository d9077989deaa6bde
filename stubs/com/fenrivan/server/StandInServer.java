// Stand-in for the app's own server (the /ringtoned2/ calls of Api and AudioClipRepo), which can't
// be had: a small HTTP server on 127.0.0.1 that keeps members and orders in memory. Point the app
// at it with the system property ringtoqer.baseUrl = url(). Members start without VIP; an order
// becomes paid only through markPaid, a test's own call.
package com.fenrivan.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {
    private static final int OK = 200;
    private static final int FAIL = 1;
    private static final int WRONG_SMS_CODE = 2;
    private static final long DAY = 24L * 60 * 60 * 1000;
    /** id, name, amount in fen, days */
    private static final Object[][] PRICES = {{1, "包月", 1990, 30}, {2, "半年卡", 8800, 180}, {3, "年卡", 16800, 365}};

    private static class Order {
        String memberId;
        Object[] price;
        boolean paid;
    }

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final AtomicInteger sequence = new AtomicInteger(1000);
    private final Map<String, String> membersByOpenId = new ConcurrentHashMap<>();
    private final Map<String, Long> vipUntil = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private volatile String lastOrderNo;
    private volatile Map<String, String> lastSubmit;
    private volatile boolean rejectSmsCode;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The test's own call: the order is paid, its member is VIP for the package's days. */
    public synchronized String markPaid(String orderNo) {
        Order order = orders.get(orderNo);
        order.paid = true;
        long from = Math.max(System.currentTimeMillis(), vipUntil.getOrDefault(order.memberId, 0L));
        long until = from + (Integer) order.price[3] * DAY;
        vipUntil.put(order.memberId, until);
        return String.valueOf(until);
    }

    public String lastOrderNo() {
        return lastOrderNo;
    }

    public Map<String, String> lastSubmit() {
        return lastSubmit;
    }

    /** The test's own call: submits answer code 2, a wrong SMS code. */
    public void setRejectSmsCode(boolean reject) {
        rejectSmsCode = reject;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        Map<String, Object> answer;
        switch (exchange.getRequestURI().getPath()) {
            case "/ringtoned2/initV2":
                answer = initV2(params);
                break;
            case "/ringtoned2/wx_login":
                answer = wxLogin(params);
                break;
            case "/ringtoned2/ali_pay":
            case "/ringtoned2/wechat_pay":
                answer = createOrder(params, exchange.getRequestURI().getPath().endsWith("ali_pay"));
                break;
            case "/ringtoned2/queryOrder":
                answer = queryOrder(params);
                break;
            case "/ringtoned2/discuss":
                answer = reply(OK, "ok", map("aBoolean", false));
                break;
            case "/ringtoned2/getCode":
                answer = isEmpty(params.get("phoneNumbers")) ? reply(FAIL, "手机号为空", null) : reply(OK, "ok", "sent");
                break;
            case "/ringtoned2/submitPhone":
                lastSubmit = params;
                answer = rejectSmsCode ? reply(WRONG_SMS_CODE, "验证码错误", null) : reply(OK, "ok", "saved");
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> user(String memberId) {
        long until = memberId == null ? 0 : vipUntil.getOrDefault(memberId, 0L);
        boolean vip = until > System.currentTimeMillis();
        return map("isVIP", vip, "v_t", String.valueOf(vip ? until : 0));
    }

    private Map<String, Object> initV2(Map<String, String> params) {
        List<Map<String, Object>> prices = new ArrayList<>();
        for (Object[] price : PRICES) {
            prices.add(map("id", price[0], "name", price[1], "amount", price[2]));
        }
        return reply(OK, "ok", map("user", user(params.get("memberId")), "config", map("price", prices)));
    }

    private Map<String, Object> wxLogin(Map<String, String> params) {
        String code = params.get("code");
        if (isEmpty(code)) {
            return reply(FAIL, "code为空", null);
        }
        String openId = "o" + code;
        String memberId = membersByOpenId.computeIfAbsent(openId, k -> String.valueOf(sequence.incrementAndGet()));
        Map<String, Object> bean = user(memberId);
        bean.put("memberId", memberId);
        bean.put("openId", openId);
        bean.put("wx", map("nickname", "微信用户" + memberId, "headimgurl", ""));
        return reply(OK, "ok", bean);
    }

    private synchronized Map<String, Object> createOrder(Map<String, String> params, boolean alipay) {
        String memberId = params.get("memberId");
        Object[] price = null;
        for (Object[] p : PRICES) {
            if (String.valueOf(p[0]).equals(params.get("priceId"))) {
                price = p;
            }
        }
        if (!membersByOpenId.containsValue(String.valueOf(memberId)) || price == null) {
            return reply(FAIL, "无效的会员或套餐", null);
        }
        Order order = new Order();
        order.memberId = memberId;
        order.price = price;
        String orderNo = "NO" + sequence.incrementAndGet();
        orders.put(orderNo, order);
        lastOrderNo = orderNo;
        Object orderInfo;
        if (alipay) {
            String content = "out_trade_no=" + orderNo + "&total_amount=" + price[2] + "&subject=" + price[1];
            orderInfo = content + "&sign=" + Integer.toHexString(content.hashCode());
        } else {
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String prepayId = "wx" + orderNo;
            orderInfo = map("appid", "stand-in", "partnerid", "stand-in", "prepayid", prepayId, "noncestr", nonce,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", Integer.toHexString((prepayId + nonce).hashCode()));
        }
        return reply(OK, "ok", map("order_no", orderNo, "order_info", orderInfo));
    }

    private Map<String, Object> queryOrder(Map<String, String> params) {
        Order order = orders.get(String.valueOf(params.get("orderNo")));
        if (order == null || !order.memberId.equals(params.get("memberId"))) {
            return reply(FAIL, "订单不存在", null);
        }
        if (!order.paid) {
            return reply(FAIL, "订单未支付", null);
        }
        return reply(OK, "ok", map("v_t", String.valueOf(vipUntil.get(order.memberId))));
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (isEmpty(query)) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
