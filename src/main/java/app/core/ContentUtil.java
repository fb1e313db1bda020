/*
 * Turns a 1-based sequence number into a round number, counting four per round, and into the day
 * within that round, both as strings. Static methods on `ContentUtil` and on the nested
 * `Companion` all delegate to the single `companion` instance, so callers on either naming path
 * reach the same logic. `getItemStatus` runs a status check through a coroutine and blocks the
 * calling thread until it returns.
 */
package app.core;

import android.content.Context;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import app.lesson.LessonContent;
import com.wellatro.cms.thinkingmeme.layout.MainLayout;
import com.wellatro.cms.thinkingmeme.model.ItemTask;

public final class ContentUtil {
    public static final Companion companion = new Companion();
    /**
     * Both names refer to one object, so there is no separate state per name.
     */
    public static final Companion Companion = companion;

    // Kotlin 호출부가 쓰는 정적 이름 (ContentUtil.getRoundLabel(..))
    public static String getRoundLabel(int i) { return companion.getRoundLabel(i); }
    public static String getRoundLabel(String weekSeq) { return companion.getWeekLabel(weekSeq); }
    public static String getDayInRound(int i) { return companion.getDayInRound(i); }
    public static String getWeekText(String weekSeq) { return companion.getWeekText(weekSeq); }

    public static final class Companion {
        // Kotlin 호출부 ContentUtil.Companion.getRoundLabel(Int) 용 (중첩 클래스로 해석됨)
        public static String getRoundLabel(Integer i) { return companion.getRoundLabel(i.intValue()); }
        public static String getDayInRound(Integer i) { return companion.getDayInRound(i.intValue()); }

        /**
         * Any non-empty string passes the guard. "0" parses to 0, and `getRoundIndex(0)` gives 1,
         * so the result is "1". An empty or non-numeric string fails in `parseInt` and also leaves
         * "1".
         */
        public final String getWeekLabel(String weekSeq) {
            Intrinsics.checkNotNullParameter(weekSeq, "weekseq");
            String result = "1";
            try {
                if (!Intrinsics.areEqual(weekSeq, "0") || weekSeq.length() > 0) {
                    result = String.valueOf(getRoundIndex(Integer.parseInt(weekSeq)));
                }
            } catch (Exception unused) {
            }
            return result;
        }

        /**
         * Returns the position within a round of four, from 1 to 4. For example, 6 is in round 2,
         * and 6 − (2 − 1) × 4 = 2, so the result is "2"; 4 gives "4" and 5 gives "1". Values of
         * zero or less give "1".
         */
        public final String getDayInRound(int i) {
            String result;
            result = "1";
            try {
                if (i > 0) {
                    result = String.valueOf(i - ((getRoundIndex(i) - 1) * 4));
                }

                return result;
            } catch (Exception unused) {
                return result;
            }
        }

        /**
         * Returns the smallest round r with i / 4 ≤ r, that is the ceiling of i / 4. For i = 5,
         * 1.25 > 1, so r moves to 2, where 1.25 ≤ 2 ends the loop with 2; i = 4 stops at 1. Inputs
         * of zero or less return 1.
         */
        public final int getRoundIndex(int i) {
            if (i <= 0) {
                return 1;
            }
            int i2 = i + 1;
            int i3 = 1;
            while (true) {
                if (i3 >= i2) {
                    return 0;
                }
                if (i / 4.0f <= i3) {
                    break;
                }
                i3++;
            }
            return i3;
        }

        public final String getRoundLabel(int i) {
            String result = "1";
            try {
                if (i > 0) {
                    result = String.valueOf(getRoundIndex(i));
                }

                return result;
            } catch (Exception unused) {
                return result;
            }
        }

        /**
         * Parses the string and hands it to `getDayInRound`, so "6" gives "2". An empty or
         * non-numeric string keeps the default "1".
         */
        public final String getWeekText(String weekSeq) {
            Intrinsics.checkNotNullParameter(weekSeq, "weekseq");
            String result = "1";
            try {
                if (!Intrinsics.areEqual(weekSeq, "0") || weekSeq.length() > 0) {
                    result = getDayInRound(Integer.parseInt(weekSeq));
                }

                return result;

            } catch (Exception unused) {
                return result;
            }
        }

        /**
         * `runBlocking` with an empty context runs the coroutine on the calling thread and waits
         * for its result. This blocks whatever thread calls it, including the UI thread, until
         * `itemStatusVerification` finishes.
         */
        public final ItemTask.StatusValue getItemStatus(Context context, LessonContent info) throws InterruptedException {
            Intrinsics.checkNotNullParameter(context, "context");
            return (ItemTask.StatusValue) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new StatusVerificationCoroutine(context, info, null));
        }

        @DebugMetadata(c = "com.wellatro.cms.thinkingmeme.core.ContentUtil$Companion$itemStatusVerification$1", f = "ContentUtil.kt", l = {}, m = "invokeSuspend")
        public static final class StatusVerificationCoroutine extends ContinuationImpl implements Function2 {
            public final Context context;
            public final LessonContent info;

            // Carries the context and lesson content into each new instance, because `invoke` and
            // `create` build a fresh instance for every start.
            public StatusVerificationCoroutine(Context context, LessonContent info, Continuation continuation) {
                super(continuation);
                this.context = context;
                this.info = info;
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                Continuation continuation = (Continuation) obj2;
                Intrinsics.checkNotNullParameter(continuation, "completion");
                return new StatusVerificationCoroutine(this.context, this.info, continuation).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                // Rethrows if the resumed value is a failure result, so errors surface before the
                // status check runs.
                ResultKt.throwOnFailure(obj);
                // A new `TaskProgress` is passed on each run, so no progress state carries over
                // between checks.
                return ItemStatusCheckKt.itemStatusVerification(this.context, this.info, new MainLayout.TaskProgress());
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                Intrinsics.checkNotNullParameter(continuation, "completion");
                return (Continuation<Unit>) (Continuation) new StatusVerificationCoroutine(this.context, this.info, continuation);
            }
        }

    }
}
