/*
 * A coroutine body that reports submit-complete for one page of NoteActivitySummer2022 and returns
 * a status string. Only on a math diary page does it call Synchronizer.submitComplete with the
 * page and its study time. A successful response whose result is OK, ignoring case, marks the page
 * with Y and yields OK. A null or unsuccessful response yields FAIL, and a non-OK result yields
 * the server's msg. Any other page yields OK with no network call. invoke and create each build a
 * fresh instance bound to the same activity and page.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseSubmitComplete;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;
import app.sync.Synchronizer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

@DebugMetadata(c = "com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022$doMathDiarySubmitComplete$1", f = "NoteActivitySummer2022.kt", l = {}, m = "invokeSuspend")
public final class MathDiarySubmitCompleteTask extends ContinuationImpl implements Function2 {
    public final NoteActivitySummer2022 activity;
    public final ItemPageComponent page;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Runs the body at once on a new instance; the body never suspends, so the caller receives
        // the result string directly.
        return new MathDiarySubmitCompleteTask(this.activity, this.page, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String string;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        NoteActivitySummer2022 noteActivitySummer2022 = this.activity;
        int defaultValue = NoteActivitySummer2022.DEFAULT_VALUE;
        if (noteActivitySummer2022.isMathDiaryPage()) {
            Synchronizer synchronizer = new Synchronizer(this.activity.getActivityContext());
            ItemPageComponent page = this.page;
            String studyTime = page.getStudyTime();
            Intrinsics.checkNotNullExpressionValue(studyTime, "page.studyTime");
            Response submitComplete = synchronizer.submitComplete(page, studyTime);
            if (submitComplete != null && submitComplete.isSuccessful()) {
                Object body = submitComplete.body();
                // A successful response is expected to carry a body; a null body throws
                // NullPointerException here.
                Intrinsics.checkNotNull(body);
                String result = ((ResponseSubmitComplete) body).getResult();
                Intrinsics.checkNotNullExpressionValue(result, "apiResponse.body()!!.result");
                // Uses the default locale, so a result of "ok" becomes "OK" and matches.
                String upperCase = result.toUpperCase();
                Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase()");
                if (Intrinsics.areEqual("OK", upperCase)) {
                    // Only this branch changes the page; on FAIL or on a server message the page's
                    // submit flag stays as it was.
                    this.page.setSubmitCompleted("Y");
                } else {
                    Object body2 = submitComplete.body();
                    Intrinsics.checkNotNull(body2);
                    string = ((ResponseSubmitComplete) body2).getMsg();
                    Intrinsics.checkNotNullExpressionValue(string, "apiResponse.body()!!.msg");
                    return string;
                }
            } else {
                return "FAIL";
            }
        }
        string = "OK";
        return string;
    }

    public MathDiarySubmitCompleteTask(NoteActivitySummer2022 noteActivitySummer2022, ItemPageComponent itemPageComponent, Continuation continuation) {
        super(continuation);
        this.activity = noteActivitySummer2022;
        this.page = itemPageComponent;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return (Continuation<Unit>) (Continuation) new MathDiarySubmitCompleteTask(this.activity, this.page, continuation);
    }
}
