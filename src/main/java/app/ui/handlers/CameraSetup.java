/*
 * Sets up the camera screen's drawing toolbar and sticker list when invoked. setUpViews first
 * shows the saved image_save.jpg from the activity's edit folder and the guide text, then runs
 * ToolbarSetup, and after that the sticker list setup. ToolbarSetup selects white and the first
 * line width, then attaches listeners to the colour, width, undo, delete and panel views. Picker
 * state is not held in these classes: selections go into the static CameraActivity.penColor,
 * penLine and drawMode fields, and undo and clear act on CanvasView's static lines and drawables
 * lists. Nested listeners reach the activity through the chain listener → ToolbarSetup →
 * CameraSetup.
 */
package app.ui.handlers;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.home.pager.PresetAdapter;

import app.common.CameraHelper;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.CameraActivity;
import com.wellatro.cms.thinkingmeme.model.Line;
import com.wellatro.cms.thinkingmeme.view.CanvasView;

import kotlin.collections.ArraysKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Initialises the camera toolbar: color pickers, line-width pickers,
 * undo/delete buttons, the sticker area and the math diary views.
 */
public final class CameraSetup extends Lambda implements Function0 {

    /**
     * Activity whose cached views are looked up and whose static fields the pickers write; the
     * nested helpers reach it through this field.
     */
    public final CameraActivity activity;
    /**
     * Only its owner is read, as the first constructor argument of the sticker PresetAdapter.
     */
    public final StickerModel stickerModel;

    public CameraSetup(CameraActivity activity, StickerModel stickerModel) {
        super(0);
        this.activity = activity;
        this.stickerModel = stickerModel;
    }

    /**
     * Needs the activity's views to exist already: a null from findViewCached makes the Intrinsics
     * checks throw NullPointerException or makes the later setOnClickListener calls fail.
     */
    public final void setUpViews() {
        // Built now but not run until after the math diary image and guide text are filled in.
        Function0 itemClick = new ToolbarSetup(this);

        // Builds the sticker adapter and attaches it to the sticker list
        final class StickerListSetup extends Lambda implements Function0 {

            StickerListSetup() {
                super(0);
            }

            /**
             * Creates a new adapter for the STICKER preset type, stores it on that shared enum
             * constant and attaches it to the sticker RecyclerView with change animations turned
             * off.
             */
            public final void setUpStickers() {
                // STICKER is an enum constant, so the adapter and selected index kept on it are
                // shared; StickerToggleAction reads and writes this same constant's selection.
                CameraActivity.Settings2.PresetType presetType = CameraActivity.Settings2.PresetType.STICKER;
                PresetAdapter resultsAdapter = new PresetAdapter(stickerModel.owner, presetType);
                // Same guard that RecyclerView.Adapter.setHasStableIds applies itself; an adapter
                // built one line earlier has no observers yet, so this passes.
                if (resultsAdapter.hasObservers()) {
                    throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
                }
                // Stable IDs must be set before setAdapter, which registers the RecyclerView as an
                // observer and would make this call throw.
                resultsAdapter.setHasStableIds(true);
                presetType.setAdapter(resultsAdapter);

                RecyclerView recyclerView = (RecyclerView) activity.findViewCached(R.id.sticker_recylcer);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "sticker_recylcer");

                // Returns the adapter stored just above, so the list shows exactly what the
                // STICKER constant now holds.
                PresetAdapter data = presetType.getAdapter();

                RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
                // Throws if the RecyclerView has no item animator; the default RecyclerView
                // animator extends SimpleItemAnimator, so the branch below normally applies.
                Intrinsics.checkNotNull(itemAnimator);
                // With change animations off, a rebound sticker item is redrawn in place instead
                // of cross-fading between old and new views.
                if (itemAnimator instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }
                recyclerView.setAdapter(data);
                // Keeps two off-screen item views for direct reuse before they are handed to the
                // shared recycled pool.
                recyclerView.setItemViewCacheSize(2);
            }

            @Override
            public final Object invoke() {
                setUpStickers();
                return Unit.INSTANCE;
            }
        }
        // Built here and run last, after the toolbar setup.
        Function0 selectItemThen = new StickerListSetup();

        // set math diary image
        ((ImageView) this.activity.findViewCached(R.id.math_diary_image))
                .setImageURI(Uri.parse(this.activity.getEditFilePath() + "image_save.jpg"));
        // set math diary guide text
        TextView textView = (TextView) this.activity.findViewCached(R.id.math_diary_guide_text);
        // Throws NullPointerException if the guide text view is missing, before any toolbar or
        // sticker setup runs.
        Intrinsics.checkNotNullExpressionValue(textView, "math_diary_guide_text");
        textView.setText(this.activity.getString(R.string.camera_setting_math_diary_guide));

        // Toolbar first: it selects white and the first line width before any click listener
        // exists, so the icons and the static pen fields start in a known state; the sticker list
        // follows.
        itemClick.invoke();
        selectItemThen.invoke();
    }

    /**
     * Function0 entry point, so the whole setup can be passed as a callback and run through
     * invoke().
     */
    @Override
    public final Object invoke() {
        setUpViews();
        return Unit.INSTANCE;
    }

    // -------------------------------------------------------------------------

    public static final class ToolbarSetup extends Lambda implements Function0 {

        /**
         * Link back to the outer setup; nested listeners reach the activity through
         * cameraSetup.activity.
         */
        public final CameraSetup cameraSetup;

        /**
         * Configures color/line-width pickers and undo/delete buttons.
         */
        public final void setUpButtons() {
            // Each selector is created once and shared by the listeners of every colour or every
            // width button.
            PenColorSelector penColorSetter = new PenColorSelector(this);
            LineWidthSelector lineSetter = new LineWidthSelector(this);

            // WHITE serves both as the starting selection and as the value mapped to the white
            // button below.
            CameraActivity.Settings2.PenColor defaultColor = CameraActivity.Settings2.PenColor.WHITE;
            penColorSetter.selectPenColor(defaultColor);
            lineSetter.selectLineWidth(CameraActivity.Settings2.PenLine.LINE1);

            // -- color button map --
            Map colorButton = MapsKt.mapOf(new Pair[]{
                    new Pair(cameraSetup.activity.findViewCached(R.id.pen_red_button),    CameraActivity.Settings2.PenColor.RED),
                    new Pair(cameraSetup.activity.findViewCached(R.id.pen_orange_button), CameraActivity.Settings2.PenColor.ORANGE),
                    new Pair(cameraSetup.activity.findViewCached(R.id.pen_green_button),  CameraActivity.Settings2.PenColor.GREEN),
                    new Pair(cameraSetup.activity.findViewCached(R.id.pen_blue_button),   CameraActivity.Settings2.PenColor.BLUE),
                    new Pair(cameraSetup.activity.findViewCached(R.id.pen_violet_button), CameraActivity.Settings2.PenColor.VIOLET),
                    new Pair(cameraSetup.activity.findViewCached(R.id.pen_black_button),  CameraActivity.Settings2.PenColor.BLACK),
                    new Pair(cameraSetup.activity.findViewCached(R.id.pen_yellow_button), CameraActivity.Settings2.PenColor.YELLOW),
                    new Pair(cameraSetup.activity.findViewCached(R.id.pen_white_button),  defaultColor)
            });
            // Each colour button gets a listener holding its own map entry, so a click selects
            // that button's colour. If two ids gave the same view, mapOf keeps only the last pair
            // for it, and a null view makes setOnClickListener throw.
            for (Map.Entry entry : (Set<Map.Entry>) colorButton.entrySet()) {
                ((View) entry.getKey()).setOnClickListener(new PenColorClickListener(entry, penColorSetter));
            }

            // -- line width button map --
            Map lineButton = MapsKt.mapOf(new Pair[]{
                    new Pair(cameraSetup.activity.findViewCached(R.id.line01_button), CameraActivity.Settings2.PenLine.LINE1),
                    new Pair(cameraSetup.activity.findViewCached(R.id.line02_button), CameraActivity.Settings2.PenLine.LINE2),
                    new Pair(cameraSetup.activity.findViewCached(R.id.line03_button), CameraActivity.Settings2.PenLine.LINE3),
                    new Pair(cameraSetup.activity.findViewCached(R.id.line04_button), CameraActivity.Settings2.PenLine.LINE4)
            });
            // Same pattern for widths; unlike colour clicks, these listeners also set drawMode to
            // 2 before applying the width.
            for (Map.Entry entry : (Set<Map.Entry>) lineButton.entrySet()) {
                ((View) entry.getKey()).setOnClickListener(new LineWidthClickListener(entry, lineSetter));
            }

            // undo button
            View undoView = cameraSetup.activity.findViewCached(R.id.btn_undo);
            // Undo removes the newest stroke from CanvasView's static lists and redraws.
            undoView.setOnClickListener(new UndoClickListener(this));

            // delete button
            View deleteView = cameraSetup.activity.findViewCached(R.id.btn_delete);
            // Delete only asks for confirmation; the canvas is cleared by ClearCanvasAction when
            // the dialog invokes it.
            deleteView.setOnClickListener(new DeleteClickListener(this));

            // consume clicks on the pallet area
            View palletLayout = cameraSetup.activity.findViewCached(R.id.pallet_area);
            // A click listener makes the view clickable, so touches stop at this panel instead of
            // falling through to views behind it.
            palletLayout.setOnClickListener(PalletAreaNoOpListener.INSTANCE);

            // consume clicks on the sticker area
            View stickerLayout = cameraSetup.activity.findViewCached(R.id.sticker_area);
            // Same as the pallet area, using its own shared no-op instance.
            stickerLayout.setOnClickListener(StickerAreaNoOpListener.INSTANCE);
        }

        public ToolbarSetup(CameraSetup cameraSetup) {
            super(0);
            this.cameraSetup = cameraSetup;
        }

        @Override
        public final Object invoke() {
            setUpButtons();
            return Unit.INSTANCE;
        }

        // ---------------------------------------------------------------------

        public static final class PenColorSelector extends Lambda implements Function1 {

            /**
             * Used to reach the activity's selection icons.
             */
            public final ToolbarSetup toolbar;

            public PenColorSelector(ToolbarSetup toolbar) {
                super(1);
                this.toolbar = toolbar;
            }

            /**
             * Hides all eight selection icons, shows the one that matches palletColor, then stores
             * the colour in the static CameraActivity.penColor.
             */
            public final void selectPenColor(CameraActivity.Settings2.PenColor palletColor) {
                Intrinsics.checkNotNullParameter(palletColor, "palletColor");

                // List order must match the colour codes, because the icon for a colour is taken
                // from index colorCode / 10000 - 1.
                List data = ArraysKt.asList(new ImageView[]{
                        (ImageView) toolbar.cameraSetup.activity.findViewCached(R.id.select_red_icon),
                        (ImageView) toolbar.cameraSetup.activity.findViewCached(R.id.select_orange_icon),
                        (ImageView) toolbar.cameraSetup.activity.findViewCached(R.id.select_green_icon),
                        (ImageView) toolbar.cameraSetup.activity.findViewCached(R.id.select_blue_icon),
                        (ImageView) toolbar.cameraSetup.activity.findViewCached(R.id.select_violet_icon),
                        (ImageView) toolbar.cameraSetup.activity.findViewCached(R.id.select_black_icon),
                        (ImageView) toolbar.cameraSetup.activity.findViewCached(R.id.select_yellow_icon),
                        (ImageView) toolbar.cameraSetup.activity.findViewCached(R.id.select_white_icon)
                });

                // Every icon is hidden first, so only one stays visible afterwards.
                Iterator iter = data.iterator();
                while (iter.hasNext()) {
                    View view = (View) iter.next();
                    view.setVisibility(View.GONE);
                }

                // Index comes from integer division of the colour code: 30000 gives 30000 / 10000
                // - 1 = 2, the third icon. Codes below 10000 or from 90000 up fall outside 0..7,
                // and get throws IndexOutOfBoundsException.
                Object obj = data.get(palletColor.getColorCode() / 10000 - 1);
                Intrinsics.checkNotNullExpressionValue(obj, "data[palletColor.colorCode / 10000 - 1]");
                ((View) obj).setVisibility(View.VISIBLE);

                // Written only after the icon update succeeds, so an out-of-range code leaves the
                // previous colour in place.
                CameraActivity.penColor = palletColor;
            }

            /**
             * Function1 form; an argument that is not a PenColor makes the cast throw
             * ClassCastException.
             */
            @Override
            public final Object invoke(Object palletColor) {
                selectPenColor((CameraActivity.Settings2.PenColor) palletColor);
                return Unit.INSTANCE;
            }
        }

        /**
         * Marks the chosen line width among four icons and records it in the static
         * CameraActivity.penLine.
         */
        public static final class LineWidthSelector extends Lambda implements Function1 {

            public final ToolbarSetup toolbar;

            public LineWidthSelector(ToolbarSetup toolbar) {
                super(1);
                this.toolbar = toolbar;
            }

            /**
             * Same steps as selectPenColor, but the icon is picked directly by size.getIndex(),
             * which must be 0 to 3. For example, index 1 shows the second icon, while any other
             * value throws before penLine changes.
             */
            public final void selectLineWidth(CameraActivity.Settings2.PenLine size) {
                Intrinsics.checkNotNullParameter(size, "size");

                List data = ArraysKt.asList(new ImageView[]{
                        (ImageView) toolbar.cameraSetup.activity.findViewCached(R.id.select_line01_icon),
                        (ImageView) toolbar.cameraSetup.activity.findViewCached(R.id.select_line02_icon),
                        (ImageView) toolbar.cameraSetup.activity.findViewCached(R.id.select_line03_icon),
                        (ImageView) toolbar.cameraSetup.activity.findViewCached(R.id.select_line04_icon)
                });

                Iterator iter = data.iterator();
                while (iter.hasNext()) {
                    View view = (View) iter.next();
                    view.setVisibility(View.GONE);
                }

                Object obj = data.get(size.getIndex());
                Intrinsics.checkNotNullExpressionValue(obj, "data[size.index]");
                ((View) obj).setVisibility(View.VISIBLE);

                CameraActivity.penLine = size;
            }

            @Override
            public final Object invoke(Object size) {
                selectLineWidth((CameraActivity.Settings2.PenLine) size);
                return Unit.INSTANCE;
            }
        }

        /**
         * Undoes the newest stroke by dropping the last entry of CanvasView.lines and the last
         * Line in CanvasView.drawables, then redraws; nothing happens when the activity has no
         * draw area.
         */
        public static final class UndoClickListener implements View.OnClickListener {

            public final ToolbarSetup toolbar;

            @Override
            public final void onClick(View view) {
                View drawArea = toolbar.cameraSetup.activity.getDrawArea();
                if (drawArea != null) {
                    // The two lists are trimmed independently; an empty lines list does not skip
                    // the drawables search.
                    if (CanvasView.lines.size() >= 1) {
                        ArrayList lines = CanvasView.lines;
                        lines.remove(lines.size() - 1);
                    }
                    if (CanvasView.drawables.size() >= 1) {
                        // remove the most recent Line entry
                        int removalIndex = -1;
                        // Walks back from the end to find the newest Line, passing over later
                        // non-Line drawables and keeping them. For drawables [Line, X, Line, X]
                        // the scan checks index 3, stops at 2, and removes only that entry.
                        int i2 = CanvasView.drawables.size() - 1;
                        while (true) {
                            // Reached only when no Line is present; removalIndex then stays -1 and
                            // nothing is removed.
                            if (i2 < 0) {
                                i2 = -1;
                                break;
                            }
                            int index = i2;
                            Object uiAction = CanvasView.drawables.get(i2);
                            if (uiAction instanceof Line) {
                                removalIndex = index;
                                break;
                            }
                            i2 = index - 1;
                        }
                        if (removalIndex >= 0) {
                            CanvasView.drawables.remove(removalIndex);
                        }
                    }
                    // Schedules a redraw so the removed stroke disappears from the screen.
                    drawArea.invalidate();
                }
            }

            public UndoClickListener(ToolbarSetup toolbar) {
                this.toolbar = toolbar;
            }

            // -----------------------------------------------------------------

            public static final class ClearCanvasAction extends Lambda implements Function0 {

                /**
                 * Delete listener whose toolbar chain leads to the activity; this action is the
                 * callback handed to the confirmation dialog.
                 */
                public final DeleteClickListener deleteListener;

                public ClearCanvasAction(DeleteClickListener deleteListener) {
                    super(0);
                    this.deleteListener = deleteListener;
                }

                /**
                 * Resets the draw area if there is one. A NullPointerException anywhere along the
                 * lookup chain is caught and dropped, so the callback returns normally.
                 */
                public final void clearCanvas() {
                    try {
                        CanvasView canvasView =
                                this.deleteListener.toolbar.cameraSetup.activity.getDrawArea();
                        if (canvasView != null) canvasView.resetDrawing();
                    } catch (NullPointerException e) {
                    }
                }

                @Override
                public final Object invoke() {
                    clearCanvas();
                    return Unit.INSTANCE;
                }
            }
        }

        /**
         * Opens a confirmation dialog and passes it ClearCanvasAction, so the canvas is cleared
         * only through the dialog.
         */
        public static final class DeleteClickListener implements View.OnClickListener {

            public final ToolbarSetup toolbar;

            public DeleteClickListener(ToolbarSetup toolbar) {
                this.toolbar = toolbar;
            }

            @Override
            public final void onClick(View view) {
                // A new ConfirmDialogHelper is built from the activity's camera helper on each
                // click.
                CameraHelper.ConfirmDialogHelper showCameraDialog =
                        CameraActivity.getCameraHelper(this.toolbar.cameraSetup.activity)
                                .new ConfirmDialogHelper();

                // Title and both button labels come from string resources; each check throws if
                // getString returned null.
                String delete_title = this.toolbar.cameraSetup.activity.getString(R.string.camera_delete_title);
                Intrinsics.checkNotNullExpressionValue(delete_title, "getString(R.string.camera_delete_title)");

                String delete_left = this.toolbar.cameraSetup.activity.getString(R.string.camera_delete_left);
                Intrinsics.checkNotNullExpressionValue(delete_left, "getString(R.string.camera_delete_left)");

                String delete_right = this.toolbar.cameraSetup.activity.getString(R.string.camera_delete_right);
                Intrinsics.checkNotNullExpressionValue(delete_right, "getString(R.string.camera_delete_right)");

                Function0 clearCanvasAction = new UndoClickListener.ClearCanvasAction(this);
                Function0 defaultAction = UnitCallback.INSTANCE;
                int delete_default = 40;
                // ClearCanvasAction goes in the last callback slot and UnitCallback.INSTANCE in
                // the one before it.
                showCameraDialog.showConfirm(
                        delete_title,
                        delete_left,
                        delete_right,
                        defaultAction,
                        clearCanvasAction
                );
            }
        }

        /**
         * Shared stateless listener used only so the pallet panel consumes taps.
         */
        public static final class PalletAreaNoOpListener implements View.OnClickListener {

            public static final PalletAreaNoOpListener INSTANCE = new PalletAreaNoOpListener();

            @Override
            public final void onClick(View view) {
            }
        }

        public static final class StickerAreaNoOpListener implements View.OnClickListener {

            public static final StickerAreaNoOpListener INSTANCE = new StickerAreaNoOpListener();

            @Override
            public final void onClick(View view) {
            }
        }

        /**
         * Per-button listener that passes its own entry's PenColor to the shared selector and
         * leaves drawMode unchanged.
         */
        public static final class PenColorClickListener implements View.OnClickListener {

            /**
             * Entry from the colour button map; its value is the colour this button selects.
             */
            public final Map.Entry entry;
            public final PenColorSelector selectPenColor;

            public PenColorClickListener(Map.Entry entry, PenColorSelector selectPenColor) {
                this.entry = entry;
                this.selectPenColor = selectPenColor;
            }

            @Override
            public final void onClick(View view) {
                selectPenColor.selectPenColor((CameraActivity.Settings2.PenColor) entry.getValue());
            }
        }

        /**
         * Per-button listener for line widths; its entry's value is the PenLine this button
         * selects.
         */
        public static final class LineWidthClickListener implements View.OnClickListener {

            public final Map.Entry entry;
            public final LineWidthSelector selectLineWidth;

            @Override
            public final void onClick(View view) {
                // Set before the width is applied, so a width click also changes drawMode;
                // StickerToggleAction sets 1 or 3 instead.
                CameraActivity.drawMode = 2;
                selectLineWidth.selectLineWidth((CameraActivity.Settings2.PenLine) entry.getValue());
            }

            public LineWidthClickListener(Map.Entry entry, LineWidthSelector selectLineWidth) {
                this.entry = entry;
                this.selectLineWidth = selectLineWidth;
            }
        }
    }
}
