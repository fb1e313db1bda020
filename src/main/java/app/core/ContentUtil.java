package app.core;

import android.content.Context;

import ab.e_2;
import app.lesson.LessonContent;
import com.wellatro.cms.thinkingmeme.layout.MainLayout;
import com.wellatro.cms.thinkingmeme.model.ItemTask;

import eb.p_2;
import f2.b_2;
import ya.d_2;

public final class ContentUtil {
    public static final Companion companion = new Companion();

    public static final class Companion {

        public final String getWeekLabel(String weekSeq) {
            b_2.l(weekSeq, "weekseq");
            String result = "1";
            try {
                if (!b_2.h(weekSeq, "0") || weekSeq.length() > 0) {
                    result = String.valueOf(getRoundIndex(Integer.parseInt(weekSeq)));
                }
            } catch (Exception unused) {
            }
            return result;
        }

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

        public final String getWeekText(String weekSeq) {
            b_2.l(weekSeq, "weekseq");
            String result = "1";
            try {
                if (!b_2.h(weekSeq, "0") || weekSeq.length() > 0) {
                    result = getDayInRound(Integer.parseInt(weekSeq));
                }

                return result;

            } catch (Exception unused) {
                return result;
            }
        }

        public final ItemTask.StatusValue getItemStatus(Context context, LessonContent info) {
            b_2.l(context, "context");
            return (ItemTask.StatusValue) g9.h.q(new StatusVerificationCoroutine(context, info, null));
        }

        @e_2(c = "com.wellatro.cms.thinkingmeme.core.ContentUtil$Companion$itemStatusVerification$1", f = "ContentUtil.kt", l = {}, m = "invokeSuspend")
        public static final class StatusVerificationCoroutine extends ab.h implements p_2 {
            public final Context context;
            public final LessonContent info;

            public StatusVerificationCoroutine(Context context, LessonContent info, d_2 continuation) {
                super(continuation);
                this.context = context;
                this.info = info;
            }

            @Override
            public final Object d(Object obj, Object obj2) {
                d_2 continuation = (d_2) obj2;
                b_2.l(continuation, "completion");
                return new StatusVerificationCoroutine(this.context, this.info, continuation).j(va.f_2.a);
            }

            @Override
            public final Object j(Object obj) {
                b4.f_2.A(obj);
                return (ItemTask.StatusValue) g9.h.q(new ItemStatusCheck(this.context, this.info, new MainLayout.TaskProgress(), null));
            }

            @Override
            public final d_2<va.f_2> a(Object obj, d_2<?> continuation) {
                b_2.l(continuation, "completion");
                return (d_2<va.f_2>) (d_2) new StatusVerificationCoroutine(this.context, this.info, continuation);
            }
        }

    }
}
