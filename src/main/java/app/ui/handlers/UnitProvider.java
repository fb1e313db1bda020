/*
 * Shared zero-argument callback that does nothing and returns Unit, for places that need a
 * Function0 but have no work to do. The single INSTANCE means no new object is made for each use.
 */
package app.ui.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitProvider extends Lambda implements Function0 {
  public static final UnitProvider INSTANCE = new UnitProvider();

  public UnitProvider() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return Unit.INSTANCE;
  }
}
