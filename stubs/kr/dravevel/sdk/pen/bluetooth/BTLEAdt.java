// Stand-in for the smart-pen SDK's BTLEAdt (kr.dravevel.sdk, a renamed pen SDK that no registry serves): only its
// UUID_VER, the service-UUID generation of a pen found in a Bluetooth LE scan.
package kr.dravevel.sdk.pen.bluetooth;

public class BTLEAdt {
    public enum UUID_VER { VER_2, VER_5 }
}
