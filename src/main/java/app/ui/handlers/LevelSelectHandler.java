package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.SettingActivity;
import com.wellatro.cms.thinkingmeme.model.ItemDropDown;

import app.core.AppGlobals;

import java.util.ArrayList;

public final class LevelSelectHandler extends fb.f_2 implements eb.l_2 {
  public final SettingActivity activity;

  public LevelSelectHandler(SettingActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public final Object f(Object selection) {
    selectLevel((ItemDropDown) selection);
    return va.f_2.a;
  }

  public final void selectLevel(ItemDropDown selected) {
    f2.b_2.l(selected, "selectedItem");
    for (ItemDropDown item : (ArrayList<ItemDropDown>) SettingActivity.getDropDownList(this.activity)) {
      if (f2.b_2.h(selected.getLevelData().getLv_cd(), item.getLevelData().getLv_cd())) {
        item.setSelect(true);
        AppGlobals.setSelectedLevel(this.activity, selected.getLevelData().getLv_cd());
      } else {
        item.setSelect(false);
      }
    }
  }
}
