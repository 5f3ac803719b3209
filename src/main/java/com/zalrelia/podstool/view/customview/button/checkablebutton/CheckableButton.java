/*
 * A checkable button that reads its texts, colours, icons, backgrounds and sizes from XML
 * attributes and passes layout and appearance to one of four ButtonStyle delegates, chosen by an
 * integer type attribute. Call order matters: the attribute constructors read the attributes, pick
 * the delegate and inflate its layout into this view. onFinishInflate then sets the inner
 * background, lets the delegate look up and size its child views, and shows the unchecked state.
 * After that, check, uncheck and setCheck change only the look, while a touch toggles the state
 * and also tells the registered CheckChangeListener.
 */
package com.zalrelia.podstool.view.customview.button.checkablebutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrelia.podstool.R;

import checkable.CheckChangeListener;

import checkable.Checkable;

import ui.IconLayoutHelper;

@SuppressLint("AppCompatCustomView")
public class CheckableButton extends ConstraintLayout implements Checkable {
    public String selectedText;
    public int selectedBackground;
    public int unselectedBackground;
    public TextView textView;
    public int selectedTextColor;
    public ImageView iconView;
    public float iconSize;
    public int checkedIconRes;
    public int textSize;
    /**
     * Looks up and stores textView, which the selected and unselected text setters rely on, and
     * applies textSize as raw pixels.
     */
    private void applyTextSize() {
        textView =  findViewById(R.id.iconBtnTxt);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public Context themeContext;
    public String unselectedText;

    public int iconTextDistance;
    public View dividerView;
    public int uncheckedIconRes;
    public CheckChangeListener checkListener;
    /**
     * Changed only by setSelectedBackground and setUnselectedBackground, so each style's select
     * and deselect must call one of them for toggle and isChecked to read the real state.
     */
    public boolean checked = false;
    public boolean clickable = true;
    private void setText(String selectedText) {
        textView.setText(selectedText);
    }

    /**
     * Looks up and stores iconView, which applyLayout and the icon setters use. The float size is
     * truncated, so 24.7 px becomes 24.
     */
    public final void applyIconSize() {
        iconView = findViewById(R.id.imageView8);
        ViewGroup.LayoutParams param = iconView.getLayoutParams();
        param.height =(int)iconSize;
        param.width =(int)iconSize;

    }

    /**
     * Needs iconView and textView already looked up, which is why DefaultButtonStyle calls it
     * after applyTextSize and applyIconSize.
     */
    public final void applyLayout() {
        dividerView = findViewById(R.id.btn_separator);
        int offset = getResources().getDimensionPixelSize(R.dimen.default_icon_and_text_distance);
        IconLayoutHelper.arrange(iconView, textView, dividerView, offset, iconTextDistance);
    }

    public final void applyUncheckedIcon() {
        iconView.setImageResource(uncheckedIconRes);
    }

    public final void setSelectedBackground() {
        checked = true;
        setBackground(themeContext.getDrawable(selectedBackground));
    }

    public final void setSelectedText() {
        textView.setText(selectedText);
        // Colour fields hold resource ids, which are resolved here at apply time, not when the
        // attributes are read.
        textView.setTextColor(getResources().getColor(selectedTextColor));
    }

    public final void applyCheckedIcon() {
        iconView.setImageResource(checkedIconRes);
    }

    public final void setUnselectedBackground() {
        checked = false;
        setBackground(themeContext.getDrawable(unselectedBackground));
    }

    public final void setUnselectedText() {
        textView.setText(unselectedText);
        textView.setTextColor(getResources().getColor(unselectedTextColor));
    }

    public int unselectedTextColor;

    public int innerBackgroundRes;

    public int styleMode;
    public ButtonStyle styleDelegate;

    /**
     * applyAttributes is not called here, so themeContext and styleDelegate stay null, and
     * onFinishInflate relies on the attribute constructors.
     */
    public CheckableButton(Context context) {
        super(context);
    }

    public CheckableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public CheckableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    /**
     * The inflated layout must contain the view with id iconBtnBackground. Ending with uncheck
     * starts every button with the unchecked look and checked false, without calling the listener.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        View innerContainer = findViewById(R.id.iconBtnBackground);
        innerContainer.setBackground(themeContext.getDrawable(innerBackgroundRes));

        styleDelegate.initViews();
        uncheck();
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        this.themeContext = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CheckableButtonAttrs);

        styleMode = ta.getInteger(R.styleable.CheckableButton_Type, 0);

        unselectedBackground = ta.getResourceId(
                R.styleable.CheckableButton_BackgroundIdUncheck, R.drawable.button_unselected_bg);

        selectedBackground = ta.getResourceId(
                R.styleable.CheckableButton_BackgroundIdChecked, R.drawable.button_selected_bg);

        int defaultIconSize = getResources().getDimensionPixelSize(R.dimen.default_icon_size);

        selectedText = ta.getString(R.styleable.CheckableButton_TextChecked);
        unselectedText = ta.getString(R.styleable.CheckableButton_TextUncheck);
        iconSize = ta.getDimension(R.styleable.CheckableButton_IconSize, defaultIconSize);
        checkedIconRes = ta.getResourceId(R.styleable.CheckableButton_IconCheckedId, R.drawable.ic_vector_checked);
        uncheckedIconRes = ta.getResourceId(R.styleable.CheckableButton_IconUncheckId, R.drawable.ic_vector_checked);
        unselectedTextColor = ta.getResourceId(R.styleable.CheckableButton_TextColorUncheck, R.color.whiteSmoke);
        selectedTextColor = ta.getResourceId(R.styleable.CheckableButton_TextColorChecked, R.color.whiteSmoke);
        iconTextDistance = ta.getDimensionPixelOffset(R.styleable.CheckableButton_Icon2TextDistance, 0);
        // The default 16 is taken as pixels, not scaled, and applyTextSize also applies the value
        // as pixels.
        textSize = (int) ta.getDimension( R.styleable.CheckableButton_TextSize, 16);
        clickable = ta.getBoolean(R.styleable.CheckableButton_interactive, true);
        innerBackgroundRes = ta.getResourceId(R.styleable.CheckableButton_BackgroundId, R.drawable.model_button_inner_bg);

        // 0: icon and text, 1: icon only, 2: text only, 3: icon and text, alternative layout
         switch (styleMode) {
            case 0:
                styleDelegate = new DefaultButtonStyle();
                break;
            case 1:
                styleDelegate = new IconButtonStyle();
                break;
            case 2:
                styleDelegate = new TextButtonStyle();
                break;
            case 3:
                styleDelegate = new AltButtonStyle();
                break;
        }

        // Only types 0 to 3 assign a delegate before this call.
        styleDelegate.inflateLayout();
        // Recycled only after every attribute has been read; the TypedArray is not used after
        // this.
        ta.recycle();
    }

    @Override
    public void check() {
        styleDelegate.select();
    }

    @Override
    public void uncheck() {
        styleDelegate.deselect();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the parent handle touches on a non-interactive button.
        if (!clickable) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            toggle();
        }

        // Consuming every event, including ACTION_DOWN, keeps the later ACTION_UP coming to this
        // view, so the toggle happens once per gesture, on release.
        return true;
    }

    @Override
    public void setCheck(boolean isChecked) {
        if (isChecked) {
            check();
        } else {
            uncheck();
        }
    }

    @Override
    public void setCheckEvent(CheckChangeListener listener) {
        checkListener = listener;
    }

    /**
     * Reads checked, flips it through the style delegate and only then reports, so the listener
     * sees the updated look and isChecked value.
     */
    @Override
    public void toggle() {
        if (!checked) {
            check();

            if (checkListener != null) {
                checkListener.onChecked();
            }
        } else {
            uncheck();

            if (checkListener != null) {
                checkListener.onUnchecked();
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Icon and text layout: initViews looks up the text, then the icon, then arranges them with
     * the divider, in that order.
     */
    public class DefaultButtonStyle implements ButtonStyle {
        @Override
        public void inflateLayout() {
            LayoutInflater inflater = LayoutInflater.from(themeContext);
            inflater.inflate(R.layout.custom_icon_text_button, CheckableButton.this, true);
        }

        @Override
        public void initViews() {
            applyTextSize();
            applyIconSize();
            applyLayout();
        }

        @Override
        public void select() {
            setSelectedBackground();
            setSelectedText();
            applyCheckedIcon();
        }

        @Override
        public void deselect() {
            setUnselectedBackground();
            setUnselectedText();
            applyUncheckedIcon();
        }
    }

    /**
     * Same behaviour as the default style with a different layout file, so that layout must use
     * the same view ids.
     */
    public class AltButtonStyle extends DefaultButtonStyle {
        @Override
        public void inflateLayout() {
            LayoutInflater inflater = LayoutInflater.from(themeContext);
            inflater.inflate(R.layout.custom_text_icon_button, CheckableButton.this, true);
        }
    }

    /**
     * Never looks up iconView or dividerView, so its select and deselect change only the
     * background and text.
     */
    public class TextButtonStyle implements ButtonStyle {
        @Override
        public void inflateLayout() {
            LayoutInflater inflater = LayoutInflater.from(themeContext);
            inflater.inflate(R.layout.custom_text_button, CheckableButton.this, true);
        }

        @Override
        public void initViews() {
            applyTextSize();
        }

        @Override
        public void select() {
            setSelectedBackground();
            setSelectedText();
        }

        @Override
        public void deselect() {
            setUnselectedBackground();
            setUnselectedText();
        }
    }

    /**
     * Never looks up textView, so its select and deselect change only the background and icon.
     */
    public class IconButtonStyle implements ButtonStyle {
        @Override
        public void inflateLayout() {
            LayoutInflater inflater = LayoutInflater.from(themeContext);
            inflater.inflate(R.layout.custom_icon_button, CheckableButton.this, true);
        }

        @Override
        public void initViews() {
            applyIconSize();
        }

        @Override
        public void select() {
            setSelectedBackground();
            applyCheckedIcon();
        }

        @Override
        public void deselect() {
            setUnselectedBackground();
            applyUncheckedIcon();
        }
    }

    /**
     * Strategy used by CheckableButton: inflateLayout runs during construction, initViews runs
     * once from onFinishInflate, and select or deselect runs on each state change.
     */
    public interface ButtonStyle {
        void inflateLayout();

        void initViews();

        void select();

        void deselect();
    }
}
