/*
 * Zero-argument Kotlin callback with no side effect; invoking INSTANCE only returns Unit, for
 * places that require a callback.
 */
package app.common;

public final class IgnoreAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final IgnoreAction INSTANCE = new IgnoreAction();

    public IgnoreAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
