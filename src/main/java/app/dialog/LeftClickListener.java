package app.dialog;

import android.view.View;

public final class LeftClickListener implements View.OnClickListener {
   public final ConfirmDialog owner;

   // 왼쪽(취소) 버튼 : 결과 1 로 닫기
   @Override
   public final void onClick(View it) {
      ConfirmDialog dialog = this.owner;
      dialog.pendingResult = 1;
      dialog.dismiss();
   }

   public LeftClickListener(ConfirmDialog dialog) {
      this.owner = dialog;
   }
}
