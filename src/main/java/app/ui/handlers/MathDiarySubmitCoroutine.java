/*
 * Coroutine body that reports a completed note page to the server and returns a status string.
 * When the activity is not on a diary page it returns OK without sending anything. A successful
 * response whose result reads OK in any letter case marks the component submitted with Y and
 * returns OK. A non-OK result returns the server's msg, and a missing or unsuccessful response
 * returns FAIL. Both invoke and create build a fresh instance bound to the same activity and
 * component, so this object can be started many times.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseSubmitComplete;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;

import app.sync.Synchronizer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

public final class MathDiarySubmitCoroutine extends ContinuationImpl implements Function2 {

    public final NoteActivity activity;
    public final ItemPageComponent component;

    public MathDiarySubmitCoroutine(NoteActivity NoteActivity, ItemPageComponent itemPageComponent, Continuation continuation) {
        super(continuation);
        this.activity = NoteActivity;
        this.component = itemPageComponent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return new MathDiarySubmitCoroutine(this.activity, this.component, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so a failed start never sends the
        // request.
        ResultKt.throwOnFailure(obj);
        NoteActivity NoteActivity = this.activity;
        int i = NoteActivity.DEFAULT_PAGE_INDEX;
        boolean isDiaryPage = NoteActivity.isDiaryPage();
        String str = "OK";

        if (isDiaryPage) {
            // The request completes within this call, because submitComplete returns the Response
            // directly instead of suspending.
            Synchronizer synchronizer = new Synchronizer(this.activity.getContext());
            ItemPageComponent itemPageComponent = this.component;
            String studyTime = itemPageComponent.getStudyTime();
            Intrinsics.checkNotNullExpressionValue(studyTime, "page.studyTime");
            Response submitComplete = synchronizer.submitComplete(itemPageComponent, studyTime);
            // A null Response and an unsuccessful HTTP status both yield FAIL. The body is read
            // only after isSuccessful has passed.
            if (submitComplete != null && submitComplete.isSuccessful()) {
                Object body = submitComplete.body();
                Intrinsics.checkNotNull(body);
                String result = ((ResponseSubmitComplete) body).getResult();
                Intrinsics.checkNotNullExpressionValue(result, "apiResponse.body()!!.result");
                // Upper-casing makes ok, Ok and OK all count as success.
                String upperCase = result.toUpperCase();
                Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase()");
                if (Intrinsics.areEqual("OK", upperCase)) {
                    // Only this path changes the component. Results of msg or FAIL leave its
                    // submitted flag as it was.
                    this.component.setSubmitCompleted("Y");
                } else {
                    Object body2 = submitComplete.body();
                    Intrinsics.checkNotNull(body2);
                    String msg = ((ResponseSubmitComplete) body2).getMsg();
                    Intrinsics.checkNotNullExpressionValue(msg, "apiResponse.body()!!.msg");
                    str = msg;
                }
            } else {
                str = "FAIL";
            }
        }
        return str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return (Continuation<Unit>) (Continuation) new MathDiarySubmitCoroutine(this.activity, this.component, continuation);
    }
}
