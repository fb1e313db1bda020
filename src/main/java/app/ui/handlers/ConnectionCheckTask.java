package app.ui.handlers;

import android.widget.Toast;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity;

import app.common.AppUtils;

import java.util.Objects;

public final class ConnectionCheckTask extends fb.f_2 implements eb.a_2 {
  public final ArStorageSubmitDialog parent;
  public final int index;

  public ConnectionCheckTask(ArStorageSubmitDialog parent, int index) {
    super(0);
    this.parent = parent;
    this.index = index;
  }

  @Override
  public final Object b() {
    ARStorageActivity activity = this.parent.activity;
    int index = this.index;
    int i = ARStorageActivity.DEFAULT_STATE;
    Objects.requireNonNull(activity);
    if (!AppUtils.isNetworkConnected(activity)) {
      Toast.makeText(activity, activity.getString(R.string.toast_connection_is_lost), 0).show();
    } else {
      g9.h.p(activity.scope, null, new DoSubmitCoroutine(activity, index, null), 3);
    }
    return va.f_2.a;
  }
}
