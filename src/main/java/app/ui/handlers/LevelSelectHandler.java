/*
 * One-argument callback for a level drop-down in SettingActivity. Given the chosen ItemDropDown,
 * it marks as selected every list entry whose lv_cd equals the chosen one and clears all others.
 * It also stores that code as the selected level through AppGlobals.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.SettingActivity;
import com.wellatro.cms.thinkingmeme.model.ItemDropDown;

import app.core.AppGlobals;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LevelSelectHandler extends Lambda implements Function1 {
  public final SettingActivity activity;

  public LevelSelectHandler(SettingActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object selection) {
    selectLevel((ItemDropDown) selection);
    return Unit.INSTANCE;
  }

  public final void selectLevel(ItemDropDown selected) {
    Intrinsics.checkNotNullParameter(selected, "selectedItem");
    // If several entries share the code, each is selected and setSelectedLevel runs once per match
    // with the same value. If none match, every entry is cleared and nothing is stored.
    for (ItemDropDown item : (ArrayList<ItemDropDown>) SettingActivity.getDropDownList(this.activity)) {
      if (Intrinsics.areEqual(selected.getLevelData().getLv_cd(), item.getLevelData().getLv_cd())) {
        item.setSelect(true);
        AppGlobals.setSelectedLevel(this.activity, selected.getLevelData().getLv_cd());
      } else {
        item.setSelect(false);
      }
    }
  }
}
