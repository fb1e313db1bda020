// Stand-in for the smart-pen SDK's Dot (kr.dravevel.sdk, a renamed pen SDK that no registry serves): one point the pen
// reports, with the fields the app reads and copies; Parcelable, since it travels in the action_pen_dot broadcast.
package kr.dravevel.sdk.ink.structure;

import android.os.Parcel;
import android.os.Parcelable;

public class Dot implements Parcelable {
    public float x, y;
    public int pressure, dotType;
    public long timestamp;
    public int tiltX, tiltY, twist;
    public int sectionId, ownerId, noteId, pageId;
    public int color, penTipType;
    public int dotCount, totalImgCount, processImgCount, successImgCount, sendImgCount;
    public String macAddress;

    public Dot() {
    }

    public Dot(Dot dot) {
        x = dot.x; y = dot.y; pressure = dot.pressure; dotType = dot.dotType; timestamp = dot.timestamp;
        tiltX = dot.tiltX; tiltY = dot.tiltY; twist = dot.twist;
        sectionId = dot.sectionId; ownerId = dot.ownerId; noteId = dot.noteId; pageId = dot.pageId;
        color = dot.color; penTipType = dot.penTipType; dotCount = dot.dotCount; totalImgCount = dot.totalImgCount;
        processImgCount = dot.processImgCount; successImgCount = dot.successImgCount; sendImgCount = dot.sendImgCount;
        macAddress = dot.macAddress;
    }

    protected Dot(Parcel in) {
        x = in.readFloat(); y = in.readFloat(); pressure = in.readInt(); dotType = in.readInt(); timestamp = in.readLong();
        tiltX = in.readInt(); tiltY = in.readInt(); twist = in.readInt();
        sectionId = in.readInt(); ownerId = in.readInt(); noteId = in.readInt(); pageId = in.readInt();
        color = in.readInt(); penTipType = in.readInt(); dotCount = in.readInt(); totalImgCount = in.readInt();
        processImgCount = in.readInt(); successImgCount = in.readInt(); sendImgCount = in.readInt();
        macAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeFloat(x); out.writeFloat(y); out.writeInt(pressure); out.writeInt(dotType); out.writeLong(timestamp);
        out.writeInt(tiltX); out.writeInt(tiltY); out.writeInt(twist);
        out.writeInt(sectionId); out.writeInt(ownerId); out.writeInt(noteId); out.writeInt(pageId);
        out.writeInt(color); out.writeInt(penTipType); out.writeInt(dotCount); out.writeInt(totalImgCount);
        out.writeInt(processImgCount); out.writeInt(successImgCount); out.writeInt(sendImgCount);
        out.writeString(macAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Dot> CREATOR = new Creator<Dot>() {
        @Override
        public Dot createFromParcel(Parcel in) { return new Dot(in); }

        @Override
        public Dot[] newArray(int size) { return new Dot[size]; }
    };
}
