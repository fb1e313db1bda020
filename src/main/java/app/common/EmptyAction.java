package app.common;

public final class EmptyAction extends fb.f_2 implements eb.a_2 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public final Object b() {
        return va.f_2.a;
    }
}
