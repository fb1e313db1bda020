/*
 * Opens the note screen for the content project held by MathDiaryDirectionActivity, then closes
 * that activity. The target is NoteActivity unless a boolean preference flag selects the alternate
 * note activity, and the choice is logged. The section, owner, note id and pen page index are
 * passed as extras, and the launch uses FLAG_ACTIVITY_CLEAR_TOP.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.common.AppLogger;
import app.core.PreferenceStore;

import com.wellatro.cms.thinkingmeme.activity.MathDiaryDirectionActivity;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;

public final class MathDiaryOpenClickListener implements View.OnClickListener {
    public final MathDiaryDirectionActivity this$0;

    public MathDiaryOpenClickListener(MathDiaryDirectionActivity mathDiaryDirectionActivity) {
        this.this$0 = mathDiaryDirectionActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.this$0, NoteActivity.class);
        if (PreferenceStore.getInstance(this.this$0.getContextOrThrow()).getBoolean("SUMMER_2022", false)) {
            intent = new Intent(this.this$0, NoteActivitySummer2022.class);
            AppLogger.logInfo("여름학기 버전 NoteActivity");
        } else {
            AppLogger.logInfo("가을학기 버전 NoteActivity");
        }
        // These extra keys match those used by ProjectOpenAction and WrongNoteOpenAction, so all
        // three open the note screen with the same inputs.
        intent.putExtra("sectionId", this.this$0.contentProject.getSectionId());
        intent.putExtra("ownerId", this.this$0.contentProject.getOwnerId());
        intent.putExtra("bookcodeId", this.this$0.contentProject.getNoteId());
        intent.putExtra("page_number", this.this$0.contentProject.getPenPageIndex());
        StringBuilder sb = new StringBuilder();
        sb.append("note : ");
        sb.append(this.this$0.contentProject.getSectionId());
        sb.append('_');
        sb.append(this.this$0.contentProject.getPageOrderSeq());
        sb.append('_');
        sb.append(this.this$0.contentProject.getNoteId());
        sb.append('_');
        sb.append(this.this$0.contentProject.getPageOrderSeq());
        AppLogger.logInfo(sb.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.this$0.startActivity(intent);
        // Finishing after the launch removes the direction screen, so back does not return to it.
        this.this$0.finish();
    }
}
