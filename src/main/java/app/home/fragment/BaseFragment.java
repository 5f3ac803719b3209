package app.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Common superclass of the app's fragments. A subclass that names its layout in getLayoutId gets
 * it inflated, its views bound through its _ViewBinding class and then initView called; one that
 * builds its own view in onCreateView is left alone.
 */
public class BaseFragment extends Fragment {
    private Unbinder unbinder;

    public int getLayoutId() {
        return 0;
    }

    public void initView() {
    }

    public void onHide() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
