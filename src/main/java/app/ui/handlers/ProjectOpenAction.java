/*
 * Kotlin one-argument function that opens the note screen for an ItemContentProject chosen in
 * ProjectListActivity. It picks NoteActivity or the alternate note activity by a boolean
 * preference flag and copies the project's section, owner, note id and pen page index into extras.
 * It adds a submit-completed marker when the list's bottom layout is hidden, logs the identifiers
 * and starts the activity with FLAG_ACTIVITY_CLEAR_TOP. Unlike MathDiaryOpenClickListener, it
 * leaves the calling activity open, and it returns Unit as Function1 requires.
 */
package app.ui.handlers;

import android.content.Intent;
import android.widget.LinearLayout;

import app.common.AppLogger;
import app.core.PreferenceStore;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.wellatro.cms.thinkingmeme.activity.ProjectListActivity;
import com.wellatro.cms.thinkingmeme.model.ItemContentProject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProjectOpenAction extends Lambda implements Function1 {
    public final ProjectListActivity this$0;

    public ProjectOpenAction(ProjectListActivity projectListActivity) {
        super(1);
        this.this$0 = projectListActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        ItemContentProject itemContentProject;
        // The argument must be an ItemContentProject; anything else fails the cast.
        itemContentProject = (ItemContentProject) p1;
        Intent intent = new Intent(this.this$0, NoteActivity.class);
        if (PreferenceStore.getInstance(this.this$0.getContextOrThrow()).getBoolean("SUMMER_2022", false)) {
            intent = new Intent(this.this$0, NoteActivitySummer2022.class);
            AppLogger.logInfo("여름학기 버전 NoteActivity");
        } else {
            AppLogger.logInfo("가을학기 버전 NoteActivity");
        }
        intent.putExtra("sectionId", (itemContentProject).getSectionId());
        intent.putExtra("ownerId", (itemContentProject).getOwnerId());
        intent.putExtra("bookcodeId", (itemContentProject).getNoteId());
        intent.putExtra("page_number", (itemContentProject).getPenPageIndex());
        // 8 is the value of View.GONE, so a hidden bottom layout adds submit_completed "Y"
        // whichever note activity was chosen.
        if (((LinearLayout) this.this$0.findViewCached(R.id.layout_bottom)).getVisibility() == 8) {
            intent.putExtra("submit_completed", "Y");
        }
        // The log reads, for example, "note : 12_34_56_2" for section 12, owner 34, note 56 and
        // page index 2.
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
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.this$0.startActivity(intent);
        return Unit.INSTANCE;
    }
}
