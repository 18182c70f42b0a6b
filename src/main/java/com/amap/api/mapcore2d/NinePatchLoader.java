/*
 * Builds a NinePatchDrawable from a raw asset image whose one-pixel border holds stretch and
 * padding markers. loadNinePatch scans the top and left borders for stretch divisions and appends
 * them after a 32-byte header. It then adds one color entry per region, and computePadding fills
 * the padding box from the bottom and right borders. If the platform accepts the chunk, the border
 * is cropped off and the chunk is attached to the cropped bitmap through reflection; otherwise the
 * bitmap is used as decoded. Every integer in the chunk is little-endian, written by writeIntLe
 * and writeIntToChunk and read back by readIntLe.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

final class NinePatchLoader {
    private NinePatchLoader() {
    }

    // Writes the padding box (chunk offsets 12..24) from the markers in the bottom row and right column.
    private static void computePadding(Bitmap bitmap, byte[] chunk) {
        // Covers only the inner pixels between the corners, so the image must be at least 3 pixels
        // wide and high for these arrays to have an element.
        int[] bottomRow = new int[(bitmap.getWidth() - 2)];
        bitmap.getPixels(bottomRow, 0, bottomRow.length, 1, bitmap.getHeight() - 1, bottomRow.length, 1);
        for (int i = 0; i < bottomRow.length; i++) {
            if (-16777216 == bottomRow[i]) {
                // Left padding is the index of the first marker. If a row has no marker at all,
                // its two padding slots keep the zeros from the header.
                writeIntToChunk(chunk, 12, i);
                break;
            }
        }
        for (int i = bottomRow.length - 1; i >= 0; i--) {
            if (-16777216 == bottomRow[i]) {
                // The far padding counts from the end. With 10 inner pixels and the last marker at
                // 7, it is 10 - 7 - 1 = 2.
                writeIntToChunk(chunk, 16, (bottomRow.length - i) - 1);
                break;
            }
        }
        int[] rightColumn = new int[(bitmap.getHeight() - 2)];
        bitmap.getPixels(rightColumn, 0, 1, bitmap.getWidth() - 1, 1, 1, rightColumn.length);
        for (int i = 0; i < rightColumn.length; i++) {
            if (-16777216 == rightColumn[i]) {
                writeIntToChunk(chunk, 20, i);
                break;
            }
        }
        for (int i = rightColumn.length - 1; i >= 0; i--) {
            if (-16777216 == rightColumn[i]) {
                writeIntToChunk(chunk, 24, (rightColumn.length - i) - 1);
                return;
            }
        }
    }

    private static int readIntLe(byte[] chunk, int offset) {
        // Reverses writeIntToChunk by assembling four bytes low byte first, with each byte masked
        // so that it does not sign-extend.
        return (chunk[offset + 0] & 255) | ((chunk[offset + 1] & 255) << 8) | ((chunk[offset + 2] & 255) << 16) | ((chunk[offset + 3] & 255) << 24);
    }

    public static Drawable loadNinePatch(Context context, String str) {
        try {
            InputStream input = context.getAssets().open(str);
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            ByteArrayOutputStream chunkStream = new ByteArrayOutputStream();
            // 32-byte chunk header, filled in below
            for (int i = 0; i < 32; i++) {
                chunkStream.write(0);
            }
            // stretch markers along the top border
            int[] topRow = new int[(width - 2)];
            // The stride is the full width, but only width-2 pixels of one row are read, so the
            // array holds exactly the inner top row.
            bitmap.getPixels(topRow, 0, width, 1, 0, width - 2, 1);
            boolean startsWithMarker = topRow[0] == -16777216;
            boolean endsWithMarker = topRow[topRow.length - 1] == -16777216;
            int previous = 0;
            int xDivCount = 0;
            for (int i = 0; i < topRow.length; i++) {
                // Every change of pixel value starts a new division, so marker runs become start
                // and end index pairs. For example, 10 inner pixels with markers at 3..5 write 3
                // and 6, which gives 2 divisions and 3 regions.
                if (previous != topRow[i]) {
                    xDivCount++;
                    writeIntLe(chunkStream, i);
                    previous = topRow[i];
                }
            }
            // A run that reaches the last pixel has no closing change, so its end is written as
            // the row length.
            if (endsWithMarker) {
                xDivCount++;
                writeIntLe(chunkStream, topRow.length);
            }
            int xRegions = xDivCount + 1;
            // A run touching either edge leaves no fixed region on that side. Markers at 0..2
            // write 0 and 3, so the regions drop from 3 to 2.
            if (startsWithMarker) {
                xRegions--;
            }
            if (endsWithMarker) {
                xRegions--;
            }
            // stretch markers along the left border
            int[] leftColumn = new int[(height - 2)];
            bitmap.getPixels(leftColumn, 0, 1, 0, 1, 1, height - 2);
            startsWithMarker = leftColumn[0] == -16777216;
            endsWithMarker = leftColumn[leftColumn.length - 1] == -16777216;
            previous = 0;
            int yDivCount = 0;
            for (int i = 0; i < leftColumn.length; i++) {
                if (previous != leftColumn[i]) {
                    yDivCount++;
                    writeIntLe(chunkStream, i);
                    previous = leftColumn[i];
                }
            }
            if (endsWithMarker) {
                yDivCount++;
                writeIntLe(chunkStream, leftColumn.length);
            }
            int yRegions = yDivCount + 1;
            if (startsWithMarker) {
                yRegions--;
            }
            if (endsWithMarker) {
                yRegions--;
            }
            // Writes one color entry per region, each holding 1; the count is xRegions times
            // yRegions.
            for (int i = 0; i < xRegions * yRegions; i++) {
                writeIntLe(chunkStream, 1);
            }
            byte[] chunk = chunkStream.toByteArray();
            // Header bytes 1 to 3 hold the division and color counts. The casts keep only the low
            // byte, so counts above 255 wrap.
            chunk[0] = (byte) 1;
            chunk[1] = (byte) xDivCount;
            chunk[2] = (byte) yDivCount;
            chunk[3] = (byte) (yRegions * xRegions);
            // Padding is read from the uncropped bitmap, while its border rows and columns are
            // still present.
            computePadding(bitmap, chunk);
            if (NinePatch.isNinePatchChunk(chunk)) {
                // Cropping the one-pixel border leaves the content that the chunk's indexes refer
                // to. The original bitmap is recycled and must not be used afterwards.
                Bitmap cropped = Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2);
                bitmap.recycle();
                // The chunk is set on the bitmap's private field by reflection. A failure here
                // reaches the catch below like any other Throwable.
                Field declaredField = cropped.getClass().getDeclaredField("mNinePatchChunk");
                declaredField.setAccessible(true);
                declaredField.set(cropped, chunk);
                bitmap = cropped;
            }
            input.close();
            // Without an attached chunk the result is a plain BitmapDrawable, which still includes
            // the border when the bitmap was not cropped.
            if (bitmap.getNinePatchChunk() == null) {
                return new BitmapDrawable(bitmap);
            }
            Rect rect = new Rect();
            byte[] ninePatchChunk = bitmap.getNinePatchChunk();
            // Reads the padding rectangle back from chunk offsets 12 to 24 in the order
            // computePadding wrote it: left, right, top, bottom.
            rect.left = readIntLe(ninePatchChunk, 12);
            rect.right = readIntLe(ninePatchChunk, 16);
            rect.top = readIntLe(ninePatchChunk, 20);
            rect.bottom = readIntLe(ninePatchChunk, 24);
            return new NinePatchDrawable(context.getResources(), bitmap, bitmap.getNinePatchChunk(), rect, null);
        } catch (Throwable throwable) {
            // Any failure, such as a missing asset or a reflection error, leaves as the original
            // exception even though the method declares none.
            throw NinePatchLoader.<RuntimeException>rethrowUnchecked(throwable);
        }
    }

    private static void writeIntLe(OutputStream outputStream, int value) throws IOException {
        outputStream.write((value >> 0) & 255);
        outputStream.write((value >> 8) & 255);
        outputStream.write((value >> 16) & 255);
        outputStream.write((value >> 24) & 255);
    }

    private static void writeIntToChunk(byte[] chunk, int offset, int value) {
        chunk[offset + 0] = (byte) ((value >> 0) & 255);
        chunk[offset + 1] = (byte) ((value >> 8) & 255);
        chunk[offset + 2] = (byte) ((value >> 16) & 255);
        chunk[offset + 3] = (byte) ((value >> 24) & 255);
    }

    // Propagates any exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
