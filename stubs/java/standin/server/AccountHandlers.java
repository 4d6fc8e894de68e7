/*
 * Stand-in for the company's server: the account / main / settings operations (seed data
 * stubs/data/account.json, TransType 1017 and the codes 2001-2019; see StandInServer's list). A
 * registered merchant (2005) is appended to account.json's Merchants.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.ok;

public class AccountHandlers {

    static void register(StandInServer s) {
        // 1017 user info
        s.register("1017", (store, req) -> {
            JsonObject m = store.merchant(req.str("MerchantNo"));
            if (m == null) {
                return fail("商户不存在");
            }
            return ok(Store.userData(m));
        });

        // 2001 log-in
        s.register("2001", (store, req) -> {
            JsonObject m = store.merchantByPhone(req.str("Mobile"));
            if (m == null) {
                return fail("该手机号未注册");
            }
            if (!Store.str(m, "Password").equals(req.str("Password"))) {
                return fail("密码错误");
            }
            return ok(Store.userData(m), "登录成功");
        });

        // 2002 update check: the newest version, if newer than the installed one
        s.register("2002", (store, req) -> {
            JsonObject account = store.area("account");
            JsonObject newest = null;
            for (JsonElement e : account.getAsJsonArray("Versions")) {
                JsonObject v = e.getAsJsonObject();
                if (newest == null || compareVersions(Store.str(v, "VersionNumber"), Store.str(newest, "VersionNumber")) > 0) {
                    newest = v;
                }
            }
            JsonObject answer;
            if (newest != null && compareVersions(Store.str(newest, "VersionNumber"), req.str("VersionNumber")) > 0) {
                JsonObject data = newest.deepCopy();
                data.addProperty("UpdateUrl", req.base + Store.str(newest, "UpdateUrl"));
                answer = StandInServer.envelope(2, "发现新版本", data);
            } else {
                answer = ok(new JsonObject(), "已是最新版本");
            }
            for (String key : account.getAsJsonObject("Switches").keySet()) {
                answer.add(key, account.getAsJsonObject("Switches").get(key));
            }
            return answer;
        });

        // 2003 newest notice of the agent
        s.register("2003", (store, req) -> {
            int agentId = req.integer("AgentID", 0);
            JsonObject newest = null;
            for (JsonElement e : store.area("account").getAsJsonArray("Notices")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("AgentID").getAsInt() == agentId
                        && (newest == null || Store.str(n, "NotifyTime").compareTo(Store.str(newest, "NotifyTime")) > 0)) {
                    newest = n;
                }
            }
            if (newest == null) {
                return fail("暂无公告");
            }
            JsonObject data = newest.deepCopy();
            data.remove("AgentID");
            return ok(data);
        });

        // 2004 manager (housekeeper) log-in of a merchant with IsSupport 1
        s.register("2004", (store, req) -> {
            JsonObject m = store.merchantByPhone(req.str("Mobile"));
            if (m == null) {
                return fail("该手机号未注册");
            }
            JsonObject merchant = m.getAsJsonObject("Merchant");
            if (merchant.get("IsSupport").getAsInt() != 1) {
                return fail("没有管家权限");
            }
            JsonObject data = new JsonObject();
            data.addProperty("MerchantNo", Store.str(merchant, "MerchantNo"));
            data.addProperty("Name", Store.str(merchant, "Name"));
            data.addProperty("PhoneNumber", Store.str(merchant, "PhoneNumber"));
            data.addProperty("AgentID", req.str("AgentID"));
            data.addProperty("Token", StandInServer.md5(Store.str(merchant, "MerchantNo") + req.str("AgentID")));
            return ok(data, "登录成功");
        });

        // 2005 register a new merchant under the referrer
        s.register("2005", (store, req) -> {
            if (store.merchantByPhone(req.str("Mobile")) != null) {
                return fail("该手机号已注册");
            }
            JsonObject referrer = store.merchantByPhone(req.str("RecommendMobile"));
            if (referrer == null) {
                return fail("推荐人不存在");
            }
            int id = 0;
            for (JsonObject m : store.merchants()) {
                id = Math.max(id, m.getAsJsonObject("Merchant").get("ID").getAsInt());
            }
            id++;
            JsonObject merchant = new JsonObject();
            merchant.addProperty("MerchantNo", "M" + (10000000 + id));
            merchant.addProperty("ID", id);
            merchant.addProperty("Name", "");
            merchant.addProperty("PhoneNumber", req.str("Mobile"));
            merchant.addProperty("HeadImage", "");
            merchant.addProperty("CheckState", 0);
            merchant.addProperty("LevelValue", 1);
            merchant.addProperty("RecommendNo", Store.str(referrer.getAsJsonObject("Merchant"), "MerchantNo"));
            merchant.addProperty("IDCardNo", "");
            merchant.addProperty("IsSupport", 0);
            merchant.addProperty("Permissions", 1);
            merchant.addProperty("ReserveNumber", req.str("Mobile"));
            merchant.add("IsShowForJson", referrer.getAsJsonObject("Merchant").get("IsShowForJson"));
            merchant.addProperty("Alipay", "");
            merchant.addProperty("AddTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            merchant.addProperty("IsAgent", 0);
            JsonObject entry = new JsonObject();
            entry.addProperty("Password", req.str("Password"));
            entry.add("Merchant", merchant);
            entry.add("BankInfo", new JsonObject());
            entry.add("Bank_stlno", new JsonObject());
            store.area("account").getAsJsonArray("Merchants").add(entry);
            return ok(Store.userData(entry), "注册成功");
        });
    }

    /** Compares dotted version names numerically ("1.10.0" > "1.9.2"); a missing one is oldest. */
    static int compareVersions(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i]) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }
}
