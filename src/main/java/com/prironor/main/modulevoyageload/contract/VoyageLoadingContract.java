/*
 * Declares the view and presenter for loading orders onto a chosen voyage. Voyages found by
 * number, transport number or unique mark reach setViewVoyage. Scanned orders are then loaded or
 * unloaded, and the item list is redrawn with showVoyageLoadingItemList. The view can report each
 * scan with playSuccess or playErrorSound and can clear the barcode field.
 */
package com.prironor.main.modulevoyageload.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadingItemBean;
import com.prironor.main.modulevoyageload.entity.param.OrderAndPackageForLoadParam;
import com.prironor.main.modulevoyageload.entity.param.VoyageLoadingParam;

import java.util.List;

public interface VoyageLoadingContract {
    interface View extends IBaseView {
        void playErrorSound();
        void playSuccess();
        void setViewVoyage(List<VoyageLoadBean> loadBeans);
        /**
         * scrollTo gives the row the redrawn list should move to, for example the item that was
         * just scanned.
         */
        void showVoyageLoadingItemList(List<VoyageLoadingItemBean> loadBeans, int scrollTo);
        void clearOrderBarNoEt();
        List<VoyageLoadingItemBean> getLoadingItemList();
        VoyageLoadingParam getVoyageLoadingParam();
        VoyageLoadBean getVoyageLoadBean();
        /**
         * Returns a separate list from getLoadingItemList, so the full list and the user's
         * selection can differ.
         */
        List<VoyageLoadingItemBean> getSelectLoadingItemList();
        OrderAndPackageForLoadParam getOrderAndPackageForLoadParam();
        void remove(VoyageLoadingItemBean loadingItemBean);
    }

    interface Presenter extends IBasePresenter<VoyageLoadingContract.View> {
        void getVoyageLoadList(String voyageNo);

        /**
         * Takes no argument, so any voyage data it uses has to come from the view getters, such as
         * getVoyageLoadBean and getVoyageLoadingParam.
         */
        void confirmVoyage();

        void loadOrderToVoyage();

        /**
         * Only the unload path takes the item directly. After the presenter finishes, the view's
         * remove method can drop that item from the list.
         */
        void unloadOrderFromVoyage(VoyageLoadingItemBean item);

        void getOrderAndPackageForLoad();

        void selectVoyageByTransportNo(String transportNo);

        void selectTruckByUniqueMark(String uniqueMark);
    }
}
