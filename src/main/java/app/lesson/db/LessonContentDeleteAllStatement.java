package app.lesson.db;

import q1.i_2;
import q1.m_2;

public final class LessonContentDeleteAllStatement extends m_2 {

    public LessonContentDeleteAllStatement(i_2 database) {
        super(database);
    }

    @Override // q1.m_2
    public final String c() {
        return "DELETE FROM LessonContent";
    }
}
