package com.prironor.main.modulebase.entity.dicts;

/**
 * Menu permission codes written as dotted paths, where a child extends its parent's code, e.g.
 * "Z.01.13.01" under "Z.01.13". The group headings in the comments are only labels; the code
 * string is what counts, e.g. VOYAGE_LOAD_OUT carries "Z.01.02.02".
 */
public enum MenuPressionStatus {
    /**
     * Z01开单管理
     */
    ORDER_INPUT("Z.01.01.01"), // 运单录入
    ORDER_QUERY("Z.01.01.03"), // 货物查询
    ORDER_MODIFY("Z.01.01.04"), // 货物修改
    ORDER_INPUT_EXPREE("Z.01.01.15"), // 录单(速运版)
    /**
     * Z01.03货包转运
     */
    GOODS_BOX_TRANSPORT("Z.01.03.02"), // 运输出发
    /**
     * Z01.03.02运输出发
     */
    VOYAGE_LOAD_OUT("Z.01.02.02"), // 出站发车
    VOYAGE_LOAD_PRINT("Z.01.02.09"), // 配载单打印
    /**
     * Z01.04到货管理
     */
    ARRIVAL_MANAGE("Z.01.04.01"), // 到货航次管理
    /**
     * Z01.05签收管理
     */
    CUSTOMER_SIGNIN("Z.01.05.01"), // 做签收（客户）

    /**
     * Z01.06中转派送
     */
    DISPATCH_DELIVERY("Z.01.06.02"), // 派送配载管理(调整派送配载)

    /**
     * Z01.07库存管理
     */
    STOCK_SEND("Z.01.07"), // 库存管理（本部寄存）
    /**
     * STOCK_SEND and STOCK_ARRIVE are parent-level codes with no fourth segment.
     */
    STOCK_ARRIVE("Z.01.08"),// 库存管理到达（本部收货 ）

    /**
     * The manager entry "Z.01.11" is the parent code of the two entries below it.
     */
    MOVE_WAREHOUSE_MANAGER("Z.01.11"), //分理处管理员调仓
    MOVE_WAREHOUSE_ADD("Z.01.11.01"), //提交调仓
    MOVE_WAREHOUSE_SURE("Z.01.11.02"), //确认调仓

    //开单管理删除及补打
    ORDER_DELETE("Z.01.01.12"),
    ORDER_REPRINT("Z.01.01.11"),

    ERROR_ORDER("Z.01.10.01"),//补录疑难票

    //Z01.03货箱管理权限
    GOODS_BOX_MANAGE("Z.01.03"), // 货包管理
    NEW_GOODS_BOX("Z.01.03.01"), // 新建货包
    GOODS_BOX_SEALING("Z.01.03.05"), // 货箱封签录入
    GOODS_BOX_DELETE("Z.01.03.07"), // 删除货包
    GOODS_BOX_UNLOCKED("Z.01.03.08"), // 货包解锁
    GOODS_BOX_LOCKED("Z.01.03.06"), // 货包锁定

    //新建班次
    NEW_TRAIN_NUMBER("Z.01.02.03"),
    TRAIN_DELETE("Z.01.02.05"),//删除班次

    //Z01.05签收
    CUSTOMER_REPRINT("Z.01.05.02"),//待签收列表补打标签
    CUSTOMER_EXCEPTION("Z.01.05.03"),//待签收列表转异常件
    CUSTOMER_PRE_PRINT("Z.01.05.04"),//待签收列表预打签收单
    CUSTOMER_UNSIGN("Z.01.05.05"),//待签收列表退回货物

    //Z01.04到货
    ARRIVE_VOYAGE_SCANNING("Z.01.04.02"),//到货扫描

    //Z01.04到货
    ARRIVE_VOYAGE_FINISH("Z.01.04.04"),//已到货完成
    ARRIVE_VOYAGE_SURE("Z.01.04.05"),//到货入库
    ARRIVE_VOYAGE_UNSEAL("Z.01.04.06"),//无封签到货
    ARRIVE_VOYAGE_SELECT("Z.01.04.07"),//已到完成查询
    ARRIVE_VOYAGE_SELECT_SIGN("Z.01.04.08"),//已到完成查询签收

    //Z01.06发车
    DISPATCH_OUT_CAR("Z.01.06.05"),//发车配载
    DISPATCH_SIGN("Z.01.06.06"),//派送待签收
    DISPATCH_REFUSE("Z.01.06.07"),//派送疑难件
    DISCPATH_PRINT("Z.01.06.08"),//派送配载打印
    DISPATCH_UPLOAD_PHOTO("Z.01.06.09"),//派送签收上传照片

    //Z01.02配载管理
    TRAIN_NUMBER_LIST("Z.01.02.06"),//配载列表
    VOYAGE_LOAD_SELECT("Z.01.02.07"),//未发车配载
    VOYAGE_LOAD_SCAN_TRUCKBARNO("Z.01.02.08"),//车辆条码扫描
    VOYAGE_LOAD_SELECT_SIGn("Z.01.02.10"),//已发车配载

    //Z01.01开单管理
    NO_MASTER_GOODS("Z.01.12"),
    //0.客户无主货批量登记
    // 1.无主货举报
    // 2.我的无主件索赔申请
    // 3.我的无主货审核
    // 4.无主货取消申请
    // 5.无主货修改举报
    /**
     * 运单修改申请(图片变更)
     */
    ORDER_EDIT_APPLY("Z.01.13"),
    NEW_ORDER_EDIT_APPLY("Z.01.13.01"),//登记申请
    REVERT_ORDER_EDIT_APPLY("Z.01.13.02"),//取消修改申请
    AUDIT_ORDER_EDIT_APPLY("Z.01.13.03"),//审核
    ORDER_EDIT_APPLY_DETAILS("Z.01.13.04"),//详情
    ORDER_EDIT_APPLY_LIST("Z.01.13.05"),//列表

    NO_MASTER_GOODS_CLAIMED("Z.01.12.06"), //客户无主货登记
    NO_MASTER_GOODS_MY_CLAIMED("Z.01.12.07"), //我的索赔无主件申请
    NO_MASTER_GOODS_REPORT("Z.01.12.08"), //客户无主货举报

    /**
     * 轻预订单
     */
    PREORDER_MANAGE("Z.01.14"),// 预定打包
    PREORDER_UPDATE("Z.01.14.01"),// 更换运单
    PREORDER_CONFRIM("Z.01.14.02"),// 确定提货,
    PREORDER_EXTRACT("Z.01.14.03"),// 轻预订单提货

    NO_MASTER_REPORT("Z.01.12.01"), //无主货举报
    NO_MASTER_CLAIMED_APPLY("Z.01.12.02"), //无主货申请
    NO_MASTER_AUDITING("Z.01.12.03"), //无主货审核
    NO_MASTER_CANCLE_APPLY("Z.01.12.04"), //无主货取消申请页面
    NO_MASTER_MODIFY_REPORT("Z.01.12.05"), //无主货修改举报

    /**
     * 中转结算权限
     */
    TRANSFER_SETTLE("Z.01.17"),
    //中转结算管理
    TRANSFER_SETTLE_MANAGE("Z.01.17.01"),
    //中转签收
    TRANSFER_SETTLE_SIGNIN("Z.01.17.02"),
    /**
     * Codes can have five segments; this one is a child of "Z.01.17.02".
     */
    TRANSFER_SETTLE_SIGNIN_SIGIN("Z.01.17.02.01"), //中转签收
    TRANSFER_SETTLE_SIGNIN_UNSIGIN("Z.01.17.02.02"),  //中转签收作废
    TRANSFER_SETTLE_SIGNIN_PRINT("Z.01.17.02.03"),  //打印超时费用确认单
    //中转结算作废
    TRANSFER_SETTLE_CANCEL("Z.01.17.03"),

    /**
     * 统计管理权限
     */
    //订单收入统计
    ORDER_REV_SUM_REPORT("Z.02.01"),
    //回单明细台账
    DISC_ITEM_SUM_REPORT("Z.02.02"),
    //回单库存台账
    BILL_STOCK_REPORT("Z.02.03"),
    //单据库存明细
    DISC_STOCK_REPORT("Z.02.04"),
    //客户签收汇总
    CUST_SIGNIN_SUM_REPORT("Z.02.05"),
    //派送回单库存
    DISC_STOCK_SUM_REPORT("Z.02.06"),
    //回单库存总计
    BILL_TOTAL_REPORT("Z.02.07"),
    //滞留运单统计
    RETENTION_ORDER_REPORT("Z.02.08"),
    //回单分类统计
    DISC_ORDER_GROUP_REPORT("Z.02.09"),
    //收款统计
    PAYMENT_REPORT("Z.02.10"),
    //离港统计
    DEPART_REPORT("Z.02.15"),
    //线路利润分拆
    LINE_PROFIT_DIVIDE("Z.02.16"),
    //仲裁管理
    ARBITRATION_MANAGE("Z.02.17"),
    //客户到访
    ORDER_VISIT("Z.02.18"),

    /**
     * 预付管理
     */
    PRE_PAY_MANAGE("Z.03"), //幸运星账户
    /**
     * These are children of PRE_PAY_MANAGE "Z.03", a group alongside Z.01 and Z.02.
     */
    PRE_PAY_WITHDRAW_APPLY("Z.03.01"), //提现申请
    PRE_PAY_ACCOUNT_MANGER("Z.03.02"), //账户管理

    /**
     * 放弃运单
     */
    RENOUNCE_MANAGE("Z.01.16"), //放弃管理
    RENOUNCE_APPLY("Z.01.16.01"), //放弃录入
    RENOUNCE_CANCEL_APPLY("Z.01.16.02"), //放弃申请作废
    RENOUNCE_AUDIT("Z.01.16.03"), //放弃申请审核
    RENOUNCE_AUDIT_REJECT("Z.01.16.04"), //放弃申请驳回

    /**
     * 开配单运单撤销
     */
    REVERSE_MANAGE("Z.01.18"), //撤销管理
    REVERSE_APPLY("Z.01.18.01"), //撤销申请
    REVERSE_AUDIT("Z.01.18.02"), //撤销审核
    REVERSE_REJECT("Z.01.18.03"), //驳回
    REVERSE_CANCEL("Z.01.18.04"), //撤销作废


    CLAIM_MANAGE("Z.01.09"), // 现场索赔录入
    CLAIM_APPLY("Z.01.09.01"), // 登记
    CLAIM_AUDIT("Z.01.09.02"), //审核
    CLAIM_REJECT("Z.01.09.03"), //驳回
    CLAIM_CANCEL("Z.01.09.04"), //取消
    CLAIM_UPDATE("Z.01.09.06"), //更新

    //Z01提货货箱管理
    RECV_GOODS_MANAGE("Z.01.20"), //提货货箱
    RECV_GOODS_TASK("Z.01.20.01"), //提货任务列表
    RECV_GOODS_CONFIRM("Z.01.20.02"), //提货货箱确认

    /**
     * These three codes fall inside the Z.01.10 and Z.01.04 ranges, even though they are declared
     * here. Declaration order does not group codes.
     */
    WEIGHT_VOLUME_MANAGER("Z.01.10.03"),
    WAREHOUSE_LOCATION_MANAGER("Z.01.04.08"),
    LEADER_GROUP_MANAGER("Z.01.04.09"),

    /**
     * 分理处收银员
     */
    CASHIER_ACTIVITY("Z.01.19.01"), //今日动态
    PENDING_PAYMENT("Z.01.19.02"), //待收款
    DELIVERY_RECEIPT("Z.01.19.03"), //待提回单
    HISTORY_PAYMENT("Z.01.19.04"), //历史收款
    /**
     * The semicolon after the last constant ends the list. Add new constants before it, with a
     * comma after PAYMENT_ASSISTANT.
     */
    PAYMENT_ASSISTANT("Z.01.19.05") //帮助收款
    ;

    /**
     * Set once in the constructor and never reassigned anywhere in this enum.
     */
    private String menuPressionStatus;

    MenuPressionStatus(String menuPressionStatus) {
        this.menuPressionStatus = menuPressionStatus;
    }

    /**
     * Returns the code, not the constant name. valueOf() still expects the name, so finding a
     * constant from a code such as "Z.01.01.01" means comparing toString() across values().
     */
    @Override
    public String toString() {
        return menuPressionStatus;
    }
}
