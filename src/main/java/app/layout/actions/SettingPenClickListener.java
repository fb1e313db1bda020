/*
 * Routes the pen setting button by pen connection state. When the pen client reports a connection,
 * the button is relabelled for settings and SettingActivity opens on the pen info screen.
 * Otherwise, the button is relabelled for connecting and a fresh pen option dialog is shown.
 */
package app.layout.actions;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.SettingActivity;
import com.wellatro.cms.thinkingmeme.layout.SettingLayout;
import com.wellatro.cms.thinkingmeme.ui.DelayButton;
import com.wellatro.nasdk.PenClientCtrl;

import app.core.AppGlobals;
import app.dialog.PenOptionDialog;

public final class SettingPenClickListener implements View.OnClickListener {
    public final SettingLayout layout;

    public SettingPenClickListener(SettingLayout settingLayout) {
        this.layout = settingLayout;
    }

    @Override
    public final void onClick(View view) {
        PenClientCtrl instance = AppGlobals.getPenClient(this.layout.getMContext());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance, "Const.getPenClientCtrl(mContext)");
        // The connection state is read once per click, so the label matches the state at the
        // moment of the click.
        if (instance.isConnected()) {
            TextView penButton = (DelayButton) this.layout.findCachedView(R.id.pen_setting_button);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(penButton, "pen_setting_button");
            penButton.setText(this.layout.getResources().getString(R.string.setting_pen_setting));
            Intent intent = new Intent(this.layout.getMContext(), SettingActivity.class);
            intent.putExtra("setting_layout", "setting_pen_info");
            // NO_ANIMATION makes the settings screen appear without a transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.layout.getMContext().startActivity(intent);
            return;
        }
        TextView penButton2 = (DelayButton) this.layout.findCachedView(R.id.pen_setting_button);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(penButton2, "pen_setting_button");
        penButton2.setText(this.layout.getResources().getString(R.string.setting_pen_connect));
        // Any earlier pen option dialog is dismissed before a new one replaces it.
        if (this.layout.mPenOptionMenuDialog != null) {
            this.layout.getMPenOptionMenuDialog().dismiss();
        }
        this.layout.setMPenOptionMenuDialog(new PenOptionDialog());
        // Without a FragmentActivity there is no FragmentManager, so the new dialog is stored but
        // not shown.
        if (this.layout.getMContext() instanceof FragmentActivity) {
            FragmentActivity mContext = (FragmentActivity) this.layout.getMContext();
            this.layout.getMPenOptionMenuDialog().show(mContext.getSupportFragmentManager(), this.layout.getMPenOptionMenuDialog().getTag());
        }
    }
}
