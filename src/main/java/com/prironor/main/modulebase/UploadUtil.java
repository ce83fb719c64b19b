package com.prironor.main.modulebase;

import android.annotation.SuppressLint;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.exception.ExceptionHandle;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.util.File2MultipartUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.api.CommonService;

import java.io.File;
import java.util.List;

public class UploadUtil {

    public interface GetUploadId{
        void returnUploadId(List<String> uploadIdList);
    }
    /**
     * The callback receives the ids the server returns for the uploaded files, only on success. A
     * failed upload never calls it (its error is shown), and the call cannot be cancelled.
     */
    @SuppressLint("CheckResult")
    public static void postMultiFile(List<File> fileList, final GetUploadId uploadId){
        RetrofitUtil.init().create(CommonService.class)
                .uploadFile(File2MultipartUtil.filesToMultipartBodyParts(fileList))
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResult())
                .subscribe(uploadId::returnUploadId, e -> ToastUtil.showToast(ExceptionHandle.handleException(e).message));
    }



}
