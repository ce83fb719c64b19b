/*
 * Binds voyage summaries to rows of the arrival voyage list. It fills text fields with load place,
 * status, truck, driver, order and quantity counts, fare, transport number and formatted transport
 * time. The arrive-confirm and unseal permission flags are read once in the constructor. fillData
 * combines each flag with the row's voyage status or seal status to show or hide the matching
 * button. Clicks on the row and on both buttons are forwarded as item child clicks.
 */
package com.prironor.main.modulearrivemanage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.modulearrivemanage.R;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulebase.entity.dicts.SealStatus;
import com.prironor.main.modulebase.entity.dicts.VoyageStatus;

public class ArriveVoyageListAdapter extends BGARecyclerViewAdapter<ArriveVoyageBean> {
    /**
     * 到车确认 权限
     */
    private boolean mIsArriveSure;
    /**
     * 到车解封 权限
     */
    private boolean mIsArriveUnseal;


    /**
     * One PermissionAccess serves both lookups, and the flags stay fixed for the life of the
     * adapter.
     */
    public ArriveVoyageListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.arrive_voyage_item_arrive_voyage_list);
        PermissionAccess access = new PermissionAccess(X.app());
        mIsArriveSure = access.hasPermissionByCode(MenuPressionStatus.ARRIVE_VOYAGE_SURE.toString());
        mIsArriveUnseal = access.hasPermissionByCode(MenuPressionStatus.ARRIVE_VOYAGE_UNSEAL.toString());
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.item_arrive_voyage_list_root_ll);
        helper.setItemChildClickListener(R.id.item_arrive_voyage_list_arriveConfirm_btn);
        helper.setItemChildClickListener(R.id.item_arrive_voyage_list_arriveUnSeal_btn);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ArriveVoyageBean model) {
        helper.setText(R.id.item_arrive_voyage_list_loadDeptName_tv, model.getLoadPlaceName());
        helper.setText(R.id.item_arrive_voyage_list_voyageStatus_tv, model.getVoyageStatusValue());
        helper.setText(R.id.item_arrive_voyage_list_truckCode_tv, model.getTruckCode());
        helper.setText(R.id.item_arrive_voyage_list_loadedCount_tv, String.valueOf(model.getTotalOrder()));
        helper.setText(R.id.item_arrive_voyage_list_driver_tv, model.getDriverName1());
        helper.setText(R.id.item_arrive_voyage_list_loadedQty_tv, String.valueOf(model.getTotalQty()));
        helper.setText(R.id.item_arrive_voyage_list_driverMobile_tv, model.getDriverMobile1());
        helper.setText(R.id.item_arrive_voyage_list_arriveCount_tv, String.valueOf(model.getDiscOrder()));
        helper.setText(R.id.item_arrive_voyage_list_amountFare_tv, String.valueOf(model.getTotalAmount()));
        helper.setText(R.id.item_arrive_voyage_list_arriveQty_tv, String.valueOf(model.getDiscCount()));
        helper.setText(R.id.item_arrive_voyage_list_transportNo_tv, CommonUtil.judgmentTxtValue(model.getTransportNo()));
        // transportTime is passed to DateUtil as a Unix timestamp and turned into display text
        // there.
        helper.setText(R.id.item_arrive_voyage_list_transportTime_tv, DateUtil.formatUnixToString(model.getTransportTime()));


        // The confirm button is visible only when the status string equals the text of
        // VoyageStatus.ON_PASSAGE and the user may confirm arrivals. getVoyageStatus must be
        // non-null, since equals is called on it.
        if (model.getVoyageStatus().equals(VoyageStatus.ON_PASSAGE.toString()) && mIsArriveSure) {
            helper.setVisibility(R.id.item_arrive_voyage_list_arriveConfirm_btn, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.item_arrive_voyage_list_arriveConfirm_btn, View.GONE);
        }

        // This check is independent of the confirm check, so a sealed on-passage voyage can show
        // both buttons and a user with neither permission sees neither. getSealStatus must be
        // non-null.
        if (model.getSealStatus().equals(SealStatus.SEALED.toString()) && mIsArriveUnseal) {
            helper.setVisibility(R.id.item_arrive_voyage_list_arriveUnSeal_btn, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.item_arrive_voyage_list_arriveUnSeal_btn, View.GONE);
        }
    }
}
