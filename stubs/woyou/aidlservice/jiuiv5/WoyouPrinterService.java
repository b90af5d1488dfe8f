// Stand-in for the built-in printer's service app (the one that answers a bind to
// "woyou.aidlservice.jiuiv5.IWoyouService"), which isn't here: its binder prints into
// standin.PrintRecord under device "sunmi". A run or test hands onBind(...) to the bind, e.g. with
// Robolectric's setComponentNameAndServiceForBindServiceForIntent.
package woyou.aidlservice.jiuiv5;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import standin.PrintRecord;
import standin.PrintRecord.Kind;

public class WoyouPrinterService extends Service {

    public static final String DEVICE = "sunmi";

    private final IWoyouService.Stub binder = new IWoyouService.Stub() {
        @Override
        public void printText(String text, ICallback callback) throws RemoteException {
            PrintRecord.add(DEVICE, Kind.TEXT, text);
            ran(callback);
        }

        @Override
        public void setFontSize(float fontSize, ICallback callback) throws RemoteException {
            PrintRecord.add(DEVICE, Kind.FONT_SIZE, fontSize);
            ran(callback);
        }

        @Override
        public void setAlignment(int alignment, ICallback callback) throws RemoteException {
            PrintRecord.add(DEVICE, Kind.ALIGN, alignment);
            ran(callback);
        }

        @Override
        public void sendRAWData(byte[] data, ICallback callback) throws RemoteException {
            PrintRecord.addRaw(DEVICE, data);
            ran(callback);
        }

        @Override
        public void printBitmap(Bitmap bitmap, ICallback callback) throws RemoteException {
            PrintRecord.add(DEVICE, Kind.BITMAP, bitmap);
            ran(callback);
        }

        @Override
        public void lineWrap(int lines, ICallback callback) throws RemoteException {
            PrintRecord.add(DEVICE, Kind.FEED, lines);
            ran(callback);
        }
    };

    private static void ran(ICallback callback) {
        if (callback != null) {
            // Every command here reports success at once, since nothing is printed. The real
            // printer service can also report a failed command to its callback, for example
            // through onRaiseException.
            callback.onRunResult(true);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
