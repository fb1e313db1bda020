/*
 * Runs the note's submit-complete request and returns a status string: "OK" on success, the
 * server's message when the submit is rejected, and "FAIL" otherwise. The note's pageComponents
 * must be non-empty for a request to be sent. The submitted study time is the activity's sum over
 * those components, sent along with fRet through a Synchronizer. On success the task blocks on
 * AsyncLoadCoroutine before returning, so that reload finishes before the caller sees "OK".
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseSubmitComplete;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import retrofit2.Response;
import app.sync.Synchronizer;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

@DebugMetadata(c = "com.wellatro.cms.thinkingmeme.activity.NoteActivity$doSubmitComplete$1", f = "NoteActivity.kt", l = {}, m = "invokeSuspend")
public final class NoteSubmitCompleteTask extends ContinuationImpl implements Function2 {
    public final NoteActivity this$0;
    public final ItemPageComponent fRet;

    public NoteSubmitCompleteTask(NoteActivity noteActivity, ItemPageComponent itemPageComponent, Continuation completion) {
        super(completion);
        this.this$0 = noteActivity;
        this.fRet = itemPageComponent;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each call builds a fresh task carrying the same activity and component, so a run never
        // reuses a previous run's continuation.
        return (Continuation<Unit>) (Continuation) new NoteSubmitCompleteTask(this.this$0, this.fRet, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((NoteSubmitCompleteTask) (Continuation) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList<ItemPageComponent> arrayList = this.this$0.pageComponents;
        // The result stays "FAIL" when the list is null or empty, when the response is null, or
        // when the HTTP call was not successful.
        String str2 = "FAIL";
        if (arrayList != null && arrayList.size() > 0) {
            Synchronizer synchronizer = new Synchronizer(this.this$0.getContextOrThrow());
            NoteActivity noteActivity = this.this$0;
            Response apiResponse = synchronizer.submitComplete(this.fRet, String.valueOf(noteActivity.sumStudyTime(noteActivity.pageComponents)));
            if (apiResponse != null && apiResponse.isSuccessful()) {
                String result = ((ResponseSubmitComplete) apiResponse.body()).getResult();
                // Upper-casing makes the check case-insensitive, so a result of "ok" or "Ok" also
                // counts as success.
                String str = result.toUpperCase();
                if ("OK".equals(str)) {
                    str2 = "OK";
                    NoteActivity noteActivity2 = this.this$0;
                    try {
                        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new AsyncLoadCoroutine(noteActivity2, null));
                    } catch (InterruptedException e) {
                        // An interrupt while waiting for the reload is rethrown unchecked, so no
                        // status string is returned in that case.
                        throw new RuntimeException(e);
                    }
                } else {
                    str2 = ((ResponseSubmitComplete) apiResponse.body()).getMsg();
                }
            }
        }
        return str2;
    }
}
