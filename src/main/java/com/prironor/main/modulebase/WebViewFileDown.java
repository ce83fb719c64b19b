/*
 * Fetches a zip archive from a given URL on an RxJava io thread and writes it to a fixed file
 * under the public Downloads directory. It then extracts that archive into Downloads plus
 * DECOM_LOAD, skipping any entry whose path resolves outside that folder. A single instance is
 * created lazily and shared. deleteFile removes a file or a whole directory tree depth-first, and
 * nothing in the shown code calls it.
 */
package com.prironor.main.modulebase;

import android.os.Environment;
import android.util.Log;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.util.file.FileUtils;
import com.prironor.main.modulebase.api.CommonService;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.ResponseBody;

/**
 * description : webview 加载 解压文件
 */
public class WebViewFileDown {
    public final static String DOWN_LOAD = "/allweb";
    public final static String DOWN_LOAD_NAME = "allwebcache.zip";
    public final static String DECOM_LOAD = "/decom_load";

    /**
     * Left null until the first getInstance call, which creates the instance and hands it back on
     * every later call.
     */
    private static   WebViewFileDown mWebViewFileDown=null;
    public static WebViewFileDown getInstance(){
        if(mWebViewFileDown ==null)
        {
            mWebViewFileDown=new WebViewFileDown();
        }
        return mWebViewFileDown;
    }

    /**
     * 下载文件
     * @param urlString 下载地址
     */
    public void downLoadFile(String urlString){

        // The target file ignores urlString, so every download writes to the same webOrder.zip
        // under the allweb folder in Downloads.
        final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/allweb/webOrder.zip");
        Log.d("WebViewFileDown", "downloadAPK: "+urlString);
        // No observeOn is applied, so map and both consumers run on the emitting background
        // thread, not the main thread.
        RetrofitUtil.init()
                .create(CommonService.class)
                .download(urlString)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(@NonNull ResponseBody responseBody) throws Exception {
                        // Any IOException from the write is rethrown wrapped in a
                        // RuntimeException, keeping the original as its cause, so the error
                        // consumer below receives it.
                        try {
                            FileUtils.writeFile(responseBody.byteStream(), file);
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw new RuntimeException(e.getMessage(), e);
                        }
                        return file;
                    }
                }).subscribe(new Consumer<File>() {
            @Override
            public void accept(File ff) throws Exception {
                // unZipFolder catches and only logs its own IOException, so a broken archive never
                // reaches the error consumer.
                unZipFolder(ff, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + DECOM_LOAD);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only request and file-write failures arrive here. The Disposable from subscribe
                // is dropped, so the download cannot be cancelled.
                Log.e("WebViewFileDown", "download failed", throwable);
            }
        });
    }
    /**
     * Walks the entries in archive order, creating directories and streaming files. The first
     * IOException stops the whole extraction and leaves already written files in place.
     */
    public void unZipFolder(File ff, String DecompressPath) {
        try {
            ZipFile zipFile = new ZipFile(ff);
            try {
            // The trailing separator makes the prefix test exact. Example: a sibling folder
            // "decom_load2" does not start with ".../decom_load/". An entry named "../x" resolves
            // to Downloads/x and is skipped.
            String targetDirPath = new File(DecompressPath).getCanonicalPath() + File.separator;
            for (Enumeration entries = zipFile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String zipEntryName = entry.getName();
                // The path is built from the raw DecompressPath; only its canonical form is
                // compared against the target prefix below.
                String DecompressPathFilePath = DecompressPath + "/" + zipEntryName;
                // 跳过解压后会落在目标目录之外的条目
                if (!new File(DecompressPathFilePath).getCanonicalPath().startsWith(targetDirPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    Log.e("WebViewFileDown", "正在创建解压目录 - " + zipEntryName);
                    //文件路径
                    File file = new File(DecompressPathFilePath);
                    if (!file.exists()) {
                        //目录不存在时，创建目录
                        file.mkdirs();
                    }
                    continue;
                } else {
                    Log.e("WebViewFileDown", "正在创建解压文件 - " + zipEntryName);
                    // Cuts the path at its last slash to get the parent folder. The path always
                    // contains the slash added above, so lastIndexOf never returns -1.
                    File file = new File(DecompressPathFilePath.substring(0, DecompressPathFilePath.lastIndexOf("/")));
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                }
                //保存文件路径
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(DecompressPath + "/" + zipEntryName));
                BufferedInputStream bis = null;
                // The nested finally closes bis first, then bos, and bos is still closed if
                // closing bis throws.
                try {
                //读取文件
                bis = new BufferedInputStream(zipFile.getInputStream(entry));
                int c;
                // read returns the byte count, which may be under 1024 on the last chunk, and -1
                // at the end; only c bytes are written each time.
                byte[] buf=new byte[1024];
                while ((c = bis.read(buf)) != -1) {
                    bos.write(buf, 0, c);
                }
                } finally {
                    try {
                        if (bis != null) {
                            bis.close();
                        }
                    } finally {
                        bos.close();
                    }
                }


            }
            } finally {
                // The archive is closed even when an entry fails, before the outer catch logs the
                // failure.
                zipFile.close();
            }
        } catch (IOException e) {
            // The failure is only logged, and the method returns nothing, so a caller cannot tell
            // a partial extraction from a full one.
            Log.e("WebViewFileDown", "faile to unzip file");
        }
    }
    /**
     * Children are deleted before their folder, because File.delete does not remove a non-empty
     * directory. Every delete result is ignored.
     */
    public void deleteFile(File file) {
        Log.d("webview","delete file path=" + file.getAbsolutePath());
        if (file.exists()) {//判断文件是否存在
            if (file.isFile()) {//判断是否是文件
                file.delete();//删除文件
            } else if (file.isDirectory()) {//否则如果它是一个目录
                File[] files = file.listFiles();//声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) {//遍历目录下所有的文件
                    this.deleteFile(files[i]);//把每个文件用这个方法进行迭代
                }
            }
            // This runs for plain files as well; their second delete just returns false.
            file.delete();//删除文件夹
        } else {
            Log.d("webview","delete file no exists " + file.getAbsolutePath());
        }

    }


}
