/*
 * Zero-argument callback that submits the item at index for the ARStorageActivity owning the given
 * ArStorageSubmitDialog, but only while the device has a network connection. Without a connection
 * it shows a toast. Otherwise it launches a DoSubmitCoroutine on the activity's scope and returns
 * at once, so the submit runs asynchronously. It returns Unit in both cases.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity;

import app.common.AppUtils;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ConnectionCheckTask extends Lambda implements Function0 {
  public final ArStorageSubmitDialog parent;
  public final int index;

  public ConnectionCheckTask(ArStorageSubmitDialog parent, int index) {
    super(0);
    this.parent = parent;
    this.index = index;
  }

  @Override
  public final Object invoke() {
    ARStorageActivity activity = this.parent.this$0;
    int index = this.index;
    int i = ARStorageActivity.DEFAULT_STATE;
    Objects.requireNonNull(activity);
    // The connection is checked when the callback runs, not when it is built, so a connection lost
    // after the dialog opened is still caught.
    if (!AppUtils.isNetworkConnected(activity)) {
      Toast.makeText(activity, activity.getString(R.string.toast_connection_is_lost), Toast.LENGTH_SHORT).show();
    } else {
      // Because the coroutine runs in activity.scope, cancelling that scope also cancels this
      // submit.
      BuildersKt.launch(activity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DoSubmitCoroutine(activity, index).invoke(continuation));
    }
    return Unit.INSTANCE;
  }
}
