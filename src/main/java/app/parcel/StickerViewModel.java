package app.parcel;

import android.os.Bundle;

import com.google.android.gms.common.Feature;

/*
 * BundleInfoCreator 가 읽어 만드는 연결 정보 (번들, 기능 목록, 번호)
 */
public final class StickerViewModel {
    public final Bundle bundle;
    public final Feature[] features;
    public final int number;

    public StickerViewModel(Bundle bundle, Feature[] features, int number) {
        this.bundle = bundle;
        this.features = features;
        this.number = number;
    }
}
