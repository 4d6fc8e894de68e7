/*
 * Stand-in for the company's server: a small HTTP server on 127.0.0.1 that answers the app's
 * TransType calls and paths from an in-memory store (Store) seeded by stubs/data/*.json.
 *
 * Run it (after `mvn compile`), from the project root:
 *   java -cp target/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar standin.server.StandInServer [port]
 * Without a port it takes the one of the app's setting, the string resource `url` in
 * src/main/res/values/strings.xml. Tests start it in their JVM with StandInServer.start(port).
 *
 * Requests: POST / with the headers TransType, TrasnTimeSpan and TransKey = md5(TransType +
 * TrasnTimeSpan) (lowercase hex) and a JSON body (the request bean, keys = bean field names);
 * a wrong TransKey is refused. Other paths are dispatched by path (e.g. the order form POST).
 * Every answer is the envelope {"nResul":1|0,"sMessage":...,"Data":...}; unknown TransType or
 * path -> nResul 0.
 * GET /file/<name>: an uploaded file kept in the store, else a generated placeholder PNG
 * (head images, banners; UrlConfig.PHOTO_URI = url + "file/"). GET /app/<name>.apk: some bytes.
 * GET /page/<code>: the page of a service code (CommonUtils.getUrls; "0931" self service), and
 * /page/fenqi, the 分期购 page (the string resource fenqi_gou).
 *
 * TransType list (request keys -> answer Data).
 * -- account / main / settings (AccountHandlers, data account.json), 2001-2019
 * 1017 user info       {MerchantNo} -> Data = UserData {Merchant{MerchantNo, Name, PhoneNumber, ID,
 *                      IDCardNo, HeadImage, CheckState, LevelValue, RecommendNo, IsSupport, Permissions,
 *                      ReserveNumber, IsShowForJson (JSON text: IsShowMpos, IsShowFeedCard, IsShowQuickPay,
 *                      IsShowQRPay, IsShowMember), Alipay}, BankInfo{CardNo}, Bank_stlno{BANK}};
 *                      unknown merchant -> nResul 0 "商户不存在"
 * 2001 log-in          {Mobile, Password} -> Data = UserData as 1017; unknown phone -> 0 "该手机号未注册";
 *                      wrong password -> 0 "密码错误"
 * 2002 update check    {VersionNumber (installed version name), UrlVersion} -> top level also has
 *                      IsShowUpdate, IsShowReceipt, IsShowYangka, IsShowOverseas, IsShowMember (strings);
 *                      newer version -> nResul 2, sMessage "发现新版本", Data {VersionNumber, ID, Type,
 *                      UpdateType ("1" forced / "2" optional), UpdateUrl (absolute, on this server),
 *                      UpdateContent, AgentID}; otherwise nResul 1, sMessage "已是最新版本", Data {}
 * 2003 newest notice   {Type, AgentID, MerchantNo} -> Data {SMSPushID, MessContent, NotifyTime}
 *                      of the newest notice for that AgentID; none -> nResul 0 "暂无公告"
 * 2004 manager log-in  {Mobile, AgentID} -> Data {MerchantNo, Name, PhoneNumber, AgentID, Token};
 *                      merchant without IsSupport 1 -> 0 "没有管家权限"; unknown phone -> 0 "该手机号未注册"
 * 2005 register        {Mobile, Password, RecommendMobile (the referrer's phone)} -> a new merchant (not
 *                      real-named, name empty) recommended by the referrer, who can then log in with 2001;
 *                      Data = UserData as 1017, sMessage "注册成功"; phone already registered -> 0 "该手机号已注册";
 *                      unknown referrer -> 0 "推荐人不存在"
 * -- home / share / video / order (HomeHandlers, home.json; shapes at its top), 2020-2039
 * 1057 banners, 1134 team trade total, 1135 direct members registered / real-name in a period,
 * 1099 install address, 2020 share images, 2021 pay ways, 2022 videos, path qm/APP/mPos order form
 * -- team / members (TeamHandlers, team.json), 2040-2059
 * 1140 trade list, 2040 team totals, 2041 daily chart, 2042 member list, 2043 set agent,
 * 2044 member count
 * -- income / withdrawal (IncomeHandlers, income.json), 2060-2079
 * 1039 profit summary and balance, 1079 profit records, 2060 withdraw, 2061 withdrawal list
 * -- mine / messages / points / posting / payment (MineHandlers, mine.json), 2080-2099
 * 1063 change head, 1115 change card info, 1128 sign-in info, 1129 sign in, 2080 message list,
 * 2081 mark read, 2082 points details, 2083 points exchange, 2084 post pictures,
 * 2085 payment (billing stand-in: always answers unpaid)
 * -- not answered: 1114 industry list (MposTdModel): no screen reaches MposTdPresenter and its beans
 * (HangYeOnBean, MposTdOutBean.OutBean) name no field, so it gets the unknown-TransType answer
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StandInServer {

    /** One operation: computes the answer (use ok/fail) from the store and the request. */
    public interface Handler {
        JsonElement handle(Store store, Request req);
    }

    /** A request: headers, the JSON body (TransType calls) or the form fields (form POSTs). */
    public static class Request {
        public final Headers headers;
        /** The JSON body, or an empty object if the body is not a JSON object. */
        public final JsonObject json;
        /** Form fields of an application/x-www-form-urlencoded body (else empty). */
        public final Map<String, String> form;
        /** "http://host:port/" the request came to. */
        public final String base;

        Request(Headers headers, JsonObject json, Map<String, String> form, String base) {
            this.headers = headers;
            this.json = json;
            this.form = form;
            this.base = base;
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        /** A JSON body value (or form field) as text; null if absent. */
        public String str(String key) {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                return json.get(key).getAsString();
            }
            return form.get(key);
        }

        public int integer(String key, int def) {
            String s = str(key);
            if (s == null || s.trim().isEmpty()) {
                return def;
            }
            return (int) Double.parseDouble(s.trim());
        }
    }

    private static StandInServer sRunning;

    private final HttpServer mServer;
    private final Store mStore = new Store();
    private final Map<String, Handler> mTransTypes = new HashMap<>();
    private final Map<String, Handler> mPaths = new HashMap<>();
    private final Gson mGson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private StandInServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in server");
            t.setDaemon(true);
            return t;
        }));
        mServer.createContext("/", this::serve);
        AccountHandlers.register(this);
        HomeHandlers.register(this);
        TeamHandlers.register(this);
        IncomeHandlers.register(this);
        MineHandlers.register(this);
        mServer.start();
    }

    /** Starts the server on the port, or returns the one this JVM already runs. */
    public static synchronized StandInServer start(int port) {
        if (sRunning == null) {
            try {
                sRunning = new StandInServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server cannot listen on 127.0.0.1:" + port, e);
            }
        }
        return sRunning;
    }

    public static void main(String[] args) throws Exception {
        int port;
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else {
            String xml = new String(Files.readAllBytes(new File(Store.projectRoot(), "src/main/res/values/strings.xml").toPath()), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<string name=\"url\">\\s*https?://[^:/]+:(\\d+)").matcher(xml);
            if (!m.find()) {
                throw new IllegalStateException("no port in the url string of strings.xml; give one as argument");
            }
            port = Integer.parseInt(m.group(1));
        }
        start(port);
        System.out.println("stand-in server on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    public Store store() {
        return mStore;
    }

    public void register(String transType, Handler h) {
        mTransTypes.put(transType, h);
    }

    /** A path without the leading slash, e.g. "qm/APP/mPos". */
    public void registerPath(String path, Handler h) {
        mPaths.put(path.startsWith("/") ? path.substring(1) : path, h);
    }

    public static JsonObject ok(JsonElement data) {
        return ok(data, "成功");
    }

    public static JsonObject ok(JsonElement data, String msg) {
        return envelope(1, msg, data);
    }

    public static JsonObject fail(String msg) {
        return envelope(0, msg, JsonNull.INSTANCE);
    }

    public static JsonObject envelope(int nResul, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("nResul", nResul);
        o.addProperty("sMessage", msg);
        o.add("Data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("file/")) {
                byte[] bytes;
                synchronized (mStore) {
                    bytes = mStore.file(path.substring(5));
                }
                send(ex, "image/png", bytes != null ? bytes : placeholderPng(path));
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("app/") && path.endsWith(".apk")) {
                send(ex, "application/vnd.android.package-archive", ("stand-in package " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("page/")) {
                String code = path.substring(5);
                send(ex, "text/html; charset=utf-8", ("<html><body><h3>" + ("fenqi".equals(code) ? "分期购" : "自助服务")
                        + "</h3><p>服务代码 " + code + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement answer;
            try {
                answer = answer(ex, path);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = fail("服务器内部错误: " + e);
            }
            send(ex, "application/json; charset=utf-8", mGson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonElement answer(HttpExchange ex, String path) throws IOException {
        String body = readAll(ex.getRequestBody());
        JsonObject json = new JsonObject();
        Map<String, String> form = new LinkedHashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                if (!pair.isEmpty()) {
                    int i = pair.indexOf('=');
                    String k = i < 0 ? pair : pair.substring(0, i);
                    String v = i < 0 ? "" : pair.substring(i + 1);
                    form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
        } else if (body.trim().startsWith("{")) {
            json = new JsonParser().parse(body).getAsJsonObject();
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        Request req = new Request(ex.getRequestHeaders(), json, form,
                "http://" + (host != null ? host : "127.0.0.1:" + mServer.getAddress().getPort()) + "/");

        Handler h = mPaths.get(path);
        String transType = req.header("TransType");
        if (h == null && transType != null) {
            String span = req.header("TrasnTimeSpan");
            if (!md5(transType + span).equalsIgnoreCase(String.valueOf(req.header("TransKey")))) {
                return fail("签名错误");
            }
            h = mTransTypes.get(transType);
            if (h == null) {
                return fail("未知的交易类型 " + transType);
            }
        }
        if (h == null) {
            return fail("未知的请求 /" + path);
        }
        synchronized (mStore) {
            return h.handle(mStore, req);
        }
    }

    /** A solid square whose colour comes from the name, so different images look different. */
    private static byte[] placeholderPng(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
