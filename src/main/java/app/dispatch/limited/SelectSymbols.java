/*
 * Collects the integer codes 0, 1 and 2 under state names, four static hook methods with empty
 * bodies, and one NamedSentinel object exposed both as a constant and through a getter.
 */
package app.dispatch.limited;

public final class SelectSymbols {
    public static final int STATE_OK = 0;
    public static final int STATE_RETRY = 1;
    public static final int STATE_CLOSED = 2;

    @S8.Z_2
    public static void onSelectBegin() { }

    @S8.Z_2
    public static void onSelectComplete() { }

    @S8.Z_2
    public static void onSelectCancel() { }

    @S8.Z_2
    public static void onSelectReset() { }

    @ua.l_2
    public static final Object CONDITION_FALSE = new NamedSentinel("CONDITION_FALSE");

    @ua.l_2
    public static final Object getConditionFalse() {
        return CONDITION_FALSE;
    }
}
