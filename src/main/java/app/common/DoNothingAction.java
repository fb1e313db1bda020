package app.common;

public final class DoNothingAction extends fb.f_2 implements eb.a_2 {
    public static final DoNothingAction INSTANCE = new DoNothingAction();

    public DoNothingAction() {
        super(0);
    }

    @Override
    public final Object b() {
        return va.f_2.a;
    }
}
