/*
 * Answers, for a SettingActivity, whether the levels in AppGlobals.user mix branch school types.
 * Each level's type is compared with the type of the level before it, after both pass through the
 * activity's normalize; invoke and canChangeBrand both return this same answer.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.SettingActivity;
import com.wellatro.cms.thinkingmeme.model.ItemUser;
import com.wellatro.cms.thinkingmeme.model.ItemUserLevelData;

import java.util.Iterator;
import java.util.Objects;

import app.core.AppGlobals;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BranchSchoolCheck extends Lambda implements Function0 {
    public final SettingActivity this$0;

    public BranchSchoolCheck(SettingActivity settingActivity) {
        super(0);
        this.this$0 = settingActivity;
    }

    // true as soon as two of the user's levels have different school types
    public final boolean hasDifferentBranchSchool() {
        ItemUser itemUser = AppGlobals.user;
        Iterator<ItemUserLevelData> it = itemUser.getLevelData().iterator();
        String str = "";
        while (it.hasNext()) {
            ItemUserLevelData itemUserLevelData = it.next();
            // The first level has no predecessor to compare with, and a level that follows one
            // with an empty type is not compared either, so an empty type restarts the chain.
            if (str.length() > 0) {
                String normalized = this.this$0.normalize(str);
                PenActivity penActivity = this.this$0;
                if (!Objects.equals(normalized, penActivity.normalize(itemUserLevelData.getBrch_schl_type()))) {
                    return true;
                }
            }
            str = itemUserLevelData.getBrch_schl_type();
        }
        // An empty level list, a single level, or neighbours that all match after normalization
        // give false.
        return false;
    }

    @Override
    public final Object invoke() {
        return hasDifferentBranchSchool();
    }

    public final boolean canChangeBrand() {
        return hasDifferentBranchSchool();
    }
}
