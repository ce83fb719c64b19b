/*
 * Prints order copies as images on the Bluetooth printer held in iPrinter. Three inner print
 * contents render the customer, stub and delivery copies through PrintContentUtil, pass each
 * bitmap through Ticket.zoomImage with fixed arguments and print it. All three use the printer of
 * the outer instance that created them. A static helper also turns a string into a black-and-white
 * QR code bitmap with ZXing.
 */
package com.prironor.main.moduleprint.aiyin;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.iprt.android_print_sdk.BluetoothPrinter;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.utils.PrintContentUtil;
import com.prironor.main.moduleprint.utils.Ticket;

public class BluePrintContentT801 {
    /**
     * 公司名称
     */
    private final String COMPANY_NAME = "示例货运";
    /**
     * 扫描微信二维码
     */
    private final String WEI_XIN = "http://weixin.qq.com/r/example";
    /**
     * Shared by all three inner print contents, which are created through an instance of this
     * class and print on this printer.
     */
    private BluetoothPrinter iPrinter;

    public BluePrintContentT801(BluetoothPrinter iPrinter) {
        this.iPrinter = iPrinter;
    }

    /**
     * 生成二维码图片
     */
    public static Bitmap createBitmapQR_CODE(String str, int width, int height) {
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix matrix = writer.encode(str, BarcodeFormat.QR_CODE, width, height);
            // The matrix can come back at a size other than the one requested, so width and height
            // are replaced by its own dimensions before the pixel array is sized.
            int width2 = matrix.getWidth();
            width = width2;
            int height2 = matrix.getHeight();
            height = height2;
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Pixels are stored row by row: with width 200, module (3, 2) lands at
                        // index 2*200+3 = 403; set modules become opaque black, the rest opaque
                        // white.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            Log.i("TAG", "createBitmapCODE39-width:" + bitmap.getWidth());
            Log.i("TAG", "createBitmapCODE39-height:" + bitmap.getHeight());
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inner (non-static) class so it can reach the outer iPrinter; data must be an OrderPrintBean
     * or the cast throws ClassCastException, and each call prints the image, then sends setPrinter
     * and cutPaper.
     */
    class PrintOrderCustomer implements IPrintContent {

        @Override
        public void print(Object data) throws Exception {
            Bitmap bitmap = PrintContentUtil.getT801BitmapOfPrintCustomer((OrderPrintBean) data);
            bitmap = Ticket.zoomImage(bitmap, 560.0, 980.0);
            iPrinter.printImage(bitmap);
            //居中
            iPrinter.setPrinter(1, 1);
            //走纸
            iPrinter.cutPaper();
        }
    }

    /**
     * Same steps as PrintOrderCustomer, with the stub bitmap.
     */
    class PrintOrderStub implements IPrintContent {

        @Override
        public void print(Object data) throws Exception {
            Bitmap bitmap = PrintContentUtil.getT801BitmapOfPrintStub((OrderPrintBean) data);
            bitmap = Ticket.zoomImage(bitmap, 560.0, 980.0);
            iPrinter.printImage(bitmap);
            //居中
            iPrinter.setPrinter(1, 1);
            //走纸
            iPrinter.cutPaper();
        }
    }

    /**
     * Same steps as PrintOrderCustomer, with the delivery bitmap.
     */
    class PrintOrderDelivery implements IPrintContent {

        @Override
        public void print(Object data) throws Exception {
            Bitmap bitmap = PrintContentUtil.getT801BitmapOfPrintDelivery((OrderPrintBean) data);
            bitmap = Ticket.zoomImage(bitmap, 560.0, 980.0);
            iPrinter.printImage(bitmap);
            //居中
            iPrinter.setPrinter(1, 1);
            //走纸
            iPrinter.cutPaper();
        }
    }
}
