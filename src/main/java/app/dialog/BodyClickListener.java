package app.dialog;

import android.view.View;

public final class BodyClickListener implements View.OnClickListener {
   public final ConfirmDialog owner;

   // 메시지 영역 터치는 소비만 한다 (다이얼로그는 버튼으로만 닫힌다)
   @Override
   public final void onClick(View it) {
   }

   public BodyClickListener(ConfirmDialog dialog) {
      this.owner = dialog;
   }
}
