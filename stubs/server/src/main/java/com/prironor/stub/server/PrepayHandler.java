// Stand-in for the transport-management server (the real one can't be had): prepay accounts and withdrawals.
package com.prironor.stub.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * prepayAccount/* and prepayLiquidation/*: each department's prepay account (table
 * "prepayAccounts": reaminAmount, availableAmount, frozenAmount, minAmount and liquidationAmount,
 * the most it may withdraw) and its withdrawal applications (table "prepayLiquidations",
 * liquidationStatus 20101 待审核, 20102 已提现, 20103 已驳回). Amounts may carry fractions. An
 * application freezes its amount: available and withdrawable go down, frozen goes up.
 */
final class PrepayHandler {
    static void register(StubServer s) {
        s.route("prepayAccount/selectPrepayAccount", q -> Reply.list(Reply.match(q.state.table("prepayAccounts"), q), q));
        s.route("prepayLiquidation/selectPrepayLiquidationAll", PrepayHandler::list);
        s.route("prepayLiquidation/addPrepayLiquidation", PrepayHandler::add);
    }

    /** The applications of applyDeptId (all when not sent), newest first, paged. */
    private static Object list(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>(Reply.match(q.state.table("prepayLiquidations"), q));
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> ((Number) r.get("applyTime")).longValue()).reversed());
        return Reply.list(rows, q);
    }

    /** A new pending application on the account of the caller's department. */
    private static Object add(Req q) {
        Map<String, Object> account = State.find(q.state.table("prepayAccounts"), "deptId", Reply.str(q.user.get("deptId")));
        if (account == null) {
            throw Reply.fail("本部门没有预付款账户");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(q.get("liquidationAmount").trim());
        } catch (RuntimeException e) {
            throw Reply.fail("提现金额格式错误");
        }
        if (amount.signum() <= 0 || amount.compareTo(money(account, "liquidationAmount")) > 0) {
            throw Reply.fail("提现金额必须大于0且不大于可提现金额");
        }
        Map<String, Object> bank = q.state.table("dictionaries").stream().filter(r -> "BankName".equals(r.get("typeCode"))
                && String.valueOf(r.get("dictionaryCode")).equals(q.get("bankName"))).findFirst().orElse(null);
        if (bank == null) {
            throw Reply.fail("请选择开户银行");
        }
        if (blank(q.get("contractName")) || blank(q.get("bankAccount"))) {
            throw Reply.fail("收款人和银行账号不能为空");
        }
        account.put("availableAmount", plain(money(account, "availableAmount").subtract(amount)));
        account.put("liquidationAmount", plain(money(account, "liquidationAmount").subtract(amount)));
        account.put("frozenAmount", plain(money(account, "frozenAmount").add(amount)));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("liquidationId", q.state.newId());
        row.put("accountId", account.get("accountId"));
        row.put("accountNo", account.get("accountNo"));
        row.put("accountName", account.get("accountName"));
        row.put("applyDeptId", account.get("deptId"));
        row.put("applyDeptName", account.get("deptName"));
        row.put("liquidationAmount", plain(amount));
        row.put("liquidationFee", 0);
        row.put("actualAmount", 0);
        row.put("liquidationStatus", "20101");
        row.put("liquidationStatusValue", "待审核");
        row.put("contractName", q.get("contractName"));
        row.put("bankName", bank.get("dictionaryCode"));
        row.put("bankNameValue", bank.get("dictionaryName"));
        row.put("bankAccount", q.get("bankAccount"));
        row.put("applyRemark", q.get("applyRemark"));
        row.put("applyTime", System.currentTimeMillis());
        row.put("applyUser", q.user.get("loginCode"));
        q.state.table("prepayLiquidations").add(row);
        return Reply.ok(Collections.singletonList(row.get("liquidationId")), "申请成功");
    }

    private static BigDecimal money(Map<String, Object> row, String key) {
        return new BigDecimal(String.valueOf(row.get(key)));
    }

    /** Whole amounts as integers (500, not 500.0), others as they are (100.5). */
    private static Number plain(BigDecimal value) {
        BigDecimal v = value.stripTrailingZeros();
        return v.scale() <= 0 ? (Number) v.longValue() : v;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
