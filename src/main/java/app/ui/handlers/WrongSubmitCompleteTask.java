/*
 * Reports completion of a wrong-answer note submission to the server and returns a status string,
 * as a Kotlin coroutine body for the note activity. invoke builds a fresh instance bound to the
 * given completion and returns its invokeSuspend result. invokeSuspend collects the ids of
 * submitted page components and sends them, with fields of the first component and the summed
 * study time, through a blocking Retrofit call. On an "OK" reply it runs AsyncLoadCoroutine to
 * completion. The result is "OK" on success or when there are no components, the server's message
 * on a rejected reply, and "FAIL" otherwise.
 */
package app.ui.handlers;

import android.content.Context;

import app.common.AppLogger;
import app.core.AppGlobals;
import app.network.ApiService;
import app.network.RetrofitClient;
import app.sync.Synchronizer;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.cms.thinkingmeme.gateway.request.RequestWrongSubmitComplete;
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseMessage;
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseWrongSubmitComplete;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;
import com.wellatro.cms.thinkingmeme.model.ItemUser;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/* compiled from: NoteActivity.kt */
@DebugMetadata(c = "com.wellatro.cms.thinkingmeme.activity.NoteActivity$doWrongNoteSubmitComplete$1", f = "NoteActivity.kt", l = {}, m = "invokeSuspend")
public final class WrongSubmitCompleteTask extends ContinuationImpl implements Function2 {
    public final NoteActivity activity;

    public WrongSubmitCompleteTask(NoteActivity noteActivity, Continuation completion) {
        super(completion);
        this.activity = noteActivity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Only the activity is carried into the new instance; value is ignored.
        return (Continuation) new WrongSubmitCompleteTask(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return new WrongSubmitCompleteTask(this.activity, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        ArrayList<ItemPageComponent> components = this.activity.pageComponents;
        String result = "OK";
        // A null or empty component list skips all network work and returns the initial "OK".
        if (components != null && components.size() > 0) {
            Context context = this.activity.getContext();
            Synchronizer sync = new Synchronizer(context);
            // The activity sums study time over all page components, not only the submitted ones,
            // and it is sent as a decimal string.
            int studyTime = this.activity.sumStudyTime(this.activity.pageComponents);
            ArrayList<ItemPageComponent> items = this.activity.pageComponents;
            String studyTimeText = String.valueOf(studyTime);
            Intrinsics.checkNotNullParameter(items, "items");
            Intrinsics.checkNotNullParameter(studyTimeText, "study_time");
            Response apiResponse;
            if (items.size() != 0) {
                AppLogger.logInfo("WrongSubmitComplete start");
                ArrayList<String> submittedIds = new ArrayList<>();
                for (ItemPageComponent item : items) {
                    Intrinsics.checkNotNullExpressionValue(item, "item");
                    // Only components marked as submitted contribute ids. For items whose sub
                    // component ids are 11 (submitted) and 12 (not), submittedIds is ["11"]. An
                    // empty list is still sent.
                    if (item.isSubmited()) {
                        submittedIds.add(String.valueOf(item.getSubComId().longValue()));
                    }
                }
                AppLogger.logInfo("WrongSubmitComplete : " + submittedIds);
                ApiService service = RetrofitClient.getClient(30000L, 1).create(ApiService.class);
                try {
                    // Every other request field comes from the first component. A null value in
                    // any of these Long fields throws on longValue and is caught below, which
                    // yields "FAIL".
                    String semId = String.valueOf(items.get(0).sem_id.longValue());
                    String topCorsId = String.valueOf(items.get(0).top_cors_id.longValue());
                    ItemPageComponent first = items.get(0);
                    Intrinsics.checkNotNullExpressionValue(first, "items[0]");
                    String lvCode = first.getLvCode();
                    String gameSeq = String.valueOf(first.getGameSeq().longValue());
                    String comId = String.valueOf(first.getComId().longValue());
                    String isCompleteMainComId = first.getIsCompleteMainComId();
                    String assignmentValue = first.getAssignmentValue();
                    String isComplexCom = first.getIsComplexCom();
                    RequestWrongSubmitComplete request = new RequestWrongSubmitComplete("thinking_meme", semId, topCorsId,
                            lvCode, gameSeq, comId, isCompleteMainComId, assignmentValue, isComplexCom, studyTimeText, "0", submittedIds);
                    // Gson serialises the request and the text is parsed back into a JSON object,
                    // so the body follows Gson's field naming for the request class.
                    JsonObject body = new JsonParser().parse(new Gson().toJson(request)).getAsJsonObject();
                    ItemUser user = AppGlobals.user;
                    Intrinsics.checkNotNullExpressionValue(user, "Const.USER_INFO");
                    // execute runs the call synchronously on the current thread; the login token
                    // is read from the global user.
                    apiResponse = service.wrongSubmitComplete(user.getUser_login_token(), "YOUR_API_KEY", "THINKINGMEME", body).execute();
                } catch (Exception e) {
                    // Any failure while building or sending the request is logged and treated like
                    // a missing response, which gives "FAIL".
                    AppLogger.logError(e.toString());
                    apiResponse = null;
                }
            } else {
                apiResponse = null;
            }
            if (apiResponse != null && apiResponse.isSuccessful()) {
                Object responseBody = apiResponse.body();
                Intrinsics.checkNotNull(responseBody);
                String resultCode = ((ResponseWrongSubmitComplete) responseBody).getResult();
                Intrinsics.checkNotNullExpressionValue(resultCode, "apiResponse.body()!!.result");
                // The result code is compared without regard to case, so "ok" or "Ok" also count
                // as success.
                String upperResult = resultCode.toUpperCase();
                Intrinsics.checkNotNullExpressionValue(upperResult, "(this as java.lang.String).toUpperCase()");
                if (Intrinsics.areEqual("OK", upperResult)) {
                    NoteActivity noteActivity = this.activity;
                    Objects.requireNonNull(noteActivity);
                    try {
                        // On success the follow-up coroutine runs to completion inside runBlocking
                        // before "OK" is returned. An interruption is rethrown wrapped in
                        // RuntimeException.
                        ResponseMessage message = (ResponseMessage) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new AsyncLoadCoroutine(noteActivity, null));
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    Object failedBody = apiResponse.body();
                    Intrinsics.checkNotNull(failedBody);
                    // A reply that succeeds at the HTTP level but is not "OK" returns the server's
                    // msg text as the result.
                    result = ((ResponseWrongSubmitComplete) failedBody).getMsg();
                    Intrinsics.checkNotNullExpressionValue(result, "apiResponse.body()!!.msg");
                }
            } else {
                // A null response or a status outside 200 to 299 gives "FAIL".
                result = "FAIL";
            }
        }
        return result;
    }
}
