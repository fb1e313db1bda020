package app.ui.handlers;

// Function with no arguments that only returns Unit.
public final class UnitLambda extends fb.f_2 implements eb.a_2 {
    public static final UnitLambda INSTANCE = new UnitLambda();

    public UnitLambda() {
        super(0);
    }

    @Override
    public final Object b() {
        return va.f_2.a;
    }
}
