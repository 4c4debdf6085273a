// Stand-in for the ads SDK's banner view, which no registry here serves: it loads no ad and
// reaches no network; it only holds the request it is given until it is released.
package m1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class i_2 extends View {
    f_2 request;

    public i_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(f_2 request) {
        this.request = request;
    }

    public void a() {
        request = null;
    }
}
