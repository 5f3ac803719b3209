/*
 * One shared instance remembers whether the buds were last worn and acts only on a change between
 * two reports.
 */
package state;

import app.settings.MediaKeyController;
import app.settings.SettingsStore;

/**
 * Turns the buds' in-ear changes into media keys: pause when a bud is taken out, play when both
 * are worn again, each as its setting allows.
 */
public class EarStateReporter {
    public enum State {On, Off, Undefined}

    private static final EarStateReporter instance = new EarStateReporter();
    /**
     * Meaningful only once known is true.
     */
    private boolean worn;
    private boolean known;

    public static EarStateReporter getInstance() {
        return instance;
    }

    public void report(State left, State right) {
        if (left == State.Undefined && right == State.Undefined) {
            // Both sides undefined carries no information: the report is ignored and does not set
            // known.
            return;
        }
        // Undefined counts as worn: On with Undefined gives nowWorn true, and Off on either side
        // gives false.
        boolean nowWorn = left != State.Off && right != State.Off;
        // The first report only records the state, so connecting with the buds already out never
        // sends a pause.
        if (known && worn && !nowWorn && SettingsStore.getInstance().isPauseWhenPutOff()) {
            MediaKeyController.getInstance().pause();
        } else if (known && !worn && nowWorn && SettingsStore.getInstance().isPlayWhenWear()) {
            MediaKeyController.getInstance().play();
        }
        worn = nowWorn;
        known = true;
    }
}
