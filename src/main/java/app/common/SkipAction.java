/*
 * Stateless zero-argument Kotlin function exposed through INSTANCE; calling it has no effect and
 * returns Unit.
 */
package app.common;

public final class SkipAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final SkipAction INSTANCE = new SkipAction();

    public SkipAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
