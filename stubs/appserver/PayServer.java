package appserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the pay server's cashier API on the app-server stand-in: keeps each order's bill
 * (its fee, the goods card on offer and the deductions that may apply) and answers
 * "cashier/payInfo" (oid; times_card_id and channel_ids once the page sends its choice) with the
 * deduction rows as chosen, the total left to pay and the params of each pay method.
 */
public final class PayServer {
    public static final String PAY_INFO = "cashier/payInfo";
    private static final int TIMES_CARD = 119;
    private static final Map<String, Bill> BILLS = new ConcurrentHashMap<>();

    private PayServer() {
    }

    /** A deduction on offer: with a url it is chosen on its own page, else by a checkbox. */
    public static final class Deduction {
        final int channelId;
        final String id;
        final String title;
        final long amount;
        final String url;
        final boolean onByDefault;

        public Deduction(int channelId, String id, String title, long amount, String url, boolean onByDefault) {
            this.channelId = channelId;
            this.id = id;
            this.title = title;
            this.amount = amount;
            this.url = url;
            this.onByDefault = onByDefault;
        }
    }

    private static final class Bill {
        final long fee;
        final int goodsCardType;
        final String goodsCardTitle;
        final List<Deduction> deductions;

        Bill(long fee, int goodsCardType, String goodsCardTitle, List<Deduction> deductions) {
            this.fee = fee;
            this.goodsCardType = goodsCardType;
            this.goodsCardTitle = goodsCardTitle;
            this.deductions = deductions;
        }
    }

    /** Opens the bill of an order: its fee in cents, the goods card (type 0: none) and the deductions. */
    public static void openBill(String oid, long fee, int goodsCardType, String goodsCardTitle, Deduction... deductions) {
        BILLS.put(oid, new Bill(fee, goodsCardType, goodsCardTitle, Arrays.asList(deductions)));
    }

    static void install() {
        AppServer.route(PAY_INFO, PayServer::payInfo);
    }

    private static Map<String, Object> payInfo(Map<String, String> params) {
        String oid = params.get("oid");
        Bill bill = oid == null ? null : BILLS.get(oid);
        if (bill == null) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("errno", 2001);
            error.put("errmsg", "no bill for order " + oid);
            return error;
        }
        String timesCard = params.get("times_card_id");
        List<String> channels = params.containsKey("channel_ids")
                ? Arrays.asList(params.get("channel_ids").split(",")) : null;
        long saved = 0;
        List<Map<String, Object>> items = new ArrayList<>();
        for (Deduction d : bill.deductions) {
            boolean on;
            if (d.url != null) {
                on = d.onByDefault;
            } else if (d.channelId == TIMES_CARD) {
                on = timesCard == null ? d.onByDefault : d.id.equals(timesCard);
            } else {
                on = channels == null ? d.onByDefault : channels.contains(String.valueOf(d.channelId));
            }
            long amount = on ? Math.min(d.amount, bill.fee - saved) : 0;
            saved += amount;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("channelId", d.channelId);
            item.put("title", d.title);
            item.put("fee", on ? amount : d.amount);
            item.put("deductionURL", d.url);
            item.put("status", on ? 1 : 0);
            item.put("deductionId", d.id);
            item.put("isShowDeductionCheckbox", d.url == null);
            item.put("deductionStatus", on ? 1 : 0);
            items.add(item);
        }
        long total = bill.fee - saved;
        Map<String, Object> union = new LinkedHashMap<>();
        union.put("orderInfo", total > 0 ? "tn" + oid + "-" + total : null);
        Map<String, Object> month = new LinkedHashMap<>();
        month.put("orderId", oid);
        month.put("bizInfo", "{\"oid\":\"" + oid + "\"}");
        month.put("actualAmount", total);
        month.put("contractInfo", "");
        Map<String, Object> prepay = new LinkedHashMap<>();
        prepay.put("unionPayParams", union);
        prepay.put("monthPayParams", month);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalFee", total);
        data.put("tip", String.format("Deductions save you <b>¥%.2f</b> of ¥%.2f", saved / 100.0, bill.fee / 100.0));
        data.put("items", items);
        data.put("goodsCardType", bill.goodsCardType);
        data.put("goodsCardTitle", bill.goodsCardTitle);
        data.put("prepay", prepay);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("data", data);
        return reply;
    }
}
