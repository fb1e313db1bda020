package com.wellatro.cms.thinkingmeme.vision.camera;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 카메라 프레임 오버레이 위에 올라가는 그래픽(스티커) 뷰의 기반.
 * 녹화 중(recording)에는 움직이거나 선택할 수 없다.
 */
public class FrameGraphic extends FrameLayout {
    public boolean recording = false;

    public FrameGraphic(Context context) {
        super(context);
    }
}
