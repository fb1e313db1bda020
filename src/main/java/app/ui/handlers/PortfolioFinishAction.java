/*
 * A zero-argument callback that closes the portfolio diary screen by calling finish on it,
 * returning Unit so it fits where a Kotlin function is expected.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.PortfolioMathDiary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
