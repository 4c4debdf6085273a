package dispatch;

import y4.y_2;

final class SharedDispatcher extends y_2 {
    /**
     * The private constructor keeps this single shared instance the only one.
     */
    public static final SharedDispatcher shared = new SharedDispatcher();

    private SharedDispatcher() {
    }

    @Override
    public y_2 W(int i) {
        a5.l_2.a(i);
        // A limit at or above the pool size reuses this dispatcher
        y_2 result = i >= l_2.d ? this : super.W(i);
        return result;
    }

    @Override
    public void U(i4.g_2 context, Runnable runnable) {
        c_2.m.Y(runnable, l_2.h, false);
    }
}
