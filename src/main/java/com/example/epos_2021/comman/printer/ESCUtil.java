/*
 * Builds ESC/POS byte sequences: single commands for style, alignment, cutting and the cash
 * drawer, composites that wrap a text line in a style and its reset, and a raster image encoder.
 * Every method returns a fresh array, so callers can send or concatenate the results freely.
 */
package com.example.epos_2021.comman.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * ESC/POS byte builders shared by the built-in, Wi-Fi and Bluetooth printers.
 */
public class ESCUtil {

    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    /**
     * Text is sent as Latin-1, where the pound sign is one byte.
     */
    public static final String CHARSET = "ISO-8859-1";

    public static byte[] boldOn() {
        return new byte[]{ESC, 0x45, 1};
    }

    public static byte[] boldOff() {
        return new byte[]{ESC, 0x45, 0};
    }

    /**
     * Feeds a little paper and makes a full cut (GS V 66 n).
     */
    public static byte[] cutPaper() {
        return new byte[]{GS, 0x56, 0x42, 0x10};
    }

    public static byte[] underline(boolean on) {
        return new byte[]{ESC, 0x2D, (byte) (on ? 1 : 0)};
    }

    /**
     * 0 left, 1 centre, 2 right.
     */
    public static byte[] alignment(int align) {
        return new byte[]{ESC, 0x61, (byte) align};
    }

    /**
     * Character size as width and height multipliers minus one (0 is normal size), each 0-7.
     */
    public static byte[] textSize(int width, int height) {
        // Width goes in the high nibble and height in the low one: textSize(1, 1) gives 0x11,
        // double in both directions. Values are masked, so 9 behaves as 1.
        return new byte[]{GS, 0x21, (byte) (((width & 0x07) << 4) | (height & 0x07))};
    }

    /**
     * Pulse on drawer pin 2 (ESC p).
     */
    public static byte[] openCashDrawer() {
        return new byte[]{ESC, 0x70, 0x00, 0x32, (byte) 0xFA};
    }

    /**
     * Alignment, size, bold and underline for the text that follows.
     */
    public static byte[] textStyle(int width, int height, boolean bold, boolean underline, int align) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, alignment(align));
        write(out, textSize(width, height));
        write(out, bold ? boldOn() : boldOff());
        write(out, underline(underline));
        return out.toByteArray();
    }

    /**
     * Size, bold and underline back to normal.
     */
    public static byte[] textReset() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, textSize(0, 0));
        write(out, boldOff());
        write(out, underline(false));
        return out.toByteArray();
    }

    /**
     * One formatted line: the style, the text and a line feed, then the style reset.
     */
    public static byte[] textLine(String text, int width, int height, boolean bold, boolean underline, int align) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, textStyle(width, height, bold, underline, align));
        // Null prints an empty line. String.getBytes replaces characters outside Latin-1 with '?'
        // for this charset.
        write(out, ((text == null ? "" : text) + "\n").getBytes(Charset.forName(CHARSET)));
        write(out, textReset());
        return out.toByteArray();
    }

    /**
     * The bitmap scaled to width dots as a GS v 0 raster image, placed by align. Dark pixels
     * print.
     */
    public static byte[] rasterImage(Bitmap bitmap, int width, int align) {
        // Keeps the aspect ratio using integer division: a 200x100 bitmap at width 384 gives
        // height 192, and a very flat image still gets one row.
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // Rounds up to whole bytes: width 10 needs 2 bytes per row, and the 6 spare bits stay 0,
        // which prints nothing.
        int bytesPerRow = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, alignment(align));
        // The header gives bytes per row, then the row count, each as a low byte followed by a
        // high byte; for example, 384 dots wide sends 48, 0.
        out.writeBytes(new byte[]{GS, 0x76, 0x30, 0x00,
                (byte) (bytesPerRow & 0xFF), (byte) (bytesPerRow >> 8),
                (byte) (height & 0xFF), (byte) (height >> 8)});
        for (int y = 0; y < height; y++) {
            for (int xByte = 0; xByte < bytesPerRow; xByte++) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = xByte * 8 + bit;
                    if (x < width && isDark(scaled.getPixel(x, y))) {
                        // Bit 0 maps to 0x80, so the leftmost pixel of each group of eight becomes
                        // the byte's top bit.
                        b |= 0x80 >> bit;
                    }
                }
                out.write(b);
            }
        }
        out.write('\n');
        // Returns alignment to left so that text printed after the image is not centred or
        // right-aligned.
        write(out, alignment(0));
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    private static boolean isDark(int pixel) {
        // Mostly transparent pixels count as paper, whatever their colour.
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        // Weighted brightness below half counts as ink: pure red gives 255*299/1000 = 76, so it
        // prints, while pure green gives 149, so it does not.
        return (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000 < 128;
    }
}
