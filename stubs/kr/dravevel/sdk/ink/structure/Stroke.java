// Stand-in for the smart-pen SDK's Stroke (kr.dravevel.sdk, a renamed pen SDK that no registry serves): the dots of
// one pen stroke; Parcelable, since strokes travel in the action_offline_strokes broadcast.
package kr.dravevel.sdk.ink.structure;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Stroke implements Parcelable {
    public final ArrayList<Dot> dots = new ArrayList<>();

    public Stroke() {
    }

    protected Stroke(Parcel in) {
        in.readTypedList(dots, Dot.CREATOR);
    }

    public void add(Dot dot) {
        dots.add(dot);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(dots);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Stroke> CREATOR = new Creator<Stroke>() {
        @Override
        public Stroke createFromParcel(Parcel in) { return new Stroke(in); }

        @Override
        public Stroke[] newArray(int size) { return new Stroke[size]; }
    };
}
