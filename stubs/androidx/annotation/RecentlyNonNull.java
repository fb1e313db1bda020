// Stand-in for androidx.annotation.RecentlyNonNull, which the Android SDK's android.jar carries (API 28+)
// and neither android-all nor the served androidx.annotation jar has.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
