/*
 * Fills a RadioGroup with one RadioButton per SelectItem. Each button gets the item's id, padding,
 * font size, enabled state and a state-based button tint. Every button whose id equals selectedId
 * is checked. Text colors come from app color resources: the secondary text color by default, and
 * the title color for a checked button.
 */
package app.selectlist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.selectlist.SelectItem;

import java.util.List;

import app.util.DensityUtils;

public class RadioGroupBuilder {

    public static void populateRadioGroup(Context context, RadioGroup radioGroup,
                                   List<SelectItem> items, int selectedId, boolean enabled,
                                   float fontSize, int padding) {
        // A null list leaves the group untouched, and an empty list adds nothing. Existing
        // children are never removed, so repeated calls append more buttons.
        if (items == null) {
            return;
        }
        for (int i = 0, size = items.size(); i < size; i++) {
            SelectItem item = items.get(i);
            RadioButton radioButton = new RadioButton(context);
            radioButton.setEnabled(enabled);
            radioButton.setPadding(padding, padding, padding, padding);
            //apply text style
            if (TextUtils.isEmpty(item.getSubtitle())) {
                radioButton.setText(item.getLabel());
            } else {
                radioButton.setText(item.getLabel() + item.getSubtitle());
            }
            applyDefaultTextColor(context, radioButton);
            radioButton.setTextSize(fontSize);

            // 绑定id
            int id = item.getId();
            // Item ids become view ids. With duplicate ids, several buttons share one id, and each
            // of them that equals selectedId is checked.
            radioButton.setId(id);

            //设置初始值
            if (id == selectedId) {
                radioButton.setChecked(true);
                // The checked color replaces the default color set a few lines above.
                applyCheckedTextColor(context, radioButton);
                // The checked button shows only the label, replacing the label-plus-subtitle text
                // set above.
                radioButton.setText(item.getLabel());
            }

            //apply tintList
            applyTintList(context, radioButton);

            //重新设置layout params
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            // The start margin is 16 dp, converted to pixels for the device density.
            lp.setMarginStart(DensityUtils.dp2px(context, 16.0F));
            radioGroup.addView(radioButton, lp);
        }
    }

    public static void applyNoStyle(Context context, RadioButton radioButton) {
    }

    public static void applyTintList(Context context, RadioButton radioButton) {
        // ColorStateList uses the first spec that matches, so the order decides the color. A
        // disabled button gets the secondary color even when checked. An enabled checked button
        // gets the primary color, and an enabled unchecked one gets the secondary color.
        int[][] stateSpecs = {
                {-android.R.attr.state_enabled}, // 禁用状态
                {android.R.attr.state_checked},  // 选中状态
                {android.R.attr.state_enabled}   // 未选中状态
        };

        int[] colors = {
                context.getResources().getColor(R.color.color_setting_textSecond), // 禁用状态的颜色
                context.getResources().getColor(R.color.colorPrimary), // 选中状态的颜色
                context.getResources().getColor(R.color.color_setting_textSecond)  // 未选中状态的颜色
        };

        ColorStateList colorStateList = new ColorStateList(stateSpecs, colors);
        radioButton.setButtonTintList(colorStateList);
    }

    public static void applyCheckedTextColor(Context context, RadioButton radioButton) {
        radioButton.setTextColor(context.getResources().getColor(R.color.color_setting_titlePrimary));
    }

    public static void applyDefaultTextColor(Context context, RadioButton radioButton) {
        radioButton.setTextColor(context.getResources().getColor(R.color.color_setting_textSecond));
    }
}
