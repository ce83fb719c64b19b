/*
 * Declares the presenter operations for print templates: refreshing the locally stored template
 * information and submitting a batch of print records in one BatchAddPrintRecordParam.
 */
package com.prironor.main.moduleprint.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.moduleprint.entity.param.BatchAddPrintRecordParam;

/**
 * 打印模版 协议
 */
public interface PrintTemplateContract {

    interface Presenter extends IBasePresenter {

        /**
         * 更新本地打印模版信息
         */
        void updatePrintTemplate();

        /**
         * 批量添加打印记录
         *
         * @param printRecordParam
         */
        void batchAddPrintRecord(BatchAddPrintRecordParam printRecordParam);
    }
}
