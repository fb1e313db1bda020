/*
 * Dialog callback for PortfolioMathDiary that forwards cancel as handleBackPress(diary, false) and
 * confirm as handleBackPress(diary, true). Show, hide and playArVideo do nothing, so unlike
 * ArStorageDialogListener it never opens a video.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.PortfolioMathDiary;

import app.popup.BaseDialog;

public final class PortfolioDialogListener implements BaseDialog.Callback {
    public final PortfolioMathDiary diary;

    public PortfolioDialogListener(PortfolioMathDiary diary) {
        this.diary = diary;
    }

    @Override
    public void onShown() { }

    @Override
    public void onCancel() { PortfolioMathDiary.handleBackPress(diary, false); }

    @Override
    public void onConfirm() { PortfolioMathDiary.handleBackPress(diary, true); }

    @Override
    public void onHidden() { }

    @Override
    public void playArVideo() { }
}
