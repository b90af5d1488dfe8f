// Stand-in for the built-in printer service's callback interface (woyou.aidlservice.jiuiv5.ICallback),
// which no registry serves. The app passes null; a non-null callback hears whether a command ran.
package woyou.aidlservice.jiuiv5;

/**
 * Unlike the AIDL-generated interface, this one extends no IInterface and has no Stub.
 */
public interface ICallback {
    void onRunResult(boolean isSuccess);
}
