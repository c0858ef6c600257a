// Stand-in for the support library's activity base class, which the app calls by its shrunk name.
// It adds nothing to android.app.Activity.
package android.support.v7.a;

import android.app.Activity;

public class u extends Activity {
}
