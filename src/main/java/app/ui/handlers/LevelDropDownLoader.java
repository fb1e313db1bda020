/*
 * Builds the settings screen's drop-down of user levels. It first replaces the SettingActivity's
 * dropDownList with a new empty list. It then adds one unselected ItemDropDown for each level
 * entry the global user returns for the branch school type of the global level data.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.SettingActivity;
import com.wellatro.cms.thinkingmeme.model.ItemDropDown;
import com.wellatro.cms.thinkingmeme.model.ItemUser;
import com.wellatro.cms.thinkingmeme.model.ItemUserLevelData;

import app.common.AppLogger;
import app.core.AppGlobals;

import java.util.ArrayList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LevelDropDownLoader extends Lambda<ArrayList<ItemDropDown>> implements Function0<ArrayList<ItemDropDown>> {
    public final SettingActivity this$0;

    public LevelDropDownLoader(SettingActivity settingActivity) {
        super(0);
        this.this$0 = settingActivity;
    }

    @Override
    public final ArrayList<ItemDropDown> invoke() {
        SettingActivity settingActivity = this.this$0;
        ArrayList<ItemDropDown> arrayList = new ArrayList<>();
        // The new list is installed before filling, so a failure midway leaves the activity
        // holding a partial or empty list rather than the previous one.
        settingActivity.dropDownList = arrayList;
        try {
            ItemUser itemUser = AppGlobals.user;
            ItemUserLevelData itemUserLevelData = AppGlobals.userLevelData;
            for (ItemUserLevelData item2 : itemUser.getLevelDataList(itemUserLevelData.getBrch_schl_type())) {
                SettingActivity settingActivity2 = this.this$0;
                SettingActivity.getDropDownList(settingActivity2).add(new ItemDropDown(item2, false));
            }
        } catch (Exception e2) {
            // Any failure, such as a missing global user or level data, is only logged, and the
            // caller still gets whatever was added.
            AppLogger.logUserInfo(e2.toString());
        }
        return SettingActivity.getDropDownList(this.this$0);
    }

    /**
     * Same result as invoke, for callers that prefer a named method.
     */
    public final ArrayList<ItemDropDown> loadDropDownList() {
        return invoke();
    }
}
