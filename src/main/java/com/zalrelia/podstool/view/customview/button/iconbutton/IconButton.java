/*
 * A compound button whose look is chosen by an XML type attribute. The constructor reads the
 * styled attributes into public fields, picks one of four LayoutStrategy implementations and
 * inflates that strategy's layout as children of this view. When the framework later calls
 * onFinishInflate, the background drawable is set on the inflated background view. The strategy
 * then binds only the child views its layout contains, such as text, icon and divider.
 * Construction therefore comes before onFinishInflate, and the values read in init are what the
 * setup methods apply to the inflated views.
 */
package com.zalrelia.podstool.view.customview.button.iconbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrelia.podstool.R;

import androidx.annotation.Nullable;

import ui.IconLayoutHelper;

/**
 * 带图标的按钮
 * 可以是通用的图标按钮，也可以是扩展布局的图标按钮
 */
public class IconButton extends ConstraintLayout {
    /**
     * Kept so the inner strategy classes can reach the inflater and onFinishInflate can load the
     * background drawable.
     */
    public Context context;
    /**
     * 0 正常  :图标,文本,分割线
     * 1 图标  :图标
     * 2 文本  :文本
     * 3 扩展正常:图标,文本,分割线
     */
    public int layoutType;
    /**
     * 按钮的布局策略
     */
    public LayoutStrategy layout;
    /**
     * 图标图片
     */
    public int iconRes;
    /**
     * 按钮的背景样式
     */
    public int backgroundRes;
    /**
     * 图标的大小
     */
    public float iconSize;
    /**
     * 间距大小
     */
    public int iconMargin;
    /**
     * 设置文本
     */
    public String text;
    /**
     * 文本控件
     */
    public TextView textView;
    /**
     * 图标
     */
    public ImageView iconView;
    /**
     * 文本颜色
     */
    public int textColorRes;
    /**
     * 文本大小
     */
    public int textSize;
    /**
     * 分割线视图
     */
    public View separatorView;

    public IconButton(Context context) {
        super(context);
        init(context, null);
    }

    public IconButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IconButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 加载属性值，初始化按钮布局
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Without attributes nothing is read, no strategy is chosen and no layout is inflated, so
        // layout stays null.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconButtonAttrs);
        // The type attribute picks the strategy. All other attributes come from the same array and
        // must be read before it is recycled.
        layoutType = typedArray.getInteger(R.styleable.IconButton_Type, 0);

        iconRes = typedArray.getResourceId(R.styleable.IconButton_IconId, R.drawable.icon_airpods);
        // Falls back to the default_icon_size dimension; the pixel offset is stored as a float and
        // truncated back to int in setupIcon.
        iconSize = typedArray.getDimensionPixelOffset(R.styleable.IconButton_IconSize, getResources().getDimensionPixelOffset(R.dimen.default_icon_size));
        backgroundRes = typedArray.getResourceId(R.styleable.IconButton_BackgroundId, R.drawable.bg_button);
        iconMargin = typedArray.getDimensionPixelOffset(R.styleable.IconButton_Icon2TextDistance, 0);
        text = typedArray.getString(R.styleable.IconButton_Text);
        textColorRes = typedArray.getResourceId(R.styleable.IconButton_TextColor, R.color.white);
        // getDimension returns pixels, so the 16f fallback means 16 px, not 16 sp; setupText
        // applies it with COMPLEX_UNIT_PX so the resolved pixel value is used unchanged.
        textSize = (int) typedArray.getDimension(R.styleable.IconButton_TextSize, 16f);
        // Only the values 0 to 3 assign a strategy; type 3 differs from type 0 only in which XML
        // layout gets inflated.
        switch (layoutType) {
            case 0:
                layout = new FullLayoutStrategy();
                break;
            case 1:
                layout = new IconOnlyLayoutStrategy();
                break;
            case 2:
                layout = new TextOnlyLayoutStrategy();
                break;
            case 3:
                layout = new ExtendedFullLayoutStrategy();
                break;
        }
        // Inflating with attachToRoot true adds the layout's views as children of this button
        // during construction, so they already exist when onFinishInflate looks them up by id.
        layout.inflateLayout();
        typedArray.recycle();
    }

    /**
     * 设置文本
     */
    private void setupText() {
        textView = findViewById(R.id.iconBtnTxt);
        // A missing or empty Text attribute leaves whatever text the inflated layout defines.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        // textColorRes is a color resource id, resolved here; without the attribute it is the
        // white color resource.
        textView.setTextColor(getResources().getColor(textColorRes));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * 设置图标
     */
    private void setupIcon() {
        iconView = findViewById(R.id.imageView8);
        iconView.setImageResource(iconRes);
        // The icon's existing layout params are changed in place to a square of iconSize pixels.
        ViewGroup.LayoutParams params = iconView.getLayoutParams();
        params.height = (int) iconSize;
        params.width = (int) iconSize;
    }

    /**
     * 设置分割线
     */
    private void setupDivider() {
        separatorView = findViewById(R.id.btn_separator);
        int gap = getResources().getDimensionPixelSize(R.dimen.default_icon_and_text_distance);
        // Needs iconView and textView already looked up, which is why FullLayoutStrategy.bindViews
        // calls setupText and setupIcon before this.
        IconLayoutHelper.arrange(iconView, textView, separatorView, gap, iconMargin);
    }

    /**
     * 定义IconButton中的按钮行为
     */
    public interface LayoutStrategy {
        void inflateLayout();

        void bindViews();
    }

    /**
     * 图标-文本按钮
     */
    public class FullLayoutStrategy implements LayoutStrategy {
        @Override
        public void inflateLayout() {
            LayoutInflater.from(context).inflate(R.layout.custom_icon_text_button, IconButton.this, true);
        }

        @Override
        public void bindViews() {
            setupText();
            setupIcon();
            setupDivider();
        }
    }

    /**
     * 图标按钮
     */
    public class IconOnlyLayoutStrategy implements LayoutStrategy {
        @Override
        public void inflateLayout() {
            LayoutInflater.from(context).inflate(R.layout.custom_icon_button, IconButton.this, true);
        }

        @Override
        public void bindViews() {
            setupIcon();
        }
    }

    /**
     * 扩展布局的图标-文本按钮
     */
    public class ExtendedFullLayoutStrategy extends FullLayoutStrategy {
        @Override
        public void inflateLayout() {
            LayoutInflater.from(context).inflate(R.layout.custom_text_icon_button, IconButton.this, true);
        }
    }

    /**
     * 文本按钮
     */
    public class TextOnlyLayoutStrategy implements LayoutStrategy {
        @Override
        public void inflateLayout() {
            LayoutInflater.from(context).inflate(R.layout.custom_text_button, IconButton.this, true);
        }

        @Override
        public void bindViews() {
            setupText();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        View backgroundView = findViewById(R.id.iconBtnBackground);
        backgroundView.setBackground(context.getDrawable(backgroundRes));
        layout.bindViews();
    }
}
