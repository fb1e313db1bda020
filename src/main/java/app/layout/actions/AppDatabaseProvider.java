package app.layout.actions;

import android.content.Context;

import com.wellatro.cms.thinkingmeme.database.AppDatabase;

public final class AppDatabaseProvider extends fb.f_2 implements eb.a_2 {

    public final Context context;

    public AppDatabaseProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object b() {
        return AppDatabase.provider.getInstance(this.context);
    }
}
