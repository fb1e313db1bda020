package app.common;

public final class SkipAction extends fb.f_2 implements eb.a_2 {
    public static final SkipAction INSTANCE = new SkipAction();

    public SkipAction() {
        super(0);
    }

    @Override
    public final Object b() {
        return va.f_2.a;
    }
}
