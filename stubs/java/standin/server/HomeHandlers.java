/*
 * Stand-in for the company's server: the home / share / video / order operations (seed data
 * stubs/data/home.json, TransType codes 2020-2039). Team members and trades are those of
 * TeamHandlers (every "Merchants" entry, team.json's "Trades").
 *
 * 1057 banners         {AgentID, Type (the banner place)} -> Data [{BannerUrl (absolute), PonitUrl, Type
 *                      ("0" = no log-in needed)}] of that agent and place, by Sort
 * 1134 team trade total {MerchantNo} -> Data {TransMoneyForTeam}: the sum of the whole team's trades
 * 1135 direct counts   {MerchantNo, Type (0 all / 1 today / 2 this week / 3 this month)} -> Data
 *                      {merchantCount_1 (direct members registered (AddTime) in that period),
 *                      merchantCount_2 (those of them real-name passed, CheckState 2)} as text
 * 1099 install address {MerchantNo} -> Data {ID, Name, Phone, Address}; none -> nResul 0 "暂无安装地址"
 * 2020 share images    {AgentID} -> Data [image url (absolute)]; none -> nResul 0 "暂无分享图片"
 * 2021 pay ways        {AgentID} -> Data [{MerchantPass {PayType, Channel}}] the agent offers
 * 2022 videos          {PageSize, Page, Type (0 = every kind), AgentID} -> Data {PageCount, Videos [{Title,
 *                      PicUrl, VideoUrl (absolute), AddTime}] newest first}
 * path qm/APP/mPos     order form {mchtNo, money, business, mode, payType, channel, agentID, latitude,
 *                      longitude, idCardNo, adressID, merchantID} -> not the envelope but {code "00",
 *                      msg "下单成功", Data {OrderNo, Money, State "0" (unpaid)}}, the order kept in
 *                      home.json's Orders; refused -> {code "01", msg why}: unknown merchant, merchantID
 *                      not the merchant's, address not the merchant's, pay way the agent doesn't offer,
 *                      money not above 0
 * Unknown MerchantNo -> nResul 0 "商户不存在".
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.ok;

public class HomeHandlers {

    static void register(StandInServer s) {
        s.register("1057", HomeHandlers::banners);
        s.register("1134", HomeHandlers::teamTrade);
        s.register("1135", HomeHandlers::directCounts);
        s.register("1099", HomeHandlers::address);
        s.register("2020", HomeHandlers::shareImages);
        s.register("2021", HomeHandlers::payWays);
        s.register("2022", HomeHandlers::videos);
        s.registerPath("qm/APP/mPos", HomeHandlers::order);
    }

    private static JsonElement banners(Store store, StandInServer.Request req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : store.list("home", "Banners")) {
            if (b.get("AgentID").getAsInt() == req.integer("AgentID", 0) && Store.str(b, "Place").equals(req.str("Type"))) {
                found.add(b);
            }
        }
        found.sort(Comparator.comparingInt((JsonObject b) -> b.get("Sort").getAsInt()));
        JsonArray data = new JsonArray();
        for (JsonObject b : found) {
            JsonObject row = new JsonObject();
            row.addProperty("BannerUrl", req.base + "file/" + Store.str(b, "Image"));
            row.addProperty("PonitUrl", Store.str(b, "PonitUrl"));
            row.addProperty("Type", Store.str(b, "Type"));
            data.add(row);
        }
        return ok(data);
    }

    private static JsonElement teamTrade(Store store, StandInServer.Request req) {
        String me = req.str("MerchantNo");
        if (store.merchant(me) == null) {
            return fail("商户不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("TransMoneyForTeam", TeamHandlers.volume(store, TeamHandlers.team(store, me)));
        return ok(data);
    }

    private static JsonElement directCounts(Store store, StandInServer.Request req) {
        String me = req.str("MerchantNo");
        if (store.merchant(me) == null) {
            return fail("商户不存在");
        }
        int type = req.integer("Type", 0);
        LocalDate today = LocalDate.now();
        LocalDate from = type == 1 ? today : type == 2 ? today.with(DayOfWeek.MONDAY) : type == 3 ? today.withDayOfMonth(1) : null;
        int registered = 0;
        int realName = 0;
        for (JsonObject m : TeamHandlers.direct(store, me)) {
            LocalDate added = LocalDateTime.parse(Store.str(m, "AddTime"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).toLocalDate();
            if (from == null || (!added.isBefore(from) && !added.isAfter(today))) {
                registered++;
                if (m.get("CheckState").getAsInt() == 2) {
                    realName++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("merchantCount_1", String.valueOf(registered));
        data.addProperty("merchantCount_2", String.valueOf(realName));
        return ok(data);
    }

    private static JsonElement address(Store store, StandInServer.Request req) {
        String me = req.str("MerchantNo");
        if (store.merchant(me) == null) {
            return fail("商户不存在");
        }
        for (JsonObject a : store.list("home", "Addresses")) {
            if (me.equals(Store.str(a, "MerchantNo"))) {
                JsonObject data = a.deepCopy();
                data.remove("MerchantNo");
                return ok(data);
            }
        }
        return fail("暂无安装地址");
    }

    private static JsonElement shareImages(Store store, StandInServer.Request req) {
        JsonArray data = new JsonArray();
        for (JsonObject image : store.list("home", "ShareImages")) {
            if (image.get("AgentID").getAsInt() == req.integer("AgentID", 0)) {
                data.add(req.base + "file/" + Store.str(image, "Image"));
            }
        }
        return data.size() == 0 ? fail("暂无分享图片") : ok(data);
    }

    private static JsonElement payWays(Store store, StandInServer.Request req) {
        JsonArray data = new JsonArray();
        for (JsonObject p : store.list("home", "PayWays")) {
            if (p.get("AgentID").getAsInt() == req.integer("AgentID", 0)) {
                JsonObject pass = new JsonObject();
                pass.addProperty("PayType", Store.str(p, "PayType"));
                pass.addProperty("Channel", Store.str(p, "Channel"));
                JsonObject row = new JsonObject();
                row.add("MerchantPass", pass);
                data.add(row);
            }
        }
        return ok(data);
    }

    private static JsonElement videos(Store store, StandInServer.Request req) {
        int type = req.integer("Type", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : store.list("home", "Videos")) {
            if (v.get("AgentID").getAsInt() == req.integer("AgentID", 0) && (type == 0 || v.get("Type").getAsInt() == type)) {
                found.add(v);
            }
        }
        found.sort(Comparator.comparing((JsonObject v) -> Store.str(v, "AddTime")).reversed());
        JsonArray all = new JsonArray();
        for (JsonObject v : found) {
            JsonObject row = new JsonObject();
            row.addProperty("Title", Store.str(v, "Title"));
            row.addProperty("PicUrl", req.base + "file/" + Store.str(v, "PicUrl"));
            row.addProperty("VideoUrl", req.base + "file/" + Store.str(v, "VideoUrl"));
            row.addProperty("AddTime", Store.str(v, "AddTime"));
            all.add(row);
        }
        int pageSize = req.integer("PageSize", 30);
        JsonObject data = new JsonObject();
        data.addProperty("PageCount", Store.pageCount(all.size(), pageSize));
        data.add("Videos", Store.page(all, req.integer("Page", 1), pageSize));
        return ok(data);
    }

    private static JsonElement order(Store store, StandInServer.Request req) {
        String mchtNo = req.str("mchtNo");
        JsonObject entry = store.merchant(mchtNo);
        if (entry == null) {
            return refused("商户不存在");
        }
        if (!Store.str(entry.getAsJsonObject("Merchant"), "ID").equals(req.str("merchantID"))) {
            return refused("商户信息不符");
        }
        boolean addressOk = false;
        for (JsonObject a : store.list("home", "Addresses")) {
            addressOk |= mchtNo.equals(Store.str(a, "MerchantNo")) && Store.str(a, "ID").equals(req.str("adressID"));
        }
        if (!addressOk) {
            return refused("安装地址无效");
        }
        boolean payWayOk = false;
        for (JsonObject p : store.list("home", "PayWays")) {
            payWayOk |= Store.str(p, "AgentID").equals(req.str("agentID")) && Store.str(p, "PayType").equals(req.str("payType"))
                    && Store.str(p, "Channel").equals(req.str("channel"));
        }
        if (!payWayOk) {
            return refused("不支持的支付方式");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(req.str("money"));
        } catch (RuntimeException e) {
            money = BigDecimal.ZERO;
        }
        if (money.signum() <= 0) {
            return refused("金额有误");
        }
        JsonArray orders = store.area("home").getAsJsonArray("Orders");
        JsonObject o = new JsonObject();
        o.addProperty("OrderNo", "MP" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", orders.size() + 1));
        o.addProperty("MchtNo", mchtNo);
        o.addProperty("Money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        for (String key : new String[]{"business", "mode", "payType", "channel", "adressID"}) {
            o.addProperty(key.substring(0, 1).toUpperCase() + key.substring(1), req.str(key));
        }
        o.addProperty("State", "0");
        orders.add(o);
        JsonObject data = new JsonObject();
        data.add("OrderNo", o.get("OrderNo"));
        data.add("Money", o.get("Money"));
        data.add("State", o.get("State"));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "00");
        answer.addProperty("msg", "下单成功");
        answer.add("Data", data);
        return answer;
    }

    private static JsonObject refused(String why) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "01");
        answer.addProperty("msg", why);
        return answer;
    }
}
