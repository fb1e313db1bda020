package app.lesson.db;

import q1.i_2;
import q1.m_2;

public final class LessonComponentDeleteAll extends m_2 {
  public LessonComponentDeleteAll(final i_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final String _query = "DELETE FROM LessonComponent";
    return _query;
  }
}
