/*
 * Opens SettingActivity on its user-info screen, passing the screen name in the setting_layout
 * extra and suppressing the transition animation.
 */
package app.layout.actions;

import android.content.Intent;
import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.SettingActivity;
import com.wellatro.cms.thinkingmeme.layout.SettingLayout;

public final class SettingUserInfoClickListener implements View.OnClickListener {
    public final SettingLayout layout;

    public SettingUserInfoClickListener(SettingLayout settingLayout) {
        this.layout = settingLayout;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.layout.getMContext(), SettingActivity.class);
        // The same extra key with the value setting_pen_info opens the pen info screen from the
        // pen button instead.
        intent.putExtra("setting_layout", "setting_user_info");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.layout.getMContext().startActivity(intent);
    }
}
