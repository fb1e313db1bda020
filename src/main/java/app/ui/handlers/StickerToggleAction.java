/*
 * Stateless sticker selection toggle shared through INSTANCE; its state lives on the STICKER
 * preset type and in CameraActivity.drawMode.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.CameraActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StickerToggleAction extends Lambda implements Function1 {

    public static final StickerToggleAction INSTANCE = new StickerToggleAction();

    public StickerToggleAction() {
        super(1);
    }

    public final void selectSticker(int position) {
        CameraActivity.Settings2.PresetType presetType = CameraActivity.Settings2.PresetType.STICKER;
        // Choosing the selected position again clears it. With 4 selected, choosing 4 sets -1 and
        // drawMode 1, while choosing 2 selects 2 and sets drawMode 3.
        if (presetType.getSelectedIndex() != position) {
            presetType.setSelectedIndex(position);
            CameraActivity.drawMode = 3;
        } else {
            presetType.setSelectedIndex(-1);
            CameraActivity.drawMode = 1;
        }
    }

    @Override
    public final Object invoke(Object position) {
        selectSticker(((Number) position).intValue());
        return Unit.INSTANCE;
    }
}
