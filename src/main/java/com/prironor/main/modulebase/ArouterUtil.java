/*
 * Holds screen route paths as string constants, grouped under headings by business area. Each
 * value is a leading slash, a group segment and a screen name, such as "/pay" plus
 * "CashierActivity". Several constants share a group, and some constant names do not match the
 * screen their path names, so go by the path. The class has no methods and keeps no state.
 */
package com.prironor.main.modulebase;

/**
 * Every field is a public static final String set to a literal, so each is a compile-time constant
 * that Java inlines into the classes reading it; changing a value means rebuilding those classes
 * too.
 */
public class ArouterUtil {

    /**
     * ------------------- main ------------------
     **/
    public static final String MAIN_LOGIN = "/main/LoginActivity";
    /**
     * The login, login-check and main menu paths all use the /main group; only the last segment
     * tells them apart.
     */
    public static final String MAIN_LOGIN_CHECK = "/main/LoginCheckActivity";
    public static final String MAIN_MAIN = "/main/MainMenuActivity";

    /**
     * ------------------- 公共 ------------------
     **/
    public static final String BASE_PREVIEW_PHOTO = "/base/PreviewPhotoActivity";
    /**
     * Unlike the other /base path, here the screen name itself carries the Base prefix.
     */
    public static final String BASE_ORDER_EXCEPTION = "/base/BaseExceptionActivity";

    /**
     * ------------------- 地图  ----------------
     **/
    public static final String MAP_SEARCH_LOCATION = "/map/LocationActivity";

    /**
     * ------------------- 支付 ------------------
     **/
    public static final String PAYMENT_ASSISTANT = "/pay/PaymentAssistantActivity";
    /**
     * The constant is named DELIVERY_RECEIPT, but its path leads to OrderSearchActivity.
     */
    public static final String DELIVERY_RECEIPT = "/pay/OrderSearchActivity";
    public static final String PENDING_PAYMENT = "/pay/PendingPaymentActivity";
    public static final String CASHIER_ACTIVITY = "/pay/CashierActivity";
    /**
     * All five payment paths share the /pay group; they differ only in the screen name.
     */
    public static final String HISTORY_PAYMENT = "/pay/HistoryPaymentActivity";

    /**
     * ------------------- 到货 ------------------
     **/
    public static final String TMS_ARRIVE_VOYAGE_LIST = "/arriveVoyage/ArriveVoyageListActivity";

    /**
     * ------------------- 车辆签到 ------------------
     **/
    public static final String TMS_VOYAGE_LOAD_VOYAGE_LOAD_LIST = "/voyageload/VoyageLoadListActivity";

    /**
     * ------------------- 签收货物上传 ------------------
     **/
    public static final String TMS_CUSTOMER_SIGN = "/customerSign/CustomerSignQueryActivity";

    /**
     * ------------------- 发车 ------------------
     **/
    public static final String TMS_DISPATCH_CAR_CONFIRM = "/dispatch/DispatchConfirmActivity";
    /**
     * Both dispatch paths share the /dispatch group.
     */
    public static final String TMS_DISPATCH_CAR_SEND_ORDER = "/dispatch/DispatchCarSendOrderActivity";

    /**
     * ------------------- 转运互提 ------------------
     **/
    public static final String TMS_TRANSFER_GOODS_BOX_LIST = "/transfer/TransferGoodsBoxListActivity";

    /**
     * ------------------- 运单查询 ------------------
     **/
    public static final String TMS_ORDER_QUERY = "/order/OrderQueryActivity";
    /**
     * This constant opens OrderTrackActivity; its name does not name that screen. It shares the
     * /order group with the query, input and modify-apply paths.
     */
    public static final String TMS_ORDER_DEATILS = "/order/OrderTrackActivity";

    /**
     * ------------------- t+1h5开单入口 ------------------
     **/
    public static final String TMS_ORDER_INPUT = "/order/OrderInputWebAcitivty";

    /**
     * ------------------- 无主货物处理 ------------------
     **/
    public static final String NO_MASTER = "/nomaster/NoMasterManagerActivity";

    /**
     * ------------------- 理赔管理 ------------------
     **/
    public static final String CLAIM_MANAGE = "/claim/ClaimOrderListActivity";

    /**
     * ------------------- 预到 ------------------
     **/
    public static final String PREORDER_MANAGE = "/preorder/PreOrderQueryActivity";
    /**
     * Both pre-order paths use the /preorder group.
     */
    public static final String PREORDER_EXTRACT = "/preorder/PreOrderExtractListActivity";


    /**
     * No section heading covers this path; it is the only one in the /print group.
     */
    public static final String PRINT_PREVIEW = "/print/PrintPreviewActivity";

    /**
     * ------------------- 打单管理逆向 ------------------
     **/

    public static final String REVERSE_MANAGE = "/reverse/ReverseOrderListActivity";

    /**
     * ------------------- 放弃单管理 ------------------
     **/

    public static final String RENOUNCE_MANAGE = "/renounce/RenounceOrderListActivity";


    /**
     * ------------------- 预付款管理 ------------------
     **/
    public static final String PRE_PAY_MANAGE = "/prepay/PrePayManageActivity";

    /**
     * ------------------- 预付款账户报表 ------------------
     **/
    public static final String PRE_PAY_ACCOUNT_MANAGE = "/report/ReportActivity";

    /**
     * STOCK_SEND leads to StockCheckListActivity in the /stock group.
     */
    public static final String STOCK_SEND = "/stock/StockCheckListActivity";
    /**
     * ------------------- 库内移库 ------------------
     **/
    public static final String MOVE_WAREHOUSE = "/move/MoveWarehouseActivity";
    /**
     * The log path uses the /moveWarehouse group, while MOVE_WAREHOUSE above uses /move, so the
     * two screens sit in different groups.
     */
    public static final String MOVE_WAREHOUSE_LOG = "/moveWarehouse/MoveWarehouseLogActivity";
    /**
     * ------------------- 收货确认 ------------------
     **/
    public static final String RECV_GOODS_CONFIRM = "/recv/RecvConfirmListActivity";
    /**
     * Both receive-goods paths share the /recv group.
     */
    public static final String RECV_GOODS_TASK = "/recv/RecvTaskListActivity";

    /**
     * No section heading covers this path; its group and screen name both begin with
     * weightVolumeManager and WeightVolumeManager.
     */
    public static final String WEIGHT_VOLUME_MANAGER = "/weightVolumeManager/WeightVolumeManagerActivity";

    /**
     * ------------------- 中转结算------------------
     **/

    public static final String TMS_TRANS_SETTLE_MAIN = "/transferSettle/TransferSettleMainActivity";
    /**
     * ------------------- 查询中转结算------------------
     **/

    public static final String TMS_TRANS_SETTLE_SIGN_QUERY = "/transferSettle/TransferSettleQueryActivity";

    /**
     * ------------------- 中转结算撤销------------------
     **/
    public static final String TMS_TRANS_SETTLE_CANCEL_TRANSFER = "/transferSettle/CancelTransOrderActivity";


    /**
     * No section heading covers this path; it sits in the /warehouseLocation group.
     */
    public static final String WAREHOUSE_LOCATION_MANAGER = "/warehouseLocation/WarehouseLocationActivity";


    /**
     * No section heading covers this path. Its group is addLeaderGroupManager, while the constant
     * name drops the "add" prefix.
     */
    public static final String LEADER_GROUP_MANAGER = "/addLeaderGroupManager/AddLeaderGroupActivity";

    /**
     * ------------------- 车辆解封锁----------------
     **/

    public static final String VEHICLE_UNLOCK_MANAGER = "/vehicleUnlockManager/VehicleUnlockActivity";


    /**
     * ------------------- 调单管理----------------
     **/

    public static final String TMS_ORDER_MODIFY_APPLY = "/order/OrderModifyApplyActivity";
    /**
     * The list screen shares the /order group with OrderModifyApplyActivity and the order query
     * screens.
     */
    public static final String TMS_ORDER_MODIFY_APPLY_LIST = "/order/OrderModifyApplyListActivity";

}
