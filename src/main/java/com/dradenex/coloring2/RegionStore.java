/*
 * Keeps a coloring work's edit history as an ordered list of paint and undo records, plus a stack
 * of the paints still in effect that is rebuilt by replaying that list. load must run first, since
 * it always creates both collections. It copies a parent store's file once if one was given, then
 * reads the history file at getFilePath(). record appends under the lock and sets dirty, and save
 * rewrites the whole file only when dirty. The file holds a 12-byte native-order header of version
 * 1, record size 16 and record count, then 16 bytes per record.
 */
package com.dradenex.coloring2;

import android.content.Context;
import android.util.Log;

import com.jaltezo.coloring.coloring.ColoringWork;
import com.jaltezo.util.ColoringItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class RegionStore {
    /**
     * Paints not undone, latest on top; size, iterator, peekTop, getRecentColors and getProgress
     * read it.
     */
    private Stack paintStack;
    /**
     * Every accepted record in order, undos included; this is what save writes.
     */
    private List history;
    /**
     * Guards both collections in record, save and getProgress.
     */
    private Object lock = new Object();
    private ColoringItem work;
    /**
     * Set once the history file has been read or written successfully.
     */
    private boolean persisted = false;
    private String key;
    private boolean dirty = false;
    /**
     * When set, load copies its file over this store's file, then clears it so the copy happens
     * once.
     */
    private RegionStore parent = null;

    public RegionStore(String key, ColoringItem work) {
        this.key = key;
        this.work = work;
    }

    public RegionStore(String key, ColoringItem work, RegionStore parent) {
        this.key = key;
        this.work = work;
        this.parent = parent;
    }

    public void discard(Context context) {
        // Deletes the file and empties both collections; any exception is printed and swallowed,
        // and dirty and persisted are left unchanged.
        try {
            File histFile = new File(getFilePath());
            histFile.delete();
            history.clear();
            paintStack.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void record(ColorRegion region) {
        synchronized (lock) {
            switch(region.getAction()) {
                case PAINT:
                    // A paint that keeps the region's color changes nothing and is not recorded.
                    if (region.getColor() == region.getPreviousColor()) {
                        break;
                    }
                    paintStack.push(region);
                    history.add(region);
                    dirty = true;
                    break;
                case UNDO:
                    // An undo is recorded only when there is a paint to undo; for example stack
                    // [A, B] plus an undo appends it to history and leaves [A].
                    if (peekTop() != null) {
                        history.add(region);
                        dirty = true;
                    }
                    if (paintStack.size() > 0) {
                        paintStack.pop();
                    }
                    break;
            }
        }
    }

    public void copyFile(File fromFile, File toFile) {
        try (FileInputStream in = new FileInputStream(fromFile);
             FileOutputStream out = new FileOutputStream(toFile)) {

            byte[] buffer = new byte[1024];
            int read = 0;
            // Copies in 1 KB chunks until read reports the end of the stream.
            while((read = in.read(buffer))>0){
                out.write(buffer,0,read);
            }

        }  catch (Exception e) {
           e.printStackTrace();
        }
    }

    public boolean isPersisted() {
        return persisted;
    }

    public String getFilePath() {
        return ColoringWork.getJsonPath(work);
    }

    public void load(Context context) {
        try {
            File histFile = new File(getFilePath());
            if (parent != null) {
                context.getDir("", Context.MODE_PRIVATE);
                copyFile(new File(parent.getFilePath()), histFile);
                parent = null;
            }
            if (histFile.exists()) {
                try (FileInputStream fis = new FileInputStream(histFile)) {
                    byte[] headerBytes = new byte[12];
                    fis.read(headerBytes, 0, headerBytes.length);
                    ByteBuffer headerBuf = ByteBuffer.wrap(headerBytes);
                    headerBuf.order(ByteOrder.nativeOrder());
                    int version = headerBuf.getInt();
                    int structSize = headerBuf.getInt();
                    int recordCount = headerBuf.getInt();
                    // Any other format throws; the catch below logs it, and a first load then ends
                    // with an empty history.
                    if (version != 1 || structSize != 16) {
                        throw new UnsupportedEncodingException("Invalid history encoding");
                    }

                    // Each record is 16 bytes, so 5 records need 80 bytes after the header, 92
                    // bytes in the file.
                    byte[] readBuf = new byte[recordCount * 16];
                    fis.read(readBuf, 0, readBuf.length);
                    ByteBuffer byteBuffer = ByteBuffer.wrap(readBuf);
                    byteBuffer.order(ByteOrder.nativeOrder());
                    history = new ArrayList(recordCount);
                    for (int i = 0; i < recordCount; i++) {
                        history.add(ColorRegion.read(byteBuffer));
                    }
                    persisted = true;
                }
            }
        } catch (FileNotFoundException e) {
            Log.d("Hist", "load", e);
        } catch (Exception e) {
            Log.d("Hist", "load", e);
        } finally {
            // Runs even on failure, so later calls find a non-null list.
            if (history == null) {
                history = new ArrayList();
            }
            // Replays history to rebuild the stack: PAINT pushes and UNDO pops when possible, so
            // P1, P2, U, P3 leaves [P1, P3].
            paintStack = new Stack();
            for(Object o : history) {
                ColorRegion r = (ColorRegion)o;
                switch(r.getAction()) {
                    case PAINT:
                        paintStack.push(r);
                        break;
                    case UNDO:
                        if (paintStack.size() > 0) {
                            paintStack.pop();
                        }
                }
            }
        }
    }

    public ColorRegion peekTop() {
        return paintStack.size() > 0 ? (ColorRegion)paintStack.peek() : null;
    }

    public void save(Context context) {
        // Writes nothing unless record has accepted something since the last successful save.
        if (dirty) {
            byte[] bytes = null;
            synchronized (lock) {
                // The header takes 12 bytes plus 16 per record, so 3 records give 60 bytes; the
                // bytes are built under the lock and written after it is released.
                bytes = new byte[history.size() * 16 + 12];
                ByteBuffer buf = ByteBuffer.wrap(bytes);
                buf.order(ByteOrder.nativeOrder());
                buf.putInt(1);
                buf.putInt(16);
                buf.putInt(history.size());
                for (Object o : history) {
                    ColorRegion r = (ColorRegion)o;
                    r.write(buf);
                }
            }
            try (FileOutputStream fos = new FileOutputStream(new File(getFilePath()))) {
                fos.write(bytes);
                fos.close();
                // dirty is cleared only after the write succeeds, so the next call retries a
                // failed save.
                dirty = false;
                persisted = true;
            } catch (Exception e) {
                Log.d("Hist", "saveHistory", e);
            }
        }
    }

    public List getRecentColors() {
        ArrayList colors = new ArrayList();
        int previousColor = -1;
        // Walks down from the top, skips a color equal to the last one taken, and stops at three;
        // the reversal puts the oldest first. For example, bottom-to-top R, G, G, B gives B, G, R,
        // which is returned as R, G, B.
        for(int i = paintStack.size() - 1; i >= 0; i--) {
            ColorRegion region = (ColorRegion)paintStack.get(i);
            if (region.getColor() != previousColor) {
                previousColor = region.getColor();
                colors.add(Integer.valueOf(previousColor));
                if (colors.size() == 3) {
                    break;
                }
            }
        }
        Collections.reverse(colors);
        return colors;
    }

    public int size() {
        return paintStack.size();
    }

    public Iterator iterator() {
        return paintStack.iterator();
    }

    /**
     * Reads history rather than the stack, so a history whose paints were all undone is not empty.
     */
    public boolean isEmpty() {
        return history.size() <= 0;
    }

    /** Set by the renderer from the picture's region map; getProgress divides by it. */
    int totalRegions;

    /**
     * Share of the picture's regions painted: paints over a blank region count, so repainting one
     * region adds nothing.
     */
    public float getProgress() {
        int painted = 0;
        synchronized (lock) {
            for (Object o : paintStack) {
                if (((ColorRegion) o).getPreviousColor() == ColoringRenderer.BLANK) {
                    painted++;
                }
            }
        }
        // Only paints still on the stack count; for example 50 of 200 regions gives 0.25, the
        // result is capped at 1, and 0 regions yield 0.
        return totalRegions > 0 ? Math.min(1f, painted / (float) totalRegions) : 0f;
    }
}
