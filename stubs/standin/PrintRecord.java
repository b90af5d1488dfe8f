// Shared record for the printer stand-ins (woyou.aidlservice.jiuiv5 printer service,
// com.zqprintersdk.ZQPrinterSDK, com.zj.wfsdk.WifiCommunication): no printer is attached here, so
// every command a stand-in printer accepts is appended to one in-memory list that a run or test
// reads (and clears between runs).
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PrintRecord {

    public enum Kind { CONNECT, DISCONNECT, TEXT, ALIGN, FONT_SIZE, FEED, BITMAP, RAW, CUT, DRAWER }

    /** One command as the printer received it: its arguments in the order they were sent. */
    public static final class Entry {
        public final String device;
        public final Kind kind;
        public final Object[] args;

        Entry(String device, Kind kind, Object[] args) {
            this.device = device;
            this.kind = kind;
            this.args = args;
        }

        @Override
        public String toString() {
            return device + " " + kind + " " + Arrays.deepToString(args);
        }
    }

    public static final List<Entry> entries = Collections.synchronizedList(new ArrayList<>());

    private PrintRecord() {
    }

    public static void add(String device, Kind kind, Object... args) {
        entries.add(new Entry(device, kind, args));
    }

    /**
     * Raw ESC/POS bytes. Bytes that open with a paper cut (GS V) or a drawer kick (ESC p) are
     * recorded as CUT or DRAWER, the rest as RAW; the bytes are kept in each case.
     */
    public static void addRaw(String device, byte[] bytes) {
        Kind kind = Kind.RAW;
        if (bytes.length >= 2 && bytes[0] == 0x1D && bytes[1] == 0x56) {
            kind = Kind.CUT;
        } else if (bytes.length >= 2 && bytes[0] == 0x1B && bytes[1] == 0x70) {
            kind = Kind.DRAWER;
        }
        add(device, kind, (Object) bytes.clone());
    }

    /** The entries of one device, in order. */
    public static List<Entry> of(String device) {
        List<Entry> result = new ArrayList<>();
        synchronized (entries) {
            for (Entry entry : entries) {
                if (entry.device.equals(device)) {
                    result.add(entry);
                }
            }
        }
        return result;
    }

    /** The texts one device printed, one string per text command. */
    public static List<String> texts(String device) {
        List<String> result = new ArrayList<>();
        for (Entry entry : of(device)) {
            if (entry.kind == Kind.TEXT) {
                result.add((String) entry.args[0]);
            }
        }
        return result;
    }

    public static void clear() {
        entries.clear();
    }
}
