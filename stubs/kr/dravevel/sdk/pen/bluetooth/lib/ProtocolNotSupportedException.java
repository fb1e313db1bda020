// Stand-in for the smart-pen SDK's ProtocolNotSupportedException (kr.dravevel.sdk, a renamed pen SDK that no registry
// serves): thrown when a pen speaks a protocol the SDK does not support.
package kr.dravevel.sdk.pen.bluetooth.lib;

public class ProtocolNotSupportedException extends Exception {
    public ProtocolNotSupportedException(String message) {
        super(message);
    }
}
