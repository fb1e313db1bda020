/*
 * Confirms the choice in SwitchDataActivity and writes it into the shared AppGlobals state. If the
 * switch layout has no rows, it clears the stored QR code info and closes. Otherwise each selected
 * item is handled by the activity's changeType. Type 1 stores the item's level code and closes.
 * Type 2 stores the item's brand, copies the first level data of that brand into AppGlobals and
 * StoragePaths, then closes. If instead the QR code names a different, non-empty level, it reloads
 * the list in level mode.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.LinearLayout;

import app.core.AppGlobals;
import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.SwitchDataActivity;
import com.wellatro.cms.thinkingmeme.model.ItemSwitchData;
import com.wellatro.cms.thinkingmeme.model.ItemUserLevelData;

import kotlin.jvm.internal.Intrinsics;
import app.storage.StoragePaths;

import java.util.Iterator;

public final class SwitchDataConfirmListener implements View.OnClickListener {
    public final SwitchDataActivity activity;

    public SwitchDataConfirmListener(SwitchDataActivity switchDataActivity) {
        this.activity = switchDataActivity;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout linearLayout = (LinearLayout) this.activity.findViewCached(R.id.layout_switch_data);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "layout_switch_data");
        // No child rows means nothing was listed to choose from; the QR info is cleared before
        // closing.
        if (linearLayout.getChildCount() == 0) {
            AppGlobals.qrCode.clear();
            this.activity.finish();
            return;
        }
        // The loop has no break or return, so it keeps going after finish() and handles every
        // selected item in turn.
        for (ItemSwitchData itemSwitchData : this.activity.switchItems) {
            if (itemSwitchData.isItemSelected()) {
                // A changeType other than 1 or 2 leaves selected items untouched.
                int i = this.activity.changeType;
                boolean z = false;
                // An empty lv_cd keeps z false, so the level is neither stored nor is the activity
                // closed.
                if (i == 1) {
                    if (itemSwitchData.getLv_cd().length() > 0) {
                        z = true;
                    }
                    if (z) {
                        AppGlobals.setSelectedLevel(this.activity, itemSwitchData.getLv_cd());
                        this.activity.finish();
                    }
                } else if (i == 2 && itemSwitchData.getBrch_schl_type().length() > 0) {
                    AppGlobals.setSelectedBrand(this.activity, itemSwitchData.getBrch_schl_type());
                    // Only the first level-data entry for the new brand is used. If the brand has
                    // none, AppGlobals.userLevelData and the stored ids keep their old values.
                    Iterator<ItemUserLevelData> it = AppGlobals.user.getLevelDataList(AppGlobals.getSelectedBrand(this.activity)).iterator();
                    if (it.hasNext()) {
                        ItemUserLevelData itemUserLevelData = it.next();
                        // The global level data is replaced first; the StoragePaths calls below
                        // then persist its semester id, top course id, level code and branch id.
                        AppGlobals.userLevelData = itemUserLevelData;
                        StoragePaths storagePaths = StoragePaths.INSTANCE;
                        SwitchDataActivity switchDataActivity = this.activity;
                        Intrinsics.checkNotNullExpressionValue(itemUserLevelData, "Const.currentLevelData");
                        storagePaths.setSemId(switchDataActivity, itemUserLevelData.getSem_id());
                        SwitchDataActivity switchDataActivity2 = this.activity;
                        ItemUserLevelData itemUserLevelData2 = AppGlobals.userLevelData;
                        Intrinsics.checkNotNullExpressionValue(itemUserLevelData2, "Const.currentLevelData");
                        storagePaths.setTopCorsId(switchDataActivity2, itemUserLevelData2.getTop_cors_id());
                        SwitchDataActivity switchDataActivity3 = this.activity;
                        ItemUserLevelData itemUserLevelData3 = AppGlobals.userLevelData;
                        Intrinsics.checkNotNullExpressionValue(itemUserLevelData3, "Const.currentLevelData");
                        String lv_cd = itemUserLevelData3.getLv_cd();
                        Intrinsics.checkNotNullExpressionValue(lv_cd, "Const.currentLevelData.lv_cd");
                        storagePaths.setLvCode(switchDataActivity3, lv_cd);
                        SwitchDataActivity switchDataActivity4 = this.activity;
                        ItemUserLevelData itemUserLevelData4 = AppGlobals.userLevelData;
                        Intrinsics.checkNotNullExpressionValue(itemUserLevelData4, "Const.currentLevelData");
                        String brch_id = itemUserLevelData4.getBrch_id();
                        Intrinsics.checkNotNullExpressionValue(brch_id, "Const.currentLevelData.brch_id");
                        storagePaths.setBranchId(switchDataActivity4, brch_id);
                        // Keeps the selected level consistent with the level data just chosen for
                        // the brand.
                        AppGlobals.setSelectedLevel(this.activity, itemUserLevelData.getLv_cd());
                    }
                    BaseActivity baseActivity = this.activity;
                    String str = AppGlobals.qrCode.lvcd;
                    Intrinsics.checkNotNullExpressionValue(str, "Const.QR_CODE_INFO.lvcd");
                    String selectLevel = AppGlobals.getSelectedLevel(this.activity);
                    Intrinsics.checkNotNullExpressionValue(selectLevel, "Const.getSelectLevel(this)");
                    // For example, with a QR lvcd of "B" and a selected level of "A", the list is
                    // reloaded in level mode. An empty QR lvcd falls through to finish().
                    if (!baseActivity.equalsNormalized(str, selectLevel)) {
                        String str2 = AppGlobals.qrCode.lvcd;
                        Intrinsics.checkNotNullExpressionValue(str2, "Const.QR_CODE_INFO.lvcd");
                        // The QR code points at another level: switch to the level list instead of closing
                        if (!(str2.length() == 0)) {
                            String str3 = AppGlobals.qrCode.lvcd;
                            Intrinsics.checkNotNullExpressionValue(str3, "Const.QR_CODE_INFO.lvcd");
                            if (str3.length() > 0) {
                                z = true;
                            }
                            if (z) {
                                // The activity stays open: changeType becomes 1, and the switch
                                // list and its empty view are rebuilt so the user can pick a
                                // level.
                                this.activity.setChangeType(1);
                                this.activity.populateSwitchList();
                                this.activity.updateEmptyView();
                            }
                            // Skips finish() and moves on to the next item in the loop.
                            continue;
                        }
                    }
                    // Reached when the QR level matches the selected level or is empty.
                    this.activity.finish();
                }
            }
        }
    }
}
