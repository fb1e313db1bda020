package app.ui.handlers;

import android.content.Context;

import app.common.AppLogger;
import app.common.Const;
import app.sync.ApiService;
import app.sync.RetrofitClient;
import app.sync.Synchronizer;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.cms.thinkingmeme.gateway.request.RequestWrongSubmitComplete;
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseMessage;
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseWrongSubmitComplete;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;
import com.wellatro.cms.thinkingmeme.model.ItemUser;

import java.util.ArrayList;
import java.util.Objects;

/* compiled from: NoteActivity.kt */
@ab.e_2(c = "com.wellatro.cms.thinkingmeme.activity.NoteActivity$doWrongNoteSubmitComplete$1", f = "NoteActivity.kt", l = {}, m = "invokeSuspend")
public final class WrongSubmitCompleteTask extends ab.h implements eb.p_2 {
    public final NoteActivity activity;

    public WrongSubmitCompleteTask(NoteActivity noteActivity, ya.d_2 completion) {
        super(completion);
        this.activity = noteActivity;
    }

    @Override
    public final ya.d_2<va.f_2> a(Object value, ya.d_2<?> completion) {
        f2.b_2.l(completion, "completion");
        return (ya.d_2) new WrongSubmitCompleteTask(this.activity, completion);
    }

    @Override
    public final Object d(Object scope, Object completion) {
        ya.d_2 continuation = (ya.d_2) completion;
        f2.b_2.l(continuation, "completion");
        return new WrongSubmitCompleteTask(this.activity, continuation).j(va.f_2.a);
    }

    @Override
    public final Object j(Object $result) {
        b4.f_2.A($result);
        ArrayList<ItemPageComponent> components = this.activity.pageComponents;
        String result = "OK";
        if (components != null && components.size() > 0) {
            Context context = this.activity.getContext();
            Synchronizer sync = new Synchronizer(context);
            int studyTime = this.activity.sumStudyTime(this.activity.pageComponents);
            ArrayList<ItemPageComponent> items = this.activity.pageComponents;
            String studyTimeText = String.valueOf(studyTime);
            f2.b_2.l(items, "items");
            f2.b_2.l(studyTimeText, "study_time");
            oc.o_2 apiResponse;
            if (items.size() != 0) {
                AppLogger.logInfo("WrongSubmitComplete start");
                ArrayList<String> submittedIds = new ArrayList<>();
                for (ItemPageComponent item : items) {
                    f2.b_2.k(item, "item");
                    if (item.isSubmited()) {
                        submittedIds.add(String.valueOf(item.getSubComId().longValue()));
                    }
                }
                AppLogger.logInfo("WrongSubmitComplete : " + submittedIds);
                ApiService service = RetrofitClient.getClient(30000L, 1).b(ApiService.class);
                try {
                    String semId = String.valueOf(items.get(0).sem_id.longValue());
                    String topCorsId = String.valueOf(items.get(0).top_cors_id.longValue());
                    ItemPageComponent first = items.get(0);
                    f2.b_2.k(first, "items[0]");
                    String lvCode = first.getLvCode();
                    String gameSeq = String.valueOf(first.getGameSeq().longValue());
                    String comId = String.valueOf(first.getComId().longValue());
                    String isCompleteMainComId = first.getIsCompleteMainComId();
                    String assignmentValue = first.getAssignmentValue();
                    String isComplexCom = first.getIsComplexCom();
                    RequestWrongSubmitComplete request = new RequestWrongSubmitComplete("thinking_meme", semId, topCorsId,
                            lvCode, gameSeq, comId, isCompleteMainComId, assignmentValue, isComplexCom, studyTimeText, "0", submittedIds);
                    x8.o_2 body = new f2.b_2().p(new x8.i_2().f(request)).h();
                    ItemUser user = Const.USER_INFO;
                    f2.b_2.k(user, "Const.USER_INFO");
                    apiResponse = service.wrongSubmitComplete(user.getUser_login_token(), "YOUR_API_KEY", "THINKINGMEME", body).b();
                } catch (Exception e) {
                    AppLogger.logError(e.toString());
                    apiResponse = null;
                }
            } else {
                apiResponse = null;
            }
            if (apiResponse != null && apiResponse.a()) {
                Object responseBody = apiResponse.b;
                f2.b_2.j(responseBody);
                String resultCode = ((ResponseWrongSubmitComplete) responseBody).getResult();
                f2.b_2.k(resultCode, "apiResponse.body()!!.result");
                String upperResult = resultCode.toUpperCase();
                f2.b_2.k(upperResult, "(this as java.lang.String).toUpperCase()");
                if (f2.b_2.h("OK", upperResult)) {
                    NoteActivity noteActivity = this.activity;
                    Objects.requireNonNull(noteActivity);
                    ResponseMessage message = (ResponseMessage) g9.h.q(new AsyncLoadCoroutine(noteActivity, null));
                } else {
                    Object failedBody = apiResponse.b;
                    f2.b_2.j(failedBody);
                    result = ((ResponseWrongSubmitComplete) failedBody).getMsg();
                    f2.b_2.k(result, "apiResponse.body()!!.msg");
                }
            }
        }
        return result;
    }
}
