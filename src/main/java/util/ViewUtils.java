package util;

import android.view.View;

/** 뷰 공통 유틸 */
public final class ViewUtils {
    private ViewUtils() {
    }

    // 재사용되는 레이아웃을 초기 상태로 되돌린다 (배경 제거, 표시)
    public static void initView(View view) {
        if (view == null) return;
        view.setBackground(null);
        view.setVisibility(View.VISIBLE);
    }
}
