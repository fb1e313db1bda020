/*
 * Zero-argument Kotlin function that does nothing and returns Unit; the shared INSTANCE avoids
 * creating a new one per use.
 */
package app.common;

public final class DoNothingAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DoNothingAction INSTANCE = new DoNothingAction();

    public DoNothingAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
