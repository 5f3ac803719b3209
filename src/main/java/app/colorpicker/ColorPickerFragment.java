/*
 * Fragment that edits one ColorItem with a colour picker and a close button. onCreateView inflates
 * the layout and finds its views. bindColor then shows the item's name and starting colour.
 * Closing is forwarded to closeCallback, and picker changes go to colorChangeListener. The
 * listener may be set before or after the views exist. bindPicker is called both from initViews
 * and from setColorChangeListener, so whichever step runs last attaches it.
 */
package app.colorpicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.customview.colorpicker.ColorPickerFlatView;

import androidx.annotation.Nullable;

import app.util.ToastUtils;

import app.listener.ColorChangeListener;

import app.model.ColorItem;

import app.home.fragment.BaseFragment;

public class ColorPickerFragment extends BaseFragment {
    public TextView nameText;
    public ColorPickerFlatView colorPicker;
    public CloseCallback closeCallback;
    public ColorChangeListener colorChangeListener;

    public static ColorPickerFragment newInstance() {
        return new ColorPickerFragment();
    }

    public void bindColor(ColorItem colorItem) {
        // Before onCreateView both views are null. A call that early shows a toast and drops the
        // item.
        if(nameText == null || colorPicker == null) {
            ToastUtils.showLongToast("init error");
            return;
        }
        nameText.setText(colorItem.getName());
        colorPicker.setInitColor(colorItem.getColor());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews(View root) {
        colorPicker = root.findViewById(R.id.color_picker_view);
        nameText = root.findViewById(R.id.color_name_text);
        TextView closeBtn = root.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(view -> onCloseClicked(view));
        // Attaches any listener that was set before the view was created.
        bindPicker();
    }

    private void onCloseClicked(View view) {
        // The callback is optional. A click with no callback does nothing.
        if(closeCallback != null) {
            closeCallback.onClose();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_color_picker, container, false);
        initViews(root);
        return root;
    }

    public void setColorChangeListener(ColorChangeListener colorChangeListener) {
        this.colorChangeListener = colorChangeListener;
        // Rebinding here lets a listener set after view creation reach the picker immediately.
        bindPicker();
    }

    public final void bindPicker() {
        // While the picker is null, the listener waits in the field until initViews calls this
        // method again.
        if(colorPicker != null) {
            colorPicker.setOnColorChangeListener(colorChangeListener);
        }
    }

    public void setCloseCallback(CloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }
}
