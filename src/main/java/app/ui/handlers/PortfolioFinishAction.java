package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.PortfolioMathDiary;

import base.Unit;
import function.Function0;
import lambda.Lambda;

public final class PortfolioFinishAction extends Lambda implements Function0 {
    public final PortfolioMathDiary diary;

    public PortfolioFinishAction(PortfolioMathDiary portfolioMathDiary) {
        super(0);
        this.diary = portfolioMathDiary;
    }

    public final Object invoke() {
        this.diary.finish();

        return Unit.INSTANCE;
    }
}
