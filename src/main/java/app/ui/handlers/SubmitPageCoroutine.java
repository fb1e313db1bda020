/*
 * Coroutine body launched by the alternate note activity to save a page's lesson component. create
 * rebuilds the job with the same activity, ItemPageComponent and a new continuation, and invoke
 * chains create with invokeSuspend. invokeSuspend rethrows any failure passed in, logs the lesson
 * component's name and ids, then saves it through SaveLessonPageTask on a new Synchronizer. The
 * save runs inside runBlocking, so this body does not return until that task finishes; it yields
 * Unit unless an exception escapes.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;

import app.common.AppLogger;
import app.lesson.LessonPage;
import app.sync.SaveLessonPageTask;
import app.sync.Synchronizer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@DebugMetadata(c = "com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022$doUpdateSubmitPage$1", f = "NoteActivitySummer2022.kt", l = {}, m = "invokeSuspend")
public final class SubmitPageCoroutine extends ContinuationImpl implements Function2 {
    public final ItemPageComponent $page;
    public final NoteActivitySummer2022 this$0;

    public SubmitPageCoroutine(NoteActivitySummer2022 noteActivitySummer2022, ItemPageComponent itemPageComponent, Continuation continuation) {
        super(continuation);
        this.this$0 = noteActivitySummer2022;
        this.$page = itemPageComponent;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SubmitPageCoroutine(this.this$0, this.$page, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubmitPageCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Synchronizer synchronizer = new Synchronizer(this.this$0.getContextOrThrow());
        // getLessonComponent is read several times here and must not return null, or this line
        // throws before any save.
        AppLogger.logInfo("!!lessonPageDao : " + this.$page.getLessonComponent().subComNm + " " + this.$page.getLessonComponent().comId + " " + this.$page.getLessonComponent().subComId);
        LessonPage lessonComponent = this.$page.getLessonComponent();
        try {
            // runBlocking blocks the calling thread, with an empty context, until the save task
            // completes. An interrupt while waiting is rethrown as an unchecked RuntimeException.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SaveLessonPageTask(synchronizer, lessonComponent, null));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return Unit.INSTANCE;
    }
}
