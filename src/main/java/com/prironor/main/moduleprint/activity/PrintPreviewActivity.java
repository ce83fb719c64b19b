/*
 * Shows a preview image of one order's printout. The screen reads an order id from its launch
 * intent and asks PrintService for that order's print data. The request passes through the shared
 * scheduler and response-handling transformers. The observer then sets a derived bar number on the
 * bean, renders it to a bitmap through PrintContentUtil and shows it in a zoomable image view.
 */
package com.prironor.main.moduleprint.activity;

import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.view.ZoomImageView;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.moduleprint.PrintService;
import com.prironor.main.moduleprint.R;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.utils.PrintContentUtil;

@Route(path = "/print/PrintPreviewActivity")
public class PrintPreviewActivity extends BaseActivity {
    /**
     * Assigned in initView before the request is subscribed, so it is already set when onNext
     * draws into it.
     */
    private ZoomImageView mPreviewIv;

    @Override
    protected int initLayout() {
        return R.layout.print_activity_print_preview;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        mPreviewIv = findViewById(R.id.printPreview_preview_iv);
        // Read under the key "orderId"; if the extra is absent this is null and goes to
        // getPrintOrder unchanged.
        String sendOrderNo = getIntent().getStringExtra("orderId");
        // Added to the screen's disposables, which BaseActivity disposes at destroy.
        compositeDisposable.add(RetrofitUtil.init().create(PrintService.class).getPrintOrder(sendOrderNo)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<OrderPrintBean>>(null) {
                    @Override
                    public void onNext(BaseResponse<OrderPrintBean> baseResponse) {
                        OrderPrintBean orderPrintBean = baseResponse.getRows();
                        // The bar number is the order number followed by the suffix BarcodeType
                        // gives for index 1, and it is on the bean before PrintContentUtil renders
                        // it.
                        orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(1));
                        // Rendering errors are only logged, and the image view keeps whatever it
                        // showed before.
                        try {
                            Bitmap bitmap;
                            bitmap = PrintContentUtil.getBitmapOfService(orderPrintBean, 4, 640, 1480);
                            mPreviewIv.setImageBitmap(bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }));
    }

    @Override
    protected void initEvent() {

    }
}
