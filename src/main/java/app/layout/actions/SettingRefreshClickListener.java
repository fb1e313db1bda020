/*
 * Click handler that asks SettingLayout to run its static updateCurrentTime helper; it keeps no
 * state of its own.
 */
package app.layout.actions;

import android.view.View;

import com.wellatro.cms.thinkingmeme.layout.SettingLayout;

public final class SettingRefreshClickListener implements View.OnClickListener {
    public final SettingLayout layout;

    public SettingRefreshClickListener(SettingLayout settingLayout) {
        this.layout = settingLayout;
    }

    @Override
    public final void onClick(View view) {
        SettingLayout.updateCurrentTime(this.layout);
    }
}
