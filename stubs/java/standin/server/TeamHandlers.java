/*
 * Stand-in for the company's server: the team / members operations (seed data stubs/data/team.json,
 * TransType codes 2040-2059).
 *
 * A merchant's team: every merchant whose RecommendNo chain leads to it; its direct members are
 * those whose RecommendNo is it. Merchant entries (Merchant.IsAgent 1 = service provider, 0 =
 * merchant) come from the "Merchants" of every data file; the trades are team.json's "Trades"
 * {MerchantNo, Day (days before today), Time, TransMoney, TransType 1 快捷 / 2 代还}.
 *
 * 1140 trade list      {MerchantNo, Type (1 direct members / 2 whole team), StartTime, EndTime
 *                      (yyyy-MM-dd, inclusive, "" = open), Name (part of the member's name), TransType
 *                      ("0" all / "1" / "2"), Page} -> Data {data: [{name, paytime, transmoney}] newest
 *                      first, 10 a page, pageCount, sumMoney (of every matching trade)}
 * 2040 team totals     {MerchantNo} -> Data {Zyshjyl, Tdshjyl (trade volume of the direct members / the
 *                      team, "0.00"), Zyzcsh, Tdzcsh (registered members), Zydbsh, Tddbsh (qualified:
 *                      CheckState 2 and trades of at least QualifiedVolume)}
 * 2041 daily chart     {MerchantNo} -> Data {data: [{date "MM-dd", transmoney}]}: the team's trade volume
 *                      on each of the last 7 days, oldest first
 * 2042 member list     {MerchantNo, Type ("0" merchants / "1" service providers / "" both), CheckState
 *                      ("-1" or "" all, else 0..5), Page, PageSize, Direct ("0"/"" all, "1" direct members, "2" the others), Name,
 *                      PhoneNumber (parts, "" = any)} -> Data {PageCPcount, TotalCount, Merchant: [{MerchantNo,
 *                      Name, PhoneNumber, HeadImage, CheckState, LevelValue, AddTime}] newest first}
 * 2043 set agent       {MerchantNo, PhoneNumber (the member)} -> member becomes a service provider
 *                      (IsAgent 1), "设置成功"; not in the team, already one, or not real-name passed -> nResul 0
 * 2044 member count    {MerchantNo} -> Data {SumCount} (the whole team)
 * Unknown MerchantNo -> nResul 0 "商户不存在". (The team tab's direct-push counts use 1135, HomeHandlers.)
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TeamHandlers {

    static void register(StandInServer s) {
        s.register("1140", TeamHandlers::tradeList);
        s.register("2040", TeamHandlers::totals);
        s.register("2041", TeamHandlers::dailyChart);
        s.register("2042", TeamHandlers::memberList);
        s.register("2043", TeamHandlers::setAgent);
        s.register("2044", TeamHandlers::memberCount);
    }

    private static JsonElement tradeList(Store store, StandInServer.Request req) {
        String me = req.str("MerchantNo");
        if (store.merchant(me) == null) {
            return StandInServer.fail("商户不存在");
        }
        List<JsonObject> members = req.integer("Type", 2) == 1 ? direct(store, me) : team(store, me);
        String start = blankToNull(req.str("StartTime"));
        String end = blankToNull(req.str("EndTime"));
        String name = req.str("Name") == null ? "" : req.str("Name").trim();
        String transType = req.str("TransType");
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonObject m : members) {
            if (name.isEmpty() || (Store.str(m, "Name") != null && Store.str(m, "Name").contains(name))) {
                names.put(Store.str(m, "MerchantNo"), Store.str(m, "Name"));
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject t : trades(store)) {
            String day = Store.str(t, "Date");
            if (!names.containsKey(Store.str(t, "MerchantNo"))
                    || (start != null && day.compareTo(start) < 0) || (end != null && day.compareTo(end) > 0)
                    || (transType != null && !transType.isEmpty() && !"0".equals(transType) && !transType.equals(Store.str(t, "TransType")))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("name", names.get(Store.str(t, "MerchantNo")));
            row.addProperty("paytime", day + " " + Store.str(t, "Time"));
            row.addProperty("transmoney", Store.str(t, "TransMoney"));
            rows.add(row);
            sum = sum.add(new BigDecimal(Store.str(t, "TransMoney")));
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "paytime")).reversed());
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        JsonObject data = new JsonObject();
        data.add("data", Store.page(all, req.integer("Page", 1), 10));
        data.addProperty("pageCount", Store.pageCount(all.size(), 10));
        data.addProperty("sumMoney", sum);
        return StandInServer.ok(data);
    }

    private static JsonElement totals(Store store, StandInServer.Request req) {
        String me = req.str("MerchantNo");
        if (store.merchant(me) == null) {
            return StandInServer.fail("商户不存在");
        }
        List<JsonObject> direct = direct(store, me);
        List<JsonObject> team = team(store, me);
        JsonObject data = new JsonObject();
        data.addProperty("Zyshjyl", volume(store, direct).setScale(2).toPlainString());
        data.addProperty("Tdshjyl", volume(store, team).setScale(2).toPlainString());
        data.addProperty("Zyzcsh", String.valueOf(direct.size()));
        data.addProperty("Tdzcsh", String.valueOf(team.size()));
        data.addProperty("Zydbsh", String.valueOf(qualified(store, direct)));
        data.addProperty("Tddbsh", String.valueOf(qualified(store, team)));
        return StandInServer.ok(data);
    }

    private static JsonElement dailyChart(Store store, StandInServer.Request req) {
        String me = req.str("MerchantNo");
        if (store.merchant(me) == null) {
            return StandInServer.fail("商户不存在");
        }
        List<String> team = numbers(team(store, me));
        JsonArray days = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int back = 6; back >= 0; back--) {
            String day = today.minusDays(back).toString();
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject t : trades(store)) {
                if (day.equals(Store.str(t, "Date")) && team.contains(Store.str(t, "MerchantNo"))) {
                    sum = sum.add(new BigDecimal(Store.str(t, "TransMoney")));
                }
            }
            JsonObject point = new JsonObject();
            point.addProperty("date", today.minusDays(back).format(DateTimeFormatter.ofPattern("MM-dd")));
            point.addProperty("transmoney", sum);
            days.add(point);
        }
        JsonObject data = new JsonObject();
        data.add("data", days);
        return StandInServer.ok(data);
    }

    private static JsonElement memberList(Store store, StandInServer.Request req) {
        String me = req.str("MerchantNo");
        if (store.merchant(me) == null) {
            return StandInServer.fail("商户不存在");
        }
        String type = blankToNull(req.str("Type"));
        String state = blankToNull(req.str("CheckState"));
        String direct = blankToNull(req.str("Direct"));
        List<JsonObject> mine = direct(store, me);
        String name = req.str("Name") == null ? "" : req.str("Name").trim();
        String phone = req.str("PhoneNumber") == null ? "" : req.str("PhoneNumber").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : team(store, me)) {
            if ((type == null || type.equals(String.valueOf(number(m, "IsAgent"))))
                    && (state == null || "-1".equals(state) || state.equals(Store.str(m, "CheckState")))
                    && (direct == null || "0".equals(direct) || ("1".equals(direct) == mine.contains(m)))
                    && (name.isEmpty() || (Store.str(m, "Name") != null && Store.str(m, "Name").contains(name)))
                    && (phone.isEmpty() || String.valueOf(Store.str(m, "PhoneNumber")).contains(phone))) {
                found.add(m);
            }
        }
        found.sort(Comparator.comparing((JsonObject m) -> Store.str(m, "AddTime")).reversed());
        JsonArray all = new JsonArray();
        for (JsonObject m : found) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"MerchantNo", "Name", "PhoneNumber", "HeadImage", "CheckState", "LevelValue", "AddTime"}) {
                row.add(key, m.get(key));
            }
            all.add(row);
        }
        int pageSize = req.integer("PageSize", 10);
        JsonObject data = new JsonObject();
        data.addProperty("PageCPcount", Store.pageCount(all.size(), pageSize));
        data.addProperty("TotalCount", all.size());
        data.add("Merchant", Store.page(all, req.integer("Page", 1), pageSize));
        return StandInServer.ok(data);
    }

    private static JsonElement setAgent(Store store, StandInServer.Request req) {
        String me = req.str("MerchantNo");
        if (store.merchant(me) == null) {
            return StandInServer.fail("商户不存在");
        }
        JsonObject member = null;
        for (JsonObject m : team(store, me)) {
            if (String.valueOf(req.str("PhoneNumber")).equals(Store.str(m, "PhoneNumber"))) {
                member = m;
            }
        }
        if (member == null) {
            return StandInServer.fail("该用户不是您的团队成员");
        }
        if (number(member, "IsAgent") == 1) {
            return StandInServer.fail("该用户已是服务商");
        }
        if (number(member, "CheckState") != 2) {
            return StandInServer.fail("该用户未通过实名认证，不能设为服务商");
        }
        member.addProperty("IsAgent", 1);
        return StandInServer.ok(JsonNull.INSTANCE, "设置成功");
    }

    private static JsonElement memberCount(Store store, StandInServer.Request req) {
        String me = req.str("MerchantNo");
        if (store.merchant(me) == null) {
            return StandInServer.fail("商户不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("SumCount", team(store, me).size());
        return StandInServer.ok(data);
    }

    /** The Merchant objects whose RecommendNo is merchantNo. */
    static List<JsonObject> direct(Store store, String merchantNo) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject entry : store.merchants()) {
            JsonObject m = entry.getAsJsonObject("Merchant");
            if (merchantNo.equals(Store.str(m, "RecommendNo"))) {
                list.add(m);
            }
        }
        return list;
    }

    /** The Merchant objects of merchantNo's whole team (direct members, theirs, and so on). */
    static List<JsonObject> team(Store store, String merchantNo) {
        List<JsonObject> list = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        seen.add(merchantNo);
        for (int i = 0; i < seen.size(); i++) {
            for (JsonObject m : direct(store, seen.get(i))) {
                if (!seen.contains(Store.str(m, "MerchantNo"))) {
                    seen.add(Store.str(m, "MerchantNo"));
                    list.add(m);
                }
            }
        }
        return list;
    }

    /** team.json's trades, each with its "Date" (yyyy-MM-dd) worked out from Day. */
    static List<JsonObject> trades(Store store) {
        List<JsonObject> list = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (JsonElement e : store.area("team").getAsJsonArray("Trades")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("Date", today.minusDays(t.get("Day").getAsInt()).toString());
            list.add(t);
        }
        return list;
    }

    private static List<String> numbers(List<JsonObject> merchants) {
        List<String> list = new ArrayList<>();
        for (JsonObject m : merchants) {
            list.add(Store.str(m, "MerchantNo"));
        }
        return list;
    }

    /** The trade volume of those merchants. */
    static BigDecimal volume(Store store, List<JsonObject> merchants) {
        List<String> nos = numbers(merchants);
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject t : trades(store)) {
            if (nos.contains(Store.str(t, "MerchantNo"))) {
                sum = sum.add(new BigDecimal(Store.str(t, "TransMoney")));
            }
        }
        return sum;
    }

    private static int qualified(Store store, List<JsonObject> merchants) {
        BigDecimal line = store.area("team").get("QualifiedVolume").getAsBigDecimal();
        int n = 0;
        for (JsonObject m : merchants) {
            List<JsonObject> one = new ArrayList<>();
            one.add(m);
            if (number(m, "CheckState") == 2 && volume(store, one).compareTo(line) >= 0) {
                n++;
            }
        }
        return n;
    }

    /** An int value of a merchant. */
    private static int number(JsonObject m, String key) {
        return m.get(key).getAsInt();
    }

    private static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }
}
