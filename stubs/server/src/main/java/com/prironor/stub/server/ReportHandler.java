// Stand-in for the transport-management server (the real one can't be had): reports.
package com.prironor.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * columnDefine/selectByModuleIdAndDefineId (the column definitions of a report, "reportColumns"),
 * report/orderBillDeptInfoColumn and the report data: each is a filter over the waybills (orders
 * joined with their times, "orderTimes"), voyages, payments, line profits, arbitrations or visits
 * by the fields sent, then a group-by with sums; total counts the rows before paging, totalInfo
 * sums every row. Dates come as epoch milliseconds.
 */
final class ReportHandler {
    private static final String[] ORDER_SUMS = {"itemQty", "itemKgs", "itemCbm", "amountFreight", "totalAmount"};

    static void register(StubServer s) {
        s.route("columnDefine/selectByModuleIdAndDefineId", q -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> c : q.state.table("reportColumns")) {
                if (c.get("module").equals(q.get("module")) && c.get("moduleListId").equals(q.get("moduleListId"))) {
                    rows.add(row("clientType", "18302", "dataListConfig", Reply.GSON.toJson(c.get("columns"))));
                }
            }
            return Reply.ok(rows);
        });
        s.route("report/orderBillDeptInfoColumn", q -> {
            List<Object> columns = new ArrayList<>(Arrays.asList(row("label", "到达部门", "prop", "discDeptName")));
            for (Map<String, Object> g : group(orders(q, "orderDate", "startOrderDate", "endOrderDate"), "billDeptId", "billDeptName", "billDeptId")) {
                columns.add(row("label", g.get("billDeptName"), "prop", "bill" + g.get("billDeptId")));
            }
            return Reply.ok(Reply.GSON.toJson(columns));
        });
        s.route("report/orderBillDeptCountByDiscDept", q -> {
            Map<Object, Map<String, Object>> byDisc = new LinkedHashMap<>();
            for (Map<String, Object> o : orders(q, "orderDate", "startOrderDate", "endOrderDate")) {
                Map<String, Object> g = byDisc.computeIfAbsent(o.get("discDeptId"), k -> row("discDeptId", k, "discDeptName", o.get("discDeptName")));
                g.merge("bill" + o.get("billDeptId"), 1L, (a, b) -> (Long) a + (Long) b);
            }
            List<Map<String, Object>> rows = new ArrayList<>(byDisc.values());
            return page(rows, q, rows.stream().flatMap(r -> r.keySet().stream()).filter(k -> k.startsWith("bill")).distinct().toArray(String[]::new));
        });
        orderReport(s, "report/orderRcvSumReport", "report/orderRcvDtlReport", "billDeptId", "orderDate", "startOrderDate", "endOrderDate", o -> true);
        orderReport(s, "report/discItemSumReport", "report/discItemDtlReport", "currentDeptId", "arriveTime", "startArriveTime", "endArriveTime", o -> o.get("arriveTime") != null);
        orderReport(s, "report/custSigninSumReport", "report/custSigninDtlReport", "discDeptId", "signTime", "beginTime", "endTime", o -> o.get("signTime") != null);
        orderReport(s, "report/discStockSumReport", "report/discStockDtlReport", "currentDeptId", "arriveTime", "startArriveTime", "endArriveTime", ReportHandler::inDiscStock);
        orderReport(s, "report/discOrderGroupQuery", "report/discOrderListQuery", "discDeptId", "orderDate", "startOrderDate", "endOrderDate", o -> true);
        s.route("report/billStockReport", q -> page(filter(orders(q, "orderDate", "startOrderDate", "endOrderDate"),
                o -> o.get("billDeptId").equals(o.get("currentDeptId"))), q, ORDER_SUMS));
        s.route("report/discStockReport", q -> page(filter(orders(q, "arriveTime", "startArriveTime", "endArriveTime"), ReportHandler::inDiscStock), q, ORDER_SUMS));
        s.route("report/retentionOrderListByDeptId", q -> page(filter(orders(q, "orderDate", "startOrderDate", "endOrderDate"),
                o -> o.get("signTime") == null), q, ORDER_SUMS));
        String[] money = {"dayIncome", "dayOut", "returnPayment"};
        s.route("orderHdrRvk/reimbursementStatistics", q -> page(group(dated(q, "reportPayments", "chargeTime", "chargeDateBen", "chargeDateEnd"),
                "paidDeptId", "paidDeptName", "datea", money), q, money));
        s.route("orderHdrRvk/reimbursementStatisticsDtl", q -> page(filter(Reply.match(q.state.table("reportPayments"), q),
                p -> p.get("datea").equals(q.get("chargeDate"))), q, money));
        String[] voyageSums = {"orderCount", "totalAmount"};
        s.route("report/voyageReportHdr", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : dated(q, "voyages", "voyageTime", "transportTimeBgn", "transportTimeEnd")) {
                if (same(q.get("discDeptId"), v.get("discPlaceId"))) {
                    Map<String, Object> r = Reply.copy(v);
                    r.put("orderCount", (long) voyageOrders(q, v.get("voyageId")).size());
                    out.add(r);
                }
            }
            return page(out, q, voyageSums);
        });
        s.route("report/voyageReportDtl", q -> page(voyageOrders(q, q.get("voyageId")), q, ORDER_SUMS));
        String[] profit = {"profitAmount"};
        s.route("lineProfit/selectLineProfitDtlList", q -> page(group(dated(q, "lineProfits", "profitTime", "beginDate", "endDate"),
                "deptId", "deptName", "profitDate", profit), q, profit));
        s.route("lineProfit/selectLineProfitDtl", q -> page(Reply.match(q.state.table("lineProfits"), q), q, profit));
        s.route("arbitrateManage/selectArbitrateRecord", q -> page(dated(q, "arbitrations", "applyTime", "applyTimeBgn", "applyTimeEnd"), q, "arbitrateAmount"));
        s.route("orderVisit/selectOrderVisitAll", q -> page(Reply.match(q.state.table("orderVisits"), q), q));
    }

    /** A summary grouped by the key (its name column beside it) and its detail: the waybills of one group. */
    private static void orderReport(StubServer s, String sum, String detail, String key, String date, String from, String to,
                                    Predicate<Map<String, Object>> which) {
        String name = key.replace("Id", "Name");
        String[] sums = {"orderCount", "itemQty", "itemKgs", "itemCbm", "amountFreight", "totalAmount"};
        s.route(sum, q -> page(group(filter(orders(q, date, from, to), which), key, name, key, ORDER_SUMS), q, sums));
        s.route(detail, q -> page(filter(orders(q, date, from, to), which), q, ORDER_SUMS));
    }

    private static boolean inDiscStock(Map<String, Object> o) {
        return o.get("arriveTime") != null && o.get("signTime") == null && o.get("discDeptId").equals(o.get("currentDeptId"));
    }

    /** The waybills with their times, filtered by the fields sent and the date range on the date field. */
    private static List<Map<String, Object>> orders(Req q, String date, String from, String to) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> t : q.state.table("orderTimes")) {
            Map<String, Object> o = State.find(q.state.table("orders"), "orderNo", Reply.str(t.get("orderNo")));
            if (o != null) {
                Map<String, Object> r = Reply.copy(o);
                r.putAll(t);
                Map<String, Object> dept = State.find(q.state.table("departments"), "deptId", Reply.str(t.get("currentDeptId")));
                r.put("currentDeptName", dept == null ? "" : dept.get("deptName"));
                all.add(r);
            }
        }
        return inRange(Reply.match(all, q), q, date, from, to);
    }

    private static List<Map<String, Object>> dated(Req q, String table, String date, String from, String to) {
        return inRange(Reply.match(q.state.table(table), q), q, date, from, to);
    }

    private static List<Map<String, Object>> inRange(List<Map<String, Object>> rows, Req q, String date, String from, String to) {
        long a = millis(q.get(from), Long.MIN_VALUE), b = millis(q.get(to), Long.MAX_VALUE);
        return filter(rows, r -> r.get(date) != null && ((Number) r.get(date)).longValue() >= a && ((Number) r.get(date)).longValue() <= b);
    }

    private static long millis(String text, long otherwise) {
        return text == null || text.isEmpty() ? otherwise : Long.parseLong(text.trim());
    }

    private static List<Map<String, Object>> voyageOrders(Req q, Object voyageId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : q.state.table("orderBarNos")) {
            Map<String, Object> o = State.find(q.state.table("orders"), "orderNo", Reply.str(b.get("orderNo")));
            if (same(Reply.str(voyageId), b.get("voyageId")) && o != null && !out.contains(o)) {
                out.add(o);
            }
        }
        return out;
    }

    private static boolean same(String sent, Object value) {
        return sent == null || sent.isEmpty() || sent.equals(Reply.str(value));
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> rows, Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> out = new ArrayList<>();
        rows.stream().filter(keep).forEach(out::add);
        return out;
    }

    /** One row per distinct (key, by): the key, its name, by, orderCount and the sums. */
    private static List<Map<String, Object>> group(List<Map<String, Object>> rows, String key, String name, String by, String... sums) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> g = groups.computeIfAbsent(r.get(key) + "|" + r.get(by), k -> row(key, r.get(key), name, r.get(name), by, r.get(by)));
            g.merge("orderCount", 1L, (a, b) -> (Long) a + (Long) b);
            for (String sum : sums) {
                g.merge(sum, number(r.get(sum)), ReportHandler::add);
            }
        }
        return new ArrayList<>(groups.values());
    }

    /** One page (pageNum/pageSize when sent) with total and the sums over all rows; none when nothing matches. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Req q, String... sums) {
        Map<String, Object> out = Reply.list(rows, q);
        if (!rows.isEmpty()) {
            Map<String, Object> total = new LinkedHashMap<>();
            for (String sum : sums) {
                for (Map<String, Object> r : rows) {
                    total.merge(sum, number(r.get(sum)), ReportHandler::add);
                }
            }
            out.put("totalInfo", total);
        }
        return out;
    }

    private static Object number(Object value) {
        return value instanceof Number ? value : 0L;
    }

    private static Object add(Object a, Object b) {
        double sum = ((Number) a).doubleValue() + ((Number) b).doubleValue();
        return sum == Math.rint(sum) ? (Object) (long) sum : (Object) (Math.round(sum * 100) / 100.0);
    }

    private static Map<String, Object> row(Object... pairs) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            out.put((String) pairs[i], pairs[i + 1]);
        }
        return out;
    }
}
