/*
 * Opens a new submenu popup over the note screen, replacing any earlier one the activity still
 * holds. It dismisses the previous SubMenuFragment, creates a new one, and sets its title and
 * button texts only when the activity has a menu configuration. It then attaches a selection
 * listener and shows the popup at the root view against the fragment's anchor view. Choosing TOP
 * dismisses the popup and switches the screen to its replay layout; any other choice only
 * dismisses it.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;

import app.dialog.SubMenuFragment;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class SubmenuClick implements View.OnClickListener {
    public final NoteActivitySummer2022 activity;

    public SubmenuClick(NoteActivitySummer2022 NoteActivitySummer2022) {
        this.activity = NoteActivitySummer2022;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NoteActivitySummer2022 NoteActivitySummer2022 = this.activity;
        // The old dialog is dismissed before the field is overwritten, because after that the
        // activity no longer holds a reference to close it.
        if (NoteActivitySummer2022.mSubmenuDialog != null) {
            NoteActivitySummer2022.getSubmenuDialog(NoteActivitySummer2022).dismiss(false, false);
        }
        this.activity.mSubmenuDialog = new SubMenuFragment();
        // Without a menu configuration the fragment keeps whatever title and button values
        // SubMenuFragment starts with.
        if (this.activity.getMenuConfig() != null) {
            SubMenuFragment submenuDialog = NoteActivitySummer2022.getSubmenuDialog(this.activity);
            String string = this.activity.getString(R.string.submenu_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.submenu_title)");
            String string2 = this.activity.getString(R.string.submenu_top_button);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.submenu_top_button)");
            Objects.requireNonNull(submenuDialog);
            submenuDialog.title = string;
            submenuDialog.topButtonText = string2;
            submenuDialog.bottomButtonText = "";
        }
        SubMenuFragment submenuDialog2 = NoteActivitySummer2022.getSubmenuDialog(this.activity);
        // The listener reads the dialog through the activity each time, so it acts on whichever
        // fragment the field holds when the choice arrives.
        SubMenuFragment.SubMenuListener subMenuListener = new SubMenuFragment.SubMenuListener() {
            @Override // app.dialog.SubMenuFragment.SubMenuListener
            public final void onSelected(String str) {
                // Dismissal comes first for every selection, before any layout change.
                NoteActivitySummer2022.getSubmenuDialog(SubmenuClick.this.activity).dismiss(false, false);
                // The comparison is exact and case-sensitive. areEqual accepts null, so a null
                // selection only dismisses the popup.
                if (Intrinsics.areEqual("TOP", str)) {
                    SubmenuClick submenuClick = SubmenuClick.this;
                    NoteActivitySummer2022 NoteActivitySummer2022 = submenuClick.activity;
                    ImageView imageView = (ImageView) NoteActivitySummer2022.findCachedView(R.id.line_select_eraser_button);
                    Intrinsics.checkNotNullExpressionValue(imageView, "line_select_eraser_button");
                    imageView.setVisibility(View.VISIBLE);
                    ImageButton imageButton = (ImageButton) NoteActivitySummer2022.findCachedView(R.id.line_eraser_icon);
                    Intrinsics.checkNotNullExpressionValue(imageButton, "line_eraser_icon");
                    imageButton.setVisibility(View.GONE);
                    LinearLayout linearLayout = (LinearLayout) NoteActivitySummer2022.findCachedView(R.id.replay_layout);
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "replay_layout");
                    linearLayout.setVisibility(View.VISIBLE);
                    LinearLayout linearLayout2 = (LinearLayout) NoteActivitySummer2022.findCachedView(R.id.replay_menu_layout);
                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "replay_menu_layout");
                    linearLayout2.setVisibility(View.VISIBLE);
                    ImageView imageView2 = (ImageView) NoteActivitySummer2022.findCachedView(R.id.top_layout_shadow);
                    Intrinsics.checkNotNullExpressionValue(imageView2, "top_layout_shadow");
                    imageView2.setVisibility(View.GONE);
                    LinearLayout linearLayout3 = (LinearLayout) NoteActivitySummer2022.findCachedView(R.id.title_layout);
                    Intrinsics.checkNotNullExpressionValue(linearLayout3, "title_layout");
                    linearLayout3.setVisibility(View.GONE);
                    return;
                }
                Intrinsics.areEqual("BOTTOM", str);
            }
        };
        Objects.requireNonNull(submenuDialog2);
        submenuDialog2.listener = subMenuListener;
        NoteActivitySummer2022 NoteActivitySummer20222 = this.activity;
        NoteActivitySummer20222.getContext();
        NoteActivitySummer2022 NoteActivitySummer20223 = this.activity;
        // show gets the activity's root view as its parent and the anchor view held by the new
        // fragment itself.
        NoteActivitySummer2022.getSubmenuDialog(NoteActivitySummer20223).show(NoteActivitySummer20223.getRootView(), NoteActivitySummer2022.getSubmenuDialog(this.activity).anchorView);
    }
}
