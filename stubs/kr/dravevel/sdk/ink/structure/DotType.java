// Stand-in for the smart-pen SDK's DotType (kr.dravevel.sdk, a renamed pen SDK that no registry serves):
// the kind of a Dot (pen down, move, up, hover) as the int the Dot carries.
package kr.dravevel.sdk.ink.structure;

public enum DotType {
    PEN_ACTION_DOWN(0), PEN_ACTION_MOVE(1), PEN_ACTION_UP(2), PEN_ACTION_HOVER(3);

    public final int value;

    DotType(int value) {
        this.value = value;
    }

    public static boolean isPenActionDown(int type) {
        return type == PEN_ACTION_DOWN.value;
    }

    public static boolean isPenActionUp(int type) {
        return type == PEN_ACTION_UP.value;
    }
}
