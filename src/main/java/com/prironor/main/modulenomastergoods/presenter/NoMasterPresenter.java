/*
 * Sends one of three list requests (goods to claim, my claims, my reports), each with the same
 * search fields read from the view, and hands the returned rows and total back to the view. Each
 * public method turns the view's param object into a form map, builds the call from the shared
 * service, and passes it to load, which schedules it and subscribes. The static service() and
 * toMap() are also used by the report and revoke presenters in this package.
 */
package com.prironor.main.modulenomastergoods.presenter;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.modulenomastergoods.apis.NoMasterService;
import com.prironor.main.modulenomastergoods.contract.NoMasterContract;
import com.prironor.main.modulenomastergoods.entity.NoMasterGoodsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Loads a page of one of the three lists of unowned goods, the page the view asks for.
 */
public class NoMasterPresenter extends BasePresenter<NoMasterContract.View> implements NoMasterContract.Presenter {

    private final NoMasterContract.View mView;

    public NoMasterPresenter(NoMasterContract.View view) {
        mView = view;
    }

    /**
     * Builds a NoMasterService from RetrofitUtil.init() on each call; no instance is kept in this
     * class.
     */
    static NoMasterService service() {
        return RetrofitUtil.init().create(NoMasterService.class);
    }

    /** The fields of a param object as the form fields of a request. */
    static Map<String, String> toMap(Object param) {
        // Any failure of the conversion is rethrown unchecked, so it surfaces in the calling
        // method before a request is built, not through the observer.
        try {
            return ConvertMapUtils.objectToMap(param);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void getToClaimedList() {
        load(service().getToClaimedList(toMap(mView.getNoMasterParam())));
    }

    @Override
    public void getMyClaimedList() {
        load(service().getMyClaimedList(toMap(mView.getNoMasterParam())));
    }

    @Override
    public void getMyReportList() {
        load(service().getMyReportList(toMap(mView.getNoMasterParam())));
    }

    /**
     * The three list methods differ only in the call handed in; scheduling, subscribing and
     * delivery to the view are shared here.
     */
    private void load(Observable<BaseResponse<List<NoMasterGoodsBean>>> call) {
        addSubscribe(call.compose(RxObservableUtil.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse<List<NoMasterGoodsBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<NoMasterGoodsBean>> response) {
                        // Both the page's rows and the server's total are passed on, leaving
                        // paging to the view.
                        mView.showNoMasterList(response.getRows(), response.getTotal());
                    }
                }));
    }
}
