package app.common;

public final class NoOpAction extends fb.f_2 implements eb.a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object b() {
        return va.f_2.a;
    }
}
