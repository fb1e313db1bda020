package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.CameraActivity;

/** 카메라 스티커 목록의 주인 화면 (CameraSetup 이 스티커 어댑터를 만들 때 사용) */
public final class StickerModel {
    public final CameraActivity owner;

    public StickerModel(CameraActivity owner) {
        this.owner = owner;
    }
}
