/*
 * Handles a click on the settings screen by asking the BranchSchoolCheck whether a different
 * branch school is in play and, only when it is, starting a data switch on the SettingActivity
 * with fixed change_brand and change_setting arguments.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.SettingActivity;

public final class ChangeBrandClickListener implements View.OnClickListener {
    public final SettingActivity this$0;
    public final BranchSchoolCheck this$1;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.this$1.hasDifferentBranchSchool()) {
            this.this$0.startSwitchData("change_brand", "change_setting");
        }
    }

    public ChangeBrandClickListener(SettingActivity settingActivity, BranchSchoolCheck changeBrandGuard) {
        this.this$0 = settingActivity;
        this.this$1 = changeBrandGuard;
    }
}
