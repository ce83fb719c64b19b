// Stand-in for the transport-management server (the real one can't be had): unowned goods.
package com.prironor.stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * orderUnowner/*: goods found without an owner (table "unowners": NoMasterGoodsBean fields plus
 * itemPkg and reportUserId) and the claims on them (table "unownerDtls": unownerDtlId, unownerId,
 * orderNo, orderBarNo, applyReason, applyUserId, applyUserName, applyDeptName, applyTime,
 * unownerDtlStatus, auditRemark). Goods go 18601 reported -> 18602 claiming (a claim waits) ->
 * 18603 claimed (a claim was approved); a claim goes 18801 claiming -> 18802 confirmed, 18803
 * revoked or 18804 rejected. reportImgUrl holds "download/<id>" paths of uploaded files, which the
 * app shows under its base address (the seed rows' pictures are files shipped with the stand-in).
 */
final class NoMasterHandler {
    static final String REPORTED = "18601", CLAIMING = "18602", CLAIMED = "18603";
    static final String APPLIED = "18801", CONFIRMED = "18802", REVOKED = "18803", REJECTED = "18804";
    private static final Map<String, String> VALUES = new LinkedHashMap<>();

    static {
        String[] pairs = {REPORTED, "已上报", CLAIMING, "领取中", CLAIMED, "已领取", APPLIED, "领取中", CONFIRMED, "已确认",
                REVOKED, "已撤销", REJECTED, "已驳回"};
        for (int i = 0; i < pairs.length; i += 2) {
            VALUES.put(pairs[i], pairs[i + 1]);
        }
    }

    static void register(StubServer s) {
        s.route("orderUnowner/selectOrderUnownerList", q -> Reply.list(goods(q, null), q));
        s.route("orderUnowner/selectMyOrderUnownerList", q -> Reply.list(goods(q, Reply.str(q.user.get("userId"))), q));
        s.route("orderUnowner/selectMyOrderUnownerDtlList", NoMasterHandler::myClaims);
        s.route("orderUnowner/addOrderUnowner", q -> save(q, null));
        s.route("orderUnowner/updateOrderUnowner", q -> save(q, goods(q.state, q.get("unownerId"))));
        s.route("orderUnowner/selectOrderUnownerDtlList", NoMasterHandler::claims);
        s.route("orderUnowner/selectOrderUnownerDtl", NoMasterHandler::myClaim);
        s.route("orderUnowner/addOrderUnownerDtl", NoMasterHandler::apply);
        s.route("orderUnowner/auditOrderUnownerDtl", NoMasterHandler::audit);
        s.route("orderUnowner/cancelOrderUnownerDtl", NoMasterHandler::cancel);
    }

    /** Goods still to claim (18601, 18602), or all those the user reported; newest first. */
    private static List<Map<String, Object>> goods(Req q, String reporter) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> goods : q.state.table("unowners")) {
            String status = Reply.str(goods.get("unownerStatus"));
            if (reporter == null ? !CLAIMED.equals(status) : reporter.equals(Reply.str(goods.get("reportUserId")))) {
                out.add(view(goods));
            }
        }
        out.sort(Comparator.comparingLong(g -> -((Number) g.get("reportTime")).longValue()));
        return out;
    }

    /** The user's claims, newest first, each with its goods' fields. */
    private static Object myClaims(Req q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> claim : q.state.table("unownerDtls")) {
            if (Reply.str(q.user.get("userId")).equals(Reply.str(claim.get("applyUserId")))) {
                Map<String, Object> row = view(goods(q.state, Reply.str(claim.get("unownerId"))));
                row.putAll(view(claim));
                out.add(row);
            }
        }
        out.sort(Comparator.comparingLong(c -> -((Number) c.get("applyTime")).longValue()));
        return Reply.list(out, q);
    }

    /** Reports new goods (goods null) or modifies a report (only while no one has claimed the goods). */
    private static Object save(Req q, Map<String, Object> goods) {
        Map<String, String> f = q.fields();
        if (empty(f.get("itemDesc")) || empty(f.get("itemQty"))) {
            throw Reply.fail("请填写货物名称和件数");
        }
        boolean adding = goods == null;
        Map<String, Object> pkg = null;
        for (Map<String, Object> d : q.state.table("dictionaries")) {
            pkg = "ItemPkg".equals(d.get("typeCode")) && Reply.str(d.get("dictionaryCode")).equals(f.get("itemPkg")) ? d : pkg;
        }
        if (pkg == null) {
            throw Reply.fail("请选择包装方式");
        }
        List<String> paths = new ArrayList<>();
        for (String id : empty(f.get("reportImgUrl")) ? new String[0] : f.get("reportImgUrl").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            // an id of an uploaded file, or a photo the report already had
            if (!id.startsWith("download/") && !q.state.files.containsKey(id)) {
                throw Reply.fail("图片不存在：" + id);
            }
            paths.add(id.startsWith("download/") ? id : "download/" + id);
        }
        if (adding) {
            goods = new LinkedHashMap<>();
            String id = q.state.newId();
            goods.put("unownerId", id);
            goods.put("unownerNo", "WZ" + id);
            goods.put("unownerStatus", REPORTED);
            goods.put("reportTime", System.currentTimeMillis());
            goods.put("reportUserId", q.user.get("userId"));
            goods.put("reportUserName", q.user.get("empName"));
            goods.put("reportDeptName", q.user.get("deptName"));
            q.state.table("unowners").add(goods);
        } else if (!REPORTED.equals(goods.get("unownerStatus"))) {
            throw Reply.fail("无主货" + goods.get("unownerNo") + "已有人认领，不能修改");
        }
        for (String key : new String[]{"itemDesc", "itemQty", "itemKgs", "itemCbm", "reportDesc", "itemPkg"}) {
            goods.put(key, f.getOrDefault(key, ""));
        }
        goods.put("itemPkgValue", pkg.get("dictionaryName"));
        goods.put("reportImgUrl", String.join(",", paths));
        return Reply.ok(goods.get("unownerId"), adding ? "上报成功" : "修改成功");
    }

    /** NoMasterAdutingBean: the claims on the goods, oldest first. */
    private static Object claims(Req q) {
        goods(q.state, q.get("unownerId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> claim : q.state.table("unownerDtls")) {
            if (q.get("unownerId").equals(Reply.str(claim.get("unownerId")))) {
                out.add(view(claim));
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("orderUnownerDtlList", out);
        return Reply.ok(bean);
    }

    /** NoMasterRevokeReportBean: the user's latest claim on the goods still waiting for audit. */
    private static Object myClaim(Req q) {
        Map<String, Object> mine = null;
        for (Map<String, Object> claim : q.state.table("unownerDtls")) {
            if (Reply.str(claim.get("unownerId")).equals(q.get("unownerId")) && APPLIED.equals(claim.get("unownerDtlStatus"))
                    && Reply.str(q.user.get("userId")).equals(Reply.str(claim.get("applyUserId")))) {
                mine = claim;
            }
        }
        if (mine == null) {
            throw Reply.fail("没有待审核的认领申请");
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("orderUnownerDtl", view(mine));
        return Reply.ok(bean);
    }

    /** A claim on goods not yet claimed; the waybill must exist. */
    private static Object apply(Req q) {
        Map<String, Object> goods = goods(q.state, q.get("unownerId"));
        if (CLAIMED.equals(goods.get("unownerStatus"))) {
            throw Reply.fail("无主货" + goods.get("unownerNo") + "已被领取");
        }
        if (empty(q.get("orderNo")) || empty(q.get("applyReason"))) {
            throw Reply.fail("请填写运单号和认领原因");
        }
        if (State.find(q.state.table("orders"), "orderNo", q.get("orderNo")) == null) {
            throw Reply.fail("运单不存在：" + q.get("orderNo"));
        }
        Map<String, Object> claim = new LinkedHashMap<>();
        claim.put("unownerDtlId", q.state.newId());
        claim.put("unownerId", goods.get("unownerId"));
        claim.put("orderNo", q.get("orderNo"));
        claim.put("orderBarNo", q.get("orderBarNo") == null ? "" : q.get("orderBarNo"));
        claim.put("applyReason", q.get("applyReason"));
        claim.put("applyUserId", q.user.get("userId"));
        claim.put("applyUserName", q.user.get("empName"));
        claim.put("applyDeptName", q.user.get("deptName"));
        claim.put("applyTime", System.currentTimeMillis());
        claim.put("unownerDtlStatus", APPLIED);
        q.state.table("unownerDtls").add(claim);
        goods.put("unownerStatus", CLAIMING);
        return Reply.ok(claim.get("unownerDtlId"), "申请成功");
    }

    /** unownerDtlStatus 18802 approves the claim (the goods are claimed, other claims rejected); 18804 rejects it. */
    private static Object audit(Req q) {
        Map<String, Object> claim = waiting(q);
        String status = q.get("unownerDtlStatus");
        if (!CONFIRMED.equals(status) && !REJECTED.equals(status)) {
            throw Reply.fail("审核结果不正确");
        }
        if (REJECTED.equals(status) && empty(q.get("auditRemark"))) {
            throw Reply.fail("请填写驳回原因");
        }
        claim.put("auditRemark", q.get("auditRemark") == null ? "" : q.get("auditRemark"));
        for (Map<String, Object> other : q.state.table("unownerDtls")) {
            if (other != claim && CONFIRMED.equals(status) && claim.get("unownerId").equals(other.get("unownerId"))
                    && APPLIED.equals(other.get("unownerDtlStatus"))) {
                other.put("unownerDtlStatus", REJECTED);
            }
        }
        return settle(q, claim, status, "审核成功");
    }

    /** The applicant withdraws a claim still waiting for audit. */
    private static Object cancel(Req q) {
        Map<String, Object> claim = waiting(q);
        if (!Reply.str(q.user.get("userId")).equals(Reply.str(claim.get("applyUserId")))) {
            throw Reply.fail("只能撤销自己的认领申请");
        }
        return settle(q, claim, REVOKED, "撤销成功");
    }

    /** Sets the claim's status; the goods are claimed, still claiming, or reported again. */
    private static Object settle(Req q, Map<String, Object> claim, String status, String msg) {
        claim.put("unownerDtlStatus", status);
        Map<String, Object> goods = goods(q.state, Reply.str(claim.get("unownerId")));
        boolean waiting = q.state.table("unownerDtls").stream()
                .anyMatch(c -> goods.get("unownerId").equals(c.get("unownerId")) && APPLIED.equals(c.get("unownerDtlStatus")));
        goods.put("unownerStatus", CONFIRMED.equals(status) ? CLAIMED : waiting ? CLAIMING : REPORTED);
        return Reply.ok(null, msg);
    }

    /** The claim unownerDtlId of the goods unownerId, which must still wait for audit. */
    private static Map<String, Object> waiting(Req q) {
        Map<String, Object> claim = State.find(q.state.table("unownerDtls"), "unownerDtlId", q.get("unownerDtlId"));
        if (claim == null || !Reply.str(claim.get("unownerId")).equals(q.get("unownerId"))) {
            throw Reply.fail("认领申请不存在");
        }
        if (!APPLIED.equals(claim.get("unownerDtlStatus"))) {
            throw Reply.fail("该认领申请" + VALUES.get(Reply.str(claim.get("unownerDtlStatus"))));
        }
        return claim;
    }

    private static Map<String, Object> goods(State state, String unownerId) {
        Map<String, Object> goods = State.find(state.table("unowners"), "unownerId", unownerId);
        if (goods == null) {
            throw Reply.fail("无主货不存在");
        }
        return goods;
    }

    /** A copy of the row with the text of its status. */
    private static Map<String, Object> view(Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>(row);
        for (String key : new String[]{"unownerStatus", "unownerDtlStatus"}) {
            if (row.containsKey(key)) {
                out.put(key + "Value", VALUES.get(Reply.str(row.get(key))));
            }
        }
        return out;
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
