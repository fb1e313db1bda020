/*
 * Closes the PortfolioMathDiary it was built with by calling finish() on it, whichever view fired
 * the click.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.PortfolioMathDiary;

public final class DiaryCloseListener implements View.OnClickListener {
    public final PortfolioMathDiary diary;

    public DiaryCloseListener(PortfolioMathDiary portfolioMathDiary) {
        this.diary = portfolioMathDiary;
    }

    @Override
    public final void onClick(View view) {
        this.diary.finish();
    }
}
