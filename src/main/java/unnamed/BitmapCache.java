/*
 * Allocates the RGB_565 bitmaps the page animations draw into, all bitmapWidth pixels wide. Five
 * slots are filled lazily by getBitmap, and each slot returns the same bitmap on later calls.
 * Slots 0 to 2 use bitmapHeight, which includes a density-scaled shadow strip only if
 * ReadSettings.hasShadow was set at construction. Slots 3 and 4 always use tallHeight.
 * createBitmap makes a new bitmap on every call and tracks it in allBitmaps. recycleAll releases
 * both groups and leaves allBitmaps null, so createBitmap can only be used before that call.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ralvavel.bigbook.common.BaseBookApplication;

import java.util.ArrayList;

public class BitmapCache {
    private int bitmapWidth;
    private int bitmapHeight;
    private int shadowWidth;
    private int shadowHeight;
    private int tallHeight;
    /**
     * Filled lazily by getBitmap and nulled by recycleAll; indexes 3 and 4 hold the taller
     * bitmaps.
     */
    private final Bitmap[] slotBitmaps = new Bitmap[5];
    /**
     * Holds every bitmap handed out by createBitmap so that recycleAll can free them; it is null
     * after recycleAll.
     */
    ArrayList<Bitmap> allBitmaps = new ArrayList<>();

    public BitmapCache(int bw, int bh) {
        if (BaseBookApplication.getDisplayMetrics() != null) {
            // The shadow strip scales with screen density and is truncated to whole pixels; a
            // density of 2.0 gives 100 by 20.
            shadowWidth = (int) (BaseBookApplication.getDisplayMetrics().density * 50.0F);
            shadowHeight = (int) (BaseBookApplication.getDisplayMetrics().density * 10.0F);
        } else {
            shadowWidth = 120;
            shadowHeight = 30;
        }
        bitmapWidth = bw;
        bitmapHeight = bh;
        // tallHeight always includes the shadow: bh 800 with shadowHeight 20 gives 820, even when
        // bitmapHeight stays 800.
        tallHeight = bh + shadowHeight;
        // The setting is read only here, so a later change does not resize this cache's bitmaps.
        if (ReadSettings.hasShadow) {
            bitmapHeight += shadowHeight;
        }
    }

    /**
     * Retries once after requesting garbage collection; a second OutOfMemoryError propagates to
     * the caller.
     */
    public Bitmap createBitmap(){
        Bitmap toReturn = null;
        try {
            toReturn = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            System.gc();
            System.runFinalization();
            toReturn = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
        }
        allBitmaps.add(toReturn);
        return toReturn;
    }

    /**
     * An index of 5 or more throws IllegalArgumentException, and a negative index fails on the
     * array access.
     */
    public Bitmap getBitmap(int index) {
        if (index >= 5) {
            throw new IllegalArgumentException();
        } else if (index < 3) {
            if (slotBitmaps[index] == null) {
                try {
                    slotBitmaps[index] = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
                } catch (OutOfMemoryError e) {
                    // Allows up to three attempts, with collection requested between them; the
                    // third failure is not caught.
                    System.gc();
                    System.gc();
                    System.gc();
                    System.runFinalization();
                    try {
                        slotBitmaps[index] = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
                    } catch (OutOfMemoryError e1) {
                        System.gc();
                        System.gc();
                        System.gc();
                        System.runFinalization();
                        slotBitmaps[index] = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
                    }
                }
            }
        } else if (slotBitmaps[index] == null) {
            try {
                slotBitmaps[index] = Bitmap.createBitmap(bitmapWidth, tallHeight, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e) {
                System.gc();
                System.gc();
                System.gc();
                System.runFinalization();
                try {
                    slotBitmaps[index] = Bitmap.createBitmap(bitmapWidth, tallHeight, Bitmap.Config.RGB_565);
                } catch (OutOfMemoryError e1) {
                    System.gc();
                    System.gc();
                    System.gc();
                    System.runFinalization();
                    slotBitmaps[index] = Bitmap.createBitmap(bitmapWidth, tallHeight, Bitmap.Config.RGB_565);
                }
            }
        }
        // Repeated calls return the same instance until recycleAll clears the slot.
        return slotBitmaps[index];
    }

    public void recycleAll() {
        for (int i = 0; i < slotBitmaps.length; i++) {
            if (slotBitmaps[i] != null && !slotBitmaps[i].isRecycled()) {
                slotBitmaps[i].recycle();
                // Nulling the slot makes the next getBitmap call allocate a fresh bitmap.
                slotBitmaps[i] = null;
            }
        }
        for (int i = 0; i < allBitmaps.size(); i++) {
            Bitmap bp = allBitmaps.get(i);
            if (bp != null && !bp.isRecycled()) {
                bp.recycle();
            }
        }
        allBitmaps.clear();
        allBitmaps = null;
        System.gc();
    }
}
