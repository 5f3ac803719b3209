package app.home.fragment;

import androidx.fragment.app.Fragment;

/**
 * Common superclass of the home fragments; adds nothing to Fragment.
 */
public class BaseFragment extends Fragment {
}
