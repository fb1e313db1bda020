package app.ui.handlers;

public final class UnitProvider extends fb.f_2 implements eb.a_2 {
  public static final UnitProvider INSTANCE = new UnitProvider();

  public UnitProvider() {
    super(0);
  }

  @Override
  public final Object b() {
    return va.f_2.a;
  }
}
