/*
 * When a download dialog is dismissed, runs the success callback if the dialog reports allDone and
 * the failure callback otherwise, then hides the diary's progress.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import app.dialog.DownloadDialog;

import com.wellatro.cms.thinkingmeme.activity.PortfolioMathDiary;

import kotlin.jvm.functions.Function0;

public final class PortfolioDismissListener implements DialogInterface.OnDismissListener {
    public final DownloadDialog dialog;
    public final PortfolioMathDiary diary;
    public final Function0 onSuccess;
    public final Function0 onFailure;

    public PortfolioDismissListener(DownloadDialog downloadDialog, PortfolioMathDiary portfolioMathDiary, Function0 function0, Function0 function02) {
        this.dialog = downloadDialog;
        this.diary = portfolioMathDiary;
        this.onSuccess = function0;
        this.onFailure = function02;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        try {
            // allDone is read at dismissal time, so it reflects the dialog's final state.
            if (this.dialog.allDone) {
                this.onSuccess.invoke();
            } else {
                this.onFailure.invoke();
            }
        } catch (Exception e) {
            this.diary.dismissProgress();
        } finally {
            // Runs on every path. When a callback throws, the exception is not rethrown and
            // dismissProgress runs both in the catch and here.
            this.diary.dismissProgress();
        }
    }
}
