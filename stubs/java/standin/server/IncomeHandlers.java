/*
 * Stand-in for the company's server: the income / withdrawal operations (seed data stubs/data/income.json,
 * TransType codes 2060-2079).
 *
 * income.json: "Rates" {singleCashRate, MinPayAccount, cashRate, PaymentDate} (the withdrawal terms, strings);
 * "Profits" [{MerchantNo, Type 1 直营 / 2 直管 / 3 活动 / 4 推荐 / 5 运营, Channel 1 无卡 / 2 MPOS, Name, DaysAgo,
 * Money}] (DaysAgo counts back from today, so "this month" always has records);
 * "Withdrawals" [{MerchantNo, AddTime "yyyy-MM-dd HH:mm:ss", Money, Channels {"1": part drawn from 无卡, "2": from
 * MPOS}}] (the withdrawal below appends here). A balance is the profits minus the withdrawals (of one channel, or of all).
 *
 * TransType codes:
 * 1039 profit          {MerchantNo, Type "0" all / "1" 无卡 / "2" MPOS (absent = all)} -> Data {SumProfit,
 *                      AlreadyPostCash, Balance (of that channel), Bysy (this month), Bysy1..Bysy5 (this month by
 *                      kind 1..5), singleCashRate, MinPayAccount, cashRate, PaymentDate}; unknown merchant -> 0 "商户不存在"
 * 1079 profit details  {MerchantNo, Type 1..5, Page, PageSize} -> Data {PageCount, TotalCount, SumMoney (all
 *                      records of that kind), Records [{Name, AddTime "yyyy-MM-dd", Money}] newest first}
 * 2060 withdraw        {MerchantNo, Money, BalanceType "1" / "2" (one channel) or "" (无卡 first, then MPOS)}
 *                      -> Data {Money, Fee, ArriveMoney, Balance}; unknown merchant -> 0 "该商户没有钱包";
 *                      below MinPayAccount -> 0 "提现金额不能少于N元"; above the balance -> 0 "余额不足"
 * 2061 withdrawals     {MerchantNo, Page, PageSize} -> Data as 1079 (Records [{Name "提现", AddTime, Money}] of that
 *                      merchant's withdrawals, newest first; SumMoney = all withdrawn)
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.ok;

public class IncomeHandlers {

    static void register(StandInServer s) {
        // 1039 profit summary of a merchant (all channels, or one)
        s.register("1039", (store, req) -> {
            String no = req.str("MerchantNo");
            if (store.merchant(no) == null) {
                return fail("商户不存在");
            }
            int channel = req.integer("Type", 0);
            JsonObject income = store.area("income");
            LocalDate today = LocalDate.now();
            double sum = 0;
            double[] month = new double[6];
            for (JsonObject p : profits(income, no, channel)) {
                double money = p.get("Money").getAsDouble();
                sum += money;
                LocalDate day = today.minusDays(p.get("DaysAgo").getAsInt());
                if (day.getYear() == today.getYear() && day.getMonth() == today.getMonth()) {
                    month[0] += money;
                    month[p.get("Type").getAsInt()] += money;
                }
            }
            double withdrawn = withdrawn(income, no, channel);
            JsonObject data = new JsonObject();
            data.addProperty("SumProfit", cents(sum));
            data.addProperty("AlreadyPostCash", cents(withdrawn));
            data.addProperty("Balance", cents(sum - withdrawn));
            data.addProperty("Bysy", cents(month[0]));
            for (int k = 1; k <= 5; k++) {
                data.addProperty("Bysy" + k, cents(month[k]));
            }
            JsonObject rates = income.getAsJsonObject("Rates");
            for (String key : rates.keySet()) {
                data.add(key, rates.get(key));
            }
            return ok(data);
        });

        // 1079 profit records of one kind, newest first, paged, with the kind's sum
        s.register("1079", (store, req) -> {
            int kind = req.integer("Type", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : profits(store.area("income"), req.str("MerchantNo"), 0)) {
                if (p.get("Type").getAsInt() == kind) {
                    list.add(p);
                }
            }
            list.sort((a, b) -> Integer.compare(a.get("DaysAgo").getAsInt(), b.get("DaysAgo").getAsInt()));
            JsonArray all = new JsonArray();
            for (JsonObject p : list) {
                JsonObject r = new JsonObject();
                r.addProperty("Name", Store.str(p, "Name"));
                r.addProperty("AddTime", LocalDate.now().minusDays(p.get("DaysAgo").getAsInt()).toString());
                r.addProperty("Money", p.get("Money").getAsDouble());
                all.add(r);
            }
            return records(all, sum(list), req);
        });

        // 2060 withdraw: checked against the minimum and the balance, then booked
        s.register("2060", (store, req) -> {
            String no = req.str("MerchantNo");
            if (store.merchant(no) == null) {
                return fail("该商户没有钱包");
            }
            JsonObject income = store.area("income");
            JsonObject rates = income.getAsJsonObject("Rates");
            double money;
            try {
                money = Double.parseDouble(req.str("Money"));
            } catch (RuntimeException e) {
                return fail("提现金额不正确");
            }
            String min = Store.str(rates, "MinPayAccount");
            if (money < Double.parseDouble(min)) {
                return fail("提现金额不能少于" + min + "元");
            }
            int channel = req.integer("BalanceType", 0);
            // the channels the amount is drawn from, in order
            int[] channels = channel == 0 ? new int[]{1, 2} : new int[]{channel};
            double[] balances = new double[channels.length];
            double total = 0;
            for (int i = 0; i < channels.length; i++) {
                balances[i] = cents(sum(profits(income, no, channels[i])) - withdrawn(income, no, channels[i]));
                total += balances[i];
            }
            if (money > cents(total)) {
                return fail("余额不足");
            }
            double fee = cents(money * Double.parseDouble(Store.str(rates, "cashRate")) / 100
                    + Double.parseDouble(Store.str(rates, "singleCashRate")));
            double rest = money;
            JsonObject parts = new JsonObject();
            for (int i = 0; i < channels.length && rest > 0; i++) {
                double take = Math.min(rest, balances[i]);
                if (take > 0) {
                    parts.addProperty("" + channels[i], cents(take));
                    rest = cents(rest - take);
                }
            }
            JsonObject w = new JsonObject();
            w.addProperty("MerchantNo", no);
            w.addProperty("AddTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            w.addProperty("Money", cents(money));
            w.add("Channels", parts);
            income.getAsJsonArray("Withdrawals").add(w);
            JsonObject data = new JsonObject();
            data.addProperty("Money", cents(money));
            data.addProperty("Fee", fee);
            data.addProperty("ArriveMoney", cents(money - fee));
            data.addProperty("Balance", cents(total - money));
            return ok(data, "提现申请已提交");
        });

        // 2061 the merchant's withdrawals, newest first
        s.register("2061", (store, req) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : store.area("income").getAsJsonArray("Withdrawals")) {
                if (e.getAsJsonObject().get("MerchantNo").getAsString().equals(req.str("MerchantNo"))) {
                    list.add(0, e.getAsJsonObject());   // later bookings first among those of one second
                }
            }
            list.sort((a, b) -> Store.str(b, "AddTime").compareTo(Store.str(a, "AddTime")));
            JsonArray all = new JsonArray();
            for (JsonObject w : list) {
                JsonObject r = new JsonObject();
                r.addProperty("Name", "提现");
                r.addProperty("AddTime", Store.str(w, "AddTime"));
                r.addProperty("Money", w.get("Money").getAsDouble());
                all.add(r);
            }
            return records(all, sum(list), req);
        });
    }

    /** The page of records that the request asks for, with the page count, record count and sum. */
    private static JsonElement records(JsonArray all, double sum, StandInServer.Request req) {
        int pageSize = req.integer("PageSize", 10);
        JsonObject data = new JsonObject();
        data.addProperty("PageCount", Store.pageCount(all.size(), pageSize));
        data.addProperty("TotalCount", all.size());
        data.addProperty("SumMoney", cents(sum));
        data.add("Records", Store.page(all, req.integer("Page", 1), pageSize));
        return ok(data);
    }

    /** The merchant's profit records of a channel (0 = every channel). */
    private static List<JsonObject> profits(JsonObject income, String no, int channel) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : income.getAsJsonArray("Profits")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("MerchantNo").getAsString().equals(no) && (channel == 0 || p.get("Channel").getAsInt() == channel)) {
                list.add(p);
            }
        }
        return list;
    }

    private static double sum(List<JsonObject> records) {
        double sum = 0;
        for (JsonObject r : records) {
            sum += r.get("Money").getAsDouble();
        }
        return sum;
    }

    /** What the merchant withdrew from a channel (0 = every channel). */
    private static double withdrawn(JsonObject income, String no, int channel) {
        double sum = 0;
        for (JsonElement e : income.getAsJsonArray("Withdrawals")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("MerchantNo").getAsString().equals(no)) {
                JsonObject parts = w.getAsJsonObject("Channels");
                if (channel == 0) {
                    sum += w.get("Money").getAsDouble();
                } else if (parts.has("" + channel)) {
                    sum += parts.get("" + channel).getAsDouble();
                }
            }
        }
        return sum;
    }

    private static double cents(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
