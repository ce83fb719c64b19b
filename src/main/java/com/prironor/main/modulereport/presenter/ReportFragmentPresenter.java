/*
 * Builds the report menu the current user may open and passes it to the view in one call. Each
 * report's permission is looked up by code through PermissionAccess. An entry is added only when
 * the returned permission has a non-empty name, and the order of the checks sets the order of the
 * menu. Each ReportMenuBean pairs a display title, an icon and the same permission code. Some
 * titles, such as 开票信息统计 and 发车统计, are the report type strings that ReportActivityPresenter
 * matches on.
 */
package com.prironor.main.modulereport.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.bean.HomeMenuPerissionBean;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulereport.R;
import com.prironor.main.modulereport.contract.ReportFragmentContract;
import com.prironor.main.modulereport.reportbean.ReportMenuBean;

import java.util.ArrayList;
import java.util.List;

public class ReportFragmentPresenter extends BasePresenter<ReportFragmentContract.View>
        implements ReportFragmentContract.Presenter {

    private ReportFragmentContract.View mView;

    private Context mContext;

    /**
     * Takes the contract interface and asks it for its Context with getContext, instead of casting
     * an activity as the other report presenters do.
     */
    public ReportFragmentPresenter(ReportFragmentContract.View reportFragment) {
        mView = reportFragment;
        mContext = reportFragment.getContext();
    }

    @Override
    public void getReportList() {
        // A new PermissionAccess on the application context is built on each call, so each call
        // re-reads the permissions.
        PermissionAccess permissionAccess = new PermissionAccess(X.app());
        // getName is called on each result below without a null check, so every lookup has to
        // return an object; a null or empty name counts as not granted.
        HomeMenuPerissionBean orderRevSumReport = permissionAccess.getPermissionByCode(MenuPressionStatus.ORDER_REV_SUM_REPORT.toString());
        HomeMenuPerissionBean discItemSumReport = permissionAccess.getPermissionByCode(MenuPressionStatus.DISC_ITEM_SUM_REPORT.toString());
        HomeMenuPerissionBean billStockReport = permissionAccess.getPermissionByCode(MenuPressionStatus.BILL_STOCK_REPORT.toString());
        HomeMenuPerissionBean discStcokReport = permissionAccess.getPermissionByCode(MenuPressionStatus.DISC_STOCK_REPORT.toString());
        HomeMenuPerissionBean custSigninSum = permissionAccess.getPermissionByCode(MenuPressionStatus.CUST_SIGNIN_SUM_REPORT.toString());
        HomeMenuPerissionBean discStockSum = permissionAccess.getPermissionByCode(MenuPressionStatus.DISC_STOCK_SUM_REPORT.toString());
        HomeMenuPerissionBean billTotalReport = permissionAccess.getPermissionByCode(MenuPressionStatus.BILL_TOTAL_REPORT.toString());
        HomeMenuPerissionBean retentionOrderReport = permissionAccess.getPermissionByCode(MenuPressionStatus.RETENTION_ORDER_REPORT.toString());
        HomeMenuPerissionBean discOrderGroupReport = permissionAccess.getPermissionByCode(MenuPressionStatus.DISC_ORDER_GROUP_REPORT.toString());
        HomeMenuPerissionBean paymentReport = permissionAccess.getPermissionByCode(MenuPressionStatus.PAYMENT_REPORT.toString());
        HomeMenuPerissionBean departReport = permissionAccess.getPermissionByCode(MenuPressionStatus.DEPART_REPORT.toString());
        HomeMenuPerissionBean lineProfitDivide = permissionAccess.getPermissionByCode(MenuPressionStatus.LINE_PROFIT_DIVIDE.toString());
        HomeMenuPerissionBean arbitration = permissionAccess.getPermissionByCode(MenuPressionStatus.ARBITRATION_MANAGE.toString());
        HomeMenuPerissionBean orderVisitReport = permissionAccess.getPermissionByCode(MenuPressionStatus.ORDER_VISIT.toString());

        // Entries are appended in this fixed order. For example, if only 发车统计 and 收货统计 are
        // granted, the list is [收货统计, 发车统计].
        List<ReportMenuBean> reportMenuBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(orderRevSumReport.getName())) {
            // Icons only affect display: disc_icon and send_icon are each used by three entries
            // and kptj_icon by four.
            ReportMenuBean orderRevSum = new ReportMenuBean("收货统计", R.mipmap.rcv_icon, MenuPressionStatus.ORDER_REV_SUM_REPORT.toString());
            reportMenuBeans.add(orderRevSum);

        }
        if (!TextUtils.isEmpty(discItemSumReport.getName())) {
            ReportMenuBean discItemSum = new ReportMenuBean("到货统计", R.mipmap.disc_icon, MenuPressionStatus.DISC_ITEM_SUM_REPORT.toString());
            reportMenuBeans.add(discItemSum);
        }
        if (!TextUtils.isEmpty(billStockReport.getName())) {
            ReportMenuBean billStock = new ReportMenuBean("发货库存", R.mipmap.send_icon, MenuPressionStatus.BILL_STOCK_REPORT.toString());
            reportMenuBeans.add(billStock);
        }
        if (!TextUtils.isEmpty(discStcokReport.getName())) {
            ReportMenuBean discStcok = new ReportMenuBean("到货库存", R.mipmap.disc_icon, MenuPressionStatus.DISC_STOCK_REPORT.toString());
            reportMenuBeans.add(discStcok);

        }
        if (!TextUtils.isEmpty(custSigninSum.getName())) {
            ReportMenuBean custSigninSumReport = new ReportMenuBean("提货统计", R.mipmap.deliv_icon, MenuPressionStatus.CUST_SIGNIN_SUM_REPORT.toString());
            reportMenuBeans.add(custSigninSumReport);
        }
        if (!TextUtils.isEmpty(discStockSum.getName())) {
            // This entry is keyed by DISC_STOCK_SUM_REPORT despite its variable name.
            ReportMenuBean custSigninSum1 = new ReportMenuBean("到货库存统计", R.mipmap.disc_icon, MenuPressionStatus.DISC_STOCK_SUM_REPORT.toString());
            reportMenuBeans.add(custSigninSum1);
        }
        if (!TextUtils.isEmpty(billTotalReport.getName())) {
            // This is the title that ReportActivityPresenter sends to the JSON data endpoint.
            ReportMenuBean billTotal = new ReportMenuBean("开票信息统计", R.mipmap.kptj_icon, MenuPressionStatus.BILL_TOTAL_REPORT.toString());
            reportMenuBeans.add(billTotal);
        }
        if (!TextUtils.isEmpty(retentionOrderReport.getName())) {
            ReportMenuBean retentionOrder = new ReportMenuBean("滞留票据", R.mipmap.zlpj_icon, MenuPressionStatus.RETENTION_ORDER_REPORT.toString());
            reportMenuBeans.add(retentionOrder);
        }
        if (!TextUtils.isEmpty(discOrderGroupReport.getName())) {
            ReportMenuBean discOrderGroup = new ReportMenuBean("始发货统计", R.mipmap.send_icon, MenuPressionStatus.DISC_ORDER_GROUP_REPORT.toString());
            reportMenuBeans.add(discOrderGroup);
        }
        if (!TextUtils.isEmpty(paymentReport.getName())) {
            ReportMenuBean payment = new ReportMenuBean("应回款统计", R.mipmap.payment_icon, MenuPressionStatus.PAYMENT_REPORT.toString());
            reportMenuBeans.add(payment);
        }
        if (!TextUtils.isEmpty(departReport.getName())) {
            // This title matches the transportReportHdr list id case in ReportActivityPresenter.
            ReportMenuBean depart = new ReportMenuBean("发车统计", R.mipmap.send_icon, MenuPressionStatus.DEPART_REPORT.toString());
            reportMenuBeans.add(depart);
        }

        if (!TextUtils.isEmpty(lineProfitDivide.getName())) {
            // 线路利润分成, 仲裁管理 and 运单回访 are among the types that
            // ReportActivityPresenter.getReportTitle gives list id 1.
            ReportMenuBean lineProfit = new ReportMenuBean("线路利润分成", R.mipmap.kptj_icon, MenuPressionStatus.LINE_PROFIT_DIVIDE.toString());
            reportMenuBeans.add(lineProfit);
        }
        if (!TextUtils.isEmpty(arbitration.getName())) {
            ReportMenuBean lineProfit = new ReportMenuBean("仲裁管理", R.mipmap.kptj_icon, MenuPressionStatus.ARBITRATION_MANAGE.toString());
            reportMenuBeans.add(lineProfit);
        }
        if (!TextUtils.isEmpty(orderVisitReport.getName())) {
            ReportMenuBean lineProfit = new ReportMenuBean("运单回访", R.mipmap.kptj_icon, MenuPressionStatus.ORDER_VISIT.toString());
            reportMenuBeans.add(lineProfit);
        }


        // The view receives the list even when it is empty, for example when no permission has a
        // name.
        mView.showReportNameList(reportMenuBeans);
    }

}
