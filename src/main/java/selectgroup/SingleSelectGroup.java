/*
 * Builds the buttons once in the constructor and keeps them in order. After that it answers clicks
 * and switches all buttons on or off together. The group, not the buttons, keeps a single button
 * selected after a click.
 */
package selectgroup;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalrelia.podstool.view.customview.button.singleselectbutton.SingleSelectButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts one SingleSelectButton per choice into the container, the one whose flag is selectedFlag
 * selected. A click selects that button alone and calls its choice's listener.
 */
public class SingleSelectGroup {
    private final List<SingleSelectButton> buttons = new ArrayList<>();

    public SingleSelectGroup(List<ButtonParams> params, LinearLayout container, Context context, int selectedFlag) {
        for (ButtonParams p : params) {
            SingleSelectButton button = new SingleSelectButton(context);
            button.setParams(p);
            // Every choice whose flag equals selectedFlag starts selected, so duplicate flags
            // start with several selected. When nothing matches, none is selected until the first
            // click.
            if (p.getFlag() == selectedFlag) {
                button.toggle();
            } else {
                button.refresh();
            }
            button.setOnClickListener(v -> select(button));
            // Width 0 with weight 1 splits the container's width evenly among the choices.
            container.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            buttons.add(button);
        }
    }

    private void select(SingleSelectButton button) {
        // Deselects every other selected button first, which also clears any duplicates left
        // selected by the constructor.
        for (SingleSelectButton other : buttons) {
            if (other != button && other.isToggled()) {
                other.deselect();
            }
        }
        // Clicking the button that is already selected keeps it selected and still calls its
        // listener.
        if (!button.isToggled()) {
            button.toggle();
        }
        if (button.getParams().getListener() != null) {
            button.getParams().getListener().onSelected(button);
        }
    }

    public void enable() {
        for (SingleSelectButton button : buttons) {
            button.enable();
        }
    }

    public void disable() {
        for (SingleSelectButton button : buttons) {
            button.disable();
        }
    }
}
