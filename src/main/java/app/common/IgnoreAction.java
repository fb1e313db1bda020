package app.common;

public final class IgnoreAction extends fb.f_2 implements eb.a_2 {
    public static final IgnoreAction INSTANCE = new IgnoreAction();

    public IgnoreAction() {
        super(0);
    }

    @Override
    public final Object b() {
        return va.f_2.a;
    }
}
