/*
 * Stand-in for the company's server: the mine / messages / points / posting / payment operations
 * (seed data stubs/data/mine.json, TransType codes 2080-2099).
 *
 * mine.json: "Messages" [{SMSPushID, MerchantNo, MessTitle, MessContent, NotifyTime, IsNotifyAll 1 unread / 0 read}];
 * "Points" [{MerchantNo, Kind 0 income / 1 consume, Type (the record's name), AddTime, Integral, SignDate (sign-ins
 * only)}] - a balance is the income minus the consume of a merchant; "CardChanges" [{MerchantNo, State}]
 * (settlement-card change requests); "Posts" and "Payments" (filled by 2084 / 2085).
 *
 * TransType codes:
 * 1063 change head     {MerchantNo, ImageBuf (base64)} -> the image is kept as file head_<MerchantNo>_<n>.jpg (served at
 *                      /file/<name>) and becomes the merchant's HeadImage (1017 gives it); Data {HeadImage};
 *                      unknown merchant -> 0 "商户不存在"; no image -> 0 "图片数据有误"
 * 1115 card change     {MerchantNo} -> Data {CanChange (false while a request is 审核中), Content, CardNo, BANK}
 * 1128 sign-in info    {MerchantNo} -> Data [{SignDate, Integral}] oldest first
 * 1129 sign in         {MerchantNo, Integral, SignDate} -> adds an income record 每日签到; Data {Integral (balance)};
 *                      that date signed already -> 0 "今日已签到"; Integral not a positive whole number -> 0 "积分有误"
 * (1039 profit, which MineNewModel also sends with {MerchantNo}, is IncomeHandlers'.)
 * 2080 message list    {MerchantNo, PageSize, Page} -> Data {PageCount, SmsPushDetail [{SMSPushID, MessTitle,
 *                      MessContent, NotifyTime, IsNotifyAll}] newest first}
 * 2081 mark read       {SMSPushID, MerchantID (the merchant's ID)} -> IsNotifyAll becomes 0; Data null;
 *                      unknown message -> 0 "消息不存在"; another merchant's -> 0 "无权操作该消息"
 * 2082 points details  {MerchantNo, Type 0 income / 1 consume, Page, PageSize} -> Data {PageCount, Integral (balance),
 *                      Detail [{Type, AddTime, Integral}] newest first}
 * 2083 points exchange {MerchantNo, Integral} -> adds a consume record 积分兑换; Data {Integral (balance)};
 *                      not a positive whole number -> 0 "请输入正确的积分"; above the balance -> 0 "积分不足"
 * 2084 post pictures   {Info {MerchantID, Title, Content}, Images [base64], AgentID} -> kept in Posts with the images as
 *                      files post_<ID>_<i>.jpg; Data {ID}; unknown merchant -> 0 "商户不存在"; no text and no image ->
 *                      0 "请输入内容或选择图片"; more than 6 images -> 0 "最多只能上传6张图片"; bad image -> 0 "图片数据有误"
 * 2085 payment         {MerchantNo, Money, PayType "1" 支付宝 / "2" 微信} -> an order is kept in Payments; payment is a
 *                      billing service and its stand-in never collects, so the answer is always
 *                      0 "<way>支付未完成，订单未支付" with Data {OrderNo, State "未支付"};
 *                      unknown merchant -> 0 "商户不存在"; Money not above 0 -> 0 "支付金额有误"
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.ok;

public class MineHandlers {

    private static int sFileSeq;

    static void register(StandInServer s) {
        // 1063 change head image
        s.register("1063", (store, req) -> {
            JsonObject m = store.merchant(req.str("MerchantNo"));
            if (m == null) {
                return fail("商户不存在");
            }
            byte[] image = decode(req.str("ImageBuf"));
            if (image == null) {
                return fail("图片数据有误");
            }
            String name = "head_" + req.str("MerchantNo") + "_" + (++sFileSeq) + ".jpg";
            store.putFile(name, image);
            m.getAsJsonObject("Merchant").addProperty("HeadImage", name);
            JsonObject data = new JsonObject();
            data.addProperty("HeadImage", name);
            return ok(data, "头像修改成功");
        });

        // 1115 whether the settlement card may be changed
        s.register("1115", (store, req) -> {
            String no = req.str("MerchantNo");
            JsonObject m = store.merchant(no);
            if (m == null) {
                return fail("商户不存在");
            }
            boolean pending = false;
            for (JsonObject c : store.list("mine", "CardChanges")) {
                pending |= no.equals(Store.str(c, "MerchantNo")) && "审核中".equals(Store.str(c, "State"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("CanChange", !pending);
            data.addProperty("Content", pending ? "您的结算卡变更申请正在审核中，请耐心等待" : "可以变更结算卡");
            data.addProperty("CardNo", Store.str(m.getAsJsonObject("BankInfo"), "CardNo"));
            data.addProperty("BANK", Store.str(m.getAsJsonObject("Bank_stlno"), "BANK"));
            return ok(data);
        });

        // 1128 sign-in records
        s.register("1128", (store, req) -> {
            String no = req.str("MerchantNo");
            if (store.merchant(no) == null) {
                return fail("商户不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject p : points(store, no, 0, "SignDate", false)) {
                if (p.has("SignDate")) {
                    JsonObject o = new JsonObject();
                    o.add("SignDate", p.get("SignDate"));
                    o.add("Integral", p.get("Integral"));
                    out.add(o);
                }
            }
            return ok(out);
        });

        // 1129 sign in for a day
        s.register("1129", (store, req) -> {
            String no = req.str("MerchantNo");
            if (store.merchant(no) == null) {
                return fail("商户不存在");
            }
            int integral = wholePositive(req.str("Integral"));
            String date = req.str("SignDate");
            if (integral <= 0 || date == null || date.isEmpty()) {
                return fail("积分有误");
            }
            for (JsonObject p : points(store, no, 0, "AddTime", false)) {
                if (date.equals(Store.str(p, "SignDate"))) {
                    return fail("今日已签到");
                }
            }
            JsonObject record = addPoints(store, no, 0, "每日签到", integral);
            record.addProperty("SignDate", date);
            return ok(balanceData(store, no), "签到成功");
        });

        // 2080 message list, newest first, paged
        s.register("2080", (store, req) -> {
            String no = req.str("MerchantNo");
            if (store.merchant(no) == null) {
                return fail("商户不存在");
            }
            int pageSize = req.integer("PageSize", 10);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : store.list("mine", "Messages")) {
                if (no.equals(Store.str(m, "MerchantNo"))) {
                    mine.add(m);
                }
            }
            mine.sort(Comparator.comparing((JsonObject m) -> Store.str(m, "NotifyTime")).reversed());
            JsonArray all = new JsonArray();
            for (JsonObject m : mine) {
                JsonObject o = m.deepCopy();
                o.remove("MerchantNo");
                all.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("PageCount", Store.pageCount(all.size(), pageSize));
            data.add("SmsPushDetail", Store.page(all, req.integer("Page", 1), pageSize));
            return ok(data);
        });

        // 2081 mark a message read
        s.register("2081", (store, req) -> {
            JsonObject message = null;
            for (JsonObject m : store.list("mine", "Messages")) {
                if (Store.str(m, "SMSPushID").equals(req.str("SMSPushID"))) {
                    message = m;
                }
            }
            if (message == null) {
                return fail("消息不存在");
            }
            JsonObject owner = store.merchant(Store.str(message, "MerchantNo"));
            if (owner == null || !Store.str(owner.getAsJsonObject("Merchant"), "ID").equals(req.str("MerchantID"))) {
                return fail("无权操作该消息");
            }
            message.addProperty("IsNotifyAll", 0);
            return ok(null, "已读");
        });

        // 2082 points records of one kind, newest first, paged, with the balance
        s.register("2082", (store, req) -> {
            String no = req.str("MerchantNo");
            if (store.merchant(no) == null) {
                return fail("商户不存在");
            }
            int pageSize = req.integer("PageSize", 10);
            JsonArray all = new JsonArray();
            for (JsonObject p : points(store, no, req.integer("Type", 0), "AddTime", true)) {
                JsonObject o = new JsonObject();
                o.add("Type", p.get("Type"));
                o.add("AddTime", p.get("AddTime"));
                o.addProperty("Integral", p.get("Integral").getAsString());
                all.add(o);
            }
            JsonObject data = balanceData(store, no);
            data.addProperty("PageCount", Store.pageCount(all.size(), pageSize));
            data.add("Detail", Store.page(all, req.integer("Page", 1), pageSize));
            return ok(data);
        });

        // 2083 exchange points: checks and lowers the balance
        s.register("2083", (store, req) -> {
            String no = req.str("MerchantNo");
            if (store.merchant(no) == null) {
                return fail("商户不存在");
            }
            int integral = wholePositive(req.str("Integral"));
            if (integral <= 0) {
                return fail("请输入正确的积分");
            }
            if (integral > balance(store, no)) {
                return fail("积分不足");
            }
            addPoints(store, no, 1, "积分兑换", integral);
            return ok(balanceData(store, no), "兑换成功");
        });

        // 2084 post text and pictures
        s.register("2084", (store, req) -> {
            JsonObject info = req.json.getAsJsonObject("Info");
            String merchantId = Store.str(info, "MerchantID");
            if (store.merchantById(merchantId) == null) {
                return fail("商户不存在");
            }
            JsonArray images = req.json.getAsJsonArray("Images");
            String content = Store.str(info, "Content");
            if ((content == null || content.trim().isEmpty()) && images.size() == 0) {
                return fail("请输入内容或选择图片");
            }
            if (images.size() > 6) {
                return fail("最多只能上传6张图片");
            }
            List<byte[]> files = new ArrayList<>();
            for (JsonElement e : images) {
                byte[] bytes = decode(e.getAsString());
                if (bytes == null) {
                    return fail("图片数据有误");
                }
                files.add(bytes);
            }
            JsonArray posts = store.area("mine").getAsJsonArray("Posts");
            int id = 1;
            for (JsonElement e : posts) {
                id = Math.max(id, e.getAsJsonObject().get("ID").getAsInt() + 1);
            }
            JsonArray names = new JsonArray();
            for (int i = 0; i < files.size(); i++) {
                String name = "post_" + id + "_" + (i + 1) + ".jpg";
                store.putFile(name, files.get(i));
                names.add(name);
            }
            JsonObject post = new JsonObject();
            post.addProperty("ID", id);
            post.addProperty("MerchantID", Integer.parseInt(merchantId));
            post.addProperty("AgentID", req.str("AgentID"));
            post.addProperty("Title", Store.str(info, "Title"));
            post.addProperty("Content", content);
            post.add("Images", names);
            post.addProperty("AddTime", now());
            posts.add(post);
            JsonObject data = new JsonObject();
            data.addProperty("ID", id);
            return ok(data, "发表成功");
        });

        // 2085 payment: the order is kept; the billing stand-in never collects it
        s.register("2085", (store, req) -> {
            String no = req.str("MerchantNo");
            if (store.merchant(no) == null) {
                return fail("商户不存在");
            }
            double money;
            try {
                money = Double.parseDouble(req.str("Money"));
            } catch (RuntimeException e) {
                money = 0;
            }
            if (money <= 0) {
                return fail("支付金额有误");
            }
            String way = "1".equals(req.str("PayType")) ? "支付宝" : "2".equals(req.str("PayType")) ? "微信" : null;
            if (way == null) {
                return fail("不支持的支付方式");
            }
            JsonArray payments = store.area("mine").getAsJsonArray("Payments");
            JsonObject order = new JsonObject();
            order.addProperty("OrderNo", "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (payments.size() + 1));
            order.addProperty("MerchantNo", no);
            order.addProperty("Money", money);
            order.addProperty("PayType", req.str("PayType"));
            order.addProperty("State", "未支付");
            order.addProperty("AddTime", now());
            payments.add(order);
            JsonObject data = new JsonObject();
            data.add("OrderNo", order.get("OrderNo"));
            data.add("State", order.get("State"));
            return StandInServer.envelope(0, way + "支付未完成，订单未支付", data);
        });
    }

    /** The merchant's points records of one kind, ordered by `sortKey` (newest first if `desc`). */
    private static List<JsonObject> points(Store store, String no, int kind, String sortKey, boolean desc) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.list("mine", "Points")) {
            if (no.equals(Store.str(p, "MerchantNo")) && p.get("Kind").getAsInt() == kind) {
                out.add(p);
            }
        }
        Comparator<JsonObject> order = Comparator.comparing((JsonObject p) -> String.valueOf(Store.str(p, sortKey)));
        out.sort(desc ? order.reversed() : order);
        return out;
    }

    private static int balance(Store store, String no) {
        int sum = 0;
        for (JsonObject p : points(store, no, 0, "AddTime", false)) {
            sum += p.get("Integral").getAsInt();
        }
        for (JsonObject p : points(store, no, 1, "AddTime", false)) {
            sum -= p.get("Integral").getAsInt();
        }
        return sum;
    }

    private static JsonObject balanceData(Store store, String no) {
        JsonObject data = new JsonObject();
        data.addProperty("Integral", String.valueOf(balance(store, no)));
        return data;
    }

    private static JsonObject addPoints(Store store, String no, int kind, String type, int integral) {
        JsonObject p = new JsonObject();
        p.addProperty("MerchantNo", no);
        p.addProperty("Kind", kind);
        p.addProperty("Type", type);
        p.addProperty("AddTime", now());
        p.addProperty("Integral", integral);
        store.area("mine").getAsJsonArray("Points").add(p);
        return p;
    }

    /** The text as a whole number above 0, else 0. */
    private static int wholePositive(String text) {
        try {
            return Math.max(0, Integer.parseInt(text.trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Base64 text as bytes; null when empty or not Base64. */
    private static byte[] decode(String base64) {
        try {
            byte[] bytes = Base64.getDecoder().decode(base64);
            return bytes.length == 0 ? null : bytes;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
