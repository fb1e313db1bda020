/*
 * Kotlin one-argument function that opens the note screen for an ItemContentWrongNote picked in
 * WrongNoteListActivity. A boolean preference flag selects the alternate note activity; otherwise
 * NoteActivity is used. Both get the section, owner, note id and pen page index extras and
 * FLAG_ACTIVITY_CLEAR_TOP. Only the NoteActivity branch checks the bottom layout and adds the
 * submit-completed marker. After starting either activity it logs the chosen version, then the
 * identifiers, and returns Unit as Function1 requires.
 */
package app.ui.handlers;

import android.content.Intent;
import android.widget.LinearLayout;

import app.common.AppLogger;
import app.core.PreferenceStore;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.wellatro.cms.thinkingmeme.activity.WrongNoteListActivity;
import com.wellatro.cms.thinkingmeme.model.ItemContentWrongNote;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WrongNoteOpenAction extends Lambda implements Function1 {
    public final WrongNoteListActivity this$0;

    public WrongNoteOpenAction(WrongNoteListActivity wrongNoteListActivity) {
        super(1);
        this.this$0 = wrongNoteListActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        ItemContentWrongNote itemContentProject;
        // The argument must be an ItemContentWrongNote, or the cast fails.
        itemContentProject = (ItemContentWrongNote) p1;
        // Each branch builds and starts its own intent, so a change to the shared extras has to be
        // made in both.
        if (PreferenceStore.getInstance(this.this$0.getContextOrThrow()).getBoolean("SUMMER_2022", false)) {
            Intent intent = new Intent(this.this$0, NoteActivitySummer2022.class);
            intent.putExtra("sectionId", (itemContentProject).getSectionId());
            intent.putExtra("ownerId", (itemContentProject).getOwnerId());
            intent.putExtra("bookcodeId", (itemContentProject).getNoteId());
            intent.putExtra("page_number", (itemContentProject).getPenPageIndex());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.this$0.startActivity(intent);
            AppLogger.logInfo("여름학기 버전 NoteActivity");
        } else {
            Intent intent = new Intent(this.this$0, NoteActivity.class);
            intent.putExtra("sectionId", (itemContentProject).getSectionId());
            intent.putExtra("ownerId", (itemContentProject).getOwnerId());
            intent.putExtra("bookcodeId", (itemContentProject).getNoteId());
            intent.putExtra("page_number", (itemContentProject).getPenPageIndex());
            // With the bottom layout at View.GONE (8), submit_completed "Y" is added; the
            // alternate branch never sends this extra.
            if (((LinearLayout) this.this$0.findViewCached(R.id.layout_bottom)).getVisibility() == 8) {
                intent.putExtra("submit_completed", "Y");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.this$0.startActivity(intent);
            AppLogger.logInfo("가을학기 버전 NoteActivity");
        }
        // Logged as section, owner, note id and page index joined by underscores, for example
        // "note : 3_9_41_0".
        StringBuilder sb = new StringBuilder();
        sb.append("note : ");
        sb.append((itemContentProject).getSectionId());
        sb.append('_');
        sb.append((itemContentProject).getOwnerId());
        sb.append('_');
        sb.append((itemContentProject).getNoteId());
        sb.append('_');
        sb.append((itemContentProject).getPenPageIndex());
        AppLogger.logInfo(sb.toString());
        return Unit.INSTANCE;
    }
}
