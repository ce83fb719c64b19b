package com.prironor.main.moduleprint.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.prironor.main.moduleprint.entity.enums.Font;
import com.prironor.main.moduleprint.entity.enums.Rotate;
import com.prironor.main.moduleprint.entity.template.Template;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a ticket in black on a white bitmap of the given size; x grows to the right and y
 * downwards. The fixed layouts draw in pixels. Templates draw in millimetres of their paper (the
 * unit of TemplatePage) with font sizes in points: setZoom(z) makes a millimetre z * 4 px, so zoom
 * 2 draws at a 203 dpi printer's 8 dots per mm and an 80 mm paper fills 640 px. Line widths are
 * zoom px. Barcodes and QR codes come from zxing.
 */
public class Ticket {

    private final Bitmap mBitmap;
    private final Canvas mCanvas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rotate mRotate;
    private int mZoom = 1;
    /** Pixels per unit: 1 until setZoom, then the pixels of a millimetre. */
    private float mUnit = 1;

    public Ticket(int width, int height, Rotate rotate) {
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawColor(Color.WHITE);
        mPaint.setColor(Color.BLACK);
        mRotate = rotate;
    }

    public void setZoom(int zoom) {
        mZoom = zoom;
        mUnit = zoom * 4f;
    }

    /**
     * Template text: (x, y) is the top left of the first line, fontSize the text height in points
     * (1/72 inch). NEW_LINE markers start a new line below.
     */
    public void drawText(int x, int y, int fontSize, boolean bold, String text) {
        float size = fontSize * 25.4f / 72 * mUnit;
        drawLines(x * mUnit, y * mUnit + size, size, bold, text);
    }

    /**
     * Fixed-layout text: y is the baseline of the first line. Size_1 is 16 px, each step 4 px more.
     */
    public void drawText(int x, int y, Font font, boolean bold, String text) {
        drawLines(x * mUnit, y * mUnit, (16 + 4 * font.ordinal()) * mZoom, bold, text);
    }

    private void drawLines(float x, float baseline, float size, boolean bold, String text) {
        if (text == null) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(size);
        mPaint.setFakeBoldText(bold);
        String[] lines = text.split(Template.Symbol.NEW_LINE);
        for (int i = 0; i < lines.length; i++) {
            mCanvas.drawText(lines[i], x, baseline + i * size * 1.2f, mPaint);
        }
    }

    /** Outline of the rectangle, zoom px wide. */
    public void drawRect(int left, int top, int right, int bottom) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mZoom);
        mCanvas.drawRect(left * mUnit, top * mUnit, right * mUnit, bottom * mUnit, mPaint);
    }

    public void drawLine(int xStart, int yStart, int xEnd, int yEnd, int width) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(width * mZoom);
        mCanvas.drawLine(xStart * mUnit, yStart * mUnit, xEnd * mUnit, yEnd * mUnit, mPaint);
    }

    /**
     * Code 128 with its top left at (x, y), at least width wide (a longer code gets wider) and
     * height high. Empty content draws nothing.
     */
    public void drawLineCode128(int x, int y, int width, int height, String content) throws WriterException {
        if (content == null || content.isEmpty()) {
            return;
        }
        drawMatrix(new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, (int) (width * mUnit), (int) (height * mUnit)), x, y);
    }

    /** QR code (UTF-8) of size by size, quiet zone included, with its top left at (x, y). */
    public void drawQRCode(int x, int y, int size, String content) throws WriterException {
        if (content == null || content.isEmpty()) {
            return;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        drawMatrix(new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, (int) (size * mUnit), (int) (size * mUnit), hints), x, y);
    }

    private void drawMatrix(BitMatrix matrix, int x, int y) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                pixels[row * width + column] = matrix.get(column, row) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap code = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        mCanvas.drawBitmap(code, x * mUnit, y * mUnit, null);
        code.recycle();
    }

    /** The ticket, turned by the rotation given at construction. */
    public Bitmap getTicketBitmap() {
        if (mRotate == null || mRotate.getDegrees() == 0) {
            return mBitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(mRotate.getDegrees());
        return Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
    }

    /** The bitmap scaled to newWidth by newHeight pixels. */
    public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) (newWidth / bitmap.getWidth()), (float) (newHeight / bitmap.getHeight()));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
