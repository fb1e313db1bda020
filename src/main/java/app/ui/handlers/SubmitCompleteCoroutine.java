/*
 * A coroutine body that reports completion of one page item to the server and yields a status
 * string. Both create and the two-argument invoke make a fresh instance bound to the same activity
 * and item, so instances share no state. invokeSuspend builds a RequestSubmitComplete from the
 * item's fields and turns it into a JSON object with Gson. It then runs submitComplete with a
 * blocking execute(). It yields "OK" when the server's result equals OK ignoring case, the
 * server's msg for any other result, and "Submit failed" when the call throws or returns a non-2xx
 * status.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity;
import com.wellatro.cms.thinkingmeme.gateway.request.RequestSubmitComplete;
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseSubmitComplete;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;
import com.wellatro.cms.thinkingmeme.model.ItemUser;

import app.common.AppLogger;
import app.core.AppGlobals;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.network.ApiService;
import app.network.RetrofitClient;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.sync.Synchronizer;
import kotlin.Unit;

@DebugMetadata(c = "com.wellatro.cms.thinkingmeme.activity.ARStorageActivity$doMathDiarySubmitComplete$2", f = "ARStorageActivity.kt", l = {}, m = "invokeSuspend")
public final class SubmitCompleteCoroutine extends ContinuationImpl implements Function2 {
    // The item whose fields fill the request.
    public final ItemPageComponent $item;
    public final ARStorageActivity this$0;

    public SubmitCompleteCoroutine(ARStorageActivity aRStorageActivity, ItemPageComponent itemPageComponent, Continuation continuation) {
        super(continuation);
        this.this$0 = aRStorageActivity;
        this.$item = itemPageComponent;
    }

    // SubmitProgressCoroutine 이 withContext 블록 안에서 부르는 형태
    public SubmitCompleteCoroutine(ARStorageActivity aRStorageActivity, ItemPageComponent itemPageComponent) {
        // Passes a null completion, so invoke() below runs the body without a continuation to
        // resume.
        this(aRStorageActivity, itemPageComponent, null);
    }

    // Runs the body directly on the caller's thread and returns its string result; nothing
    // suspends.
    public final Object invoke() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return (Continuation<Unit>) (Continuation) new SubmitCompleteCoroutine(this.this$0, this.$item, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // Each call builds a new instance, so repeated invocations never reuse state from an
        // earlier run.
        return new SubmitCompleteCoroutine(this.this$0, this.$item, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Response<ResponseSubmitComplete> apiResponse;
        // If the coroutine was resumed with a failure, the exception is rethrown here before any
        // request is made.
        ResultKt.throwOnFailure(obj);
        new Synchronizer(this.this$0.getSyncContext());
        ItemPageComponent item = this.$item;
        Intrinsics.checkNotNullParameter(item, "item");
        Object create = RetrofitClient.create(30000L, 1).create(ApiService.class);
        try {
            // The Long ids are unboxed with longValue(), so a null semId, top_cors_id, gameSeq or
            // arComId throws NullPointerException. That exception is caught below and becomes
            // "Submit failed".
            RequestSubmitComplete requestSubmitComplete = new RequestSubmitComplete("thinking_meme", String.valueOf(item.getSemId().longValue()), String.valueOf(item.top_cors_id.longValue()), item.getLvCode(), String.valueOf(item.getGameSeq().longValue()), String.valueOf(item.getArComId().longValue()), item.getIsCompleteMainComId(), item.getAssignmentValue(), item.getIsComplexCom(), item.getStudyTime());
            // Serialising to a string and parsing it back gives the JsonObject body that
            // submitComplete takes.
            JsonObject requestBody = new JsonParser().parse(new Gson().toJson(requestSubmitComplete)).getAsJsonObject();
            ItemUser itemUser = AppGlobals.user;
            Intrinsics.checkNotNullExpressionValue(itemUser, "Const.USER_INFO");
            // execute() is Retrofit's synchronous call and blocks the current thread until the
            // response or an error arrives.
            apiResponse = ((ApiService) create).submitComplete(itemUser.getUser_login_token(), "API_KEY_PLACEHOLDER", "THINKINGMEME", requestBody).execute();
        } catch (Exception e) {
            // Every exception, from the network or from building the request, is logged and turned
            // into a null response.
            AppLogger.logUserInfo(e.toString());
            apiResponse = null;
        }
        // A failed or missing response is reported as a failure; a server-side rejection returns its message
        if (apiResponse == null || !apiResponse.isSuccessful()) {
            return "Submit failed";
        }
        ResponseSubmitComplete responseSubmitComplete = apiResponse.body();
        // A successful status with an empty body throws NullPointerException here; it is not
        // caught.
        Intrinsics.checkNotNull(responseSubmitComplete);
        String result = responseSubmitComplete.getResult();
        Intrinsics.checkNotNullExpressionValue(result, "apiResponse.body()!!.result");
        // Uppercasing first lets "ok" or "Ok" also count as success.
        String upperCase = result.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase()");
        if (Intrinsics.areEqual("OK", upperCase)) {
            return "OK";
        }
        ResponseSubmitComplete responseSubmitComplete2 = apiResponse.body();
        Intrinsics.checkNotNull(responseSubmitComplete2);
        String msg = responseSubmitComplete2.getMsg();
        Intrinsics.checkNotNullExpressionValue(msg, "apiResponse.body()!!.msg");
        return msg;
    }
}
