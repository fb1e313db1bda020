package app.ui.handlers;

public final class UnitCallback extends fb.f_2 implements eb.a_2 {
    public static final UnitCallback INSTANCE = new UnitCallback();

    public UnitCallback() {
        super(0);
    }

    @Override
    public final Object b() {
        return va.f_2.a;
    }
}
