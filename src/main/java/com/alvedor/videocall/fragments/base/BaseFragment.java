/*
 * Base for fragments whose subclass picks the layout, which is then inflated and bound with
 * ButterKnife. Subclasses can also switch child fragments inside a container. replaceFragment
 * hides every attached child and then shows the child already tagged with the new fragment's class
 * name, or adds the given instance under that tag if none exists. Switching back to a class
 * therefore reuses the first instance added for it. The keyboard helpers do nothing while the
 * fragment has no activity or no view.
 */
package com.alvedor.videocall.fragments.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import java.util.List;

public abstract class BaseFragment extends Fragment {

    protected Toolbar toolbar;

    /**
     * The layout resource that onCreateView inflates.
     */
    protected abstract int getLayoutResId();

    protected void replaceFragment(Fragment fragment, int container) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Hide every child fragment currently attached
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment1 : fragments) {
                if (fragment1 != null) {
                    fragmentTransaction.hide(fragment1);
                }
            }
        }

        // Reuse an existing instance tagged with the class name, otherwise add the new one
        String backStateName = fragment.getClass().getName();
        // With the class name as tag, switching to class X a second time finds the first X and
        // shows it, and the instance just passed in is never added.
        Fragment currentFragment = fragmentManager.findFragmentByTag(backStateName);

        if (currentFragment == null) {
            fragmentTransaction.add(container, fragment, backStateName);
        } else {
            fragmentTransaction.show(currentFragment);
        }

        // Any exception from commit, for example a commit after the state was saved, is swallowed,
        // and the switch does not happen.
        try {
            fragmentTransaction.commit();
        } catch (Exception ignored) {
        }
    }

    protected void hideKeyboard() {
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getView() != null) {
            // The soft keyboard is hidden by the token of this fragment's window, with no flags.
            imm.hideSoftInputFromWindow(getView().getApplicationWindowToken(), 0);
        }
    }

    protected void showKeyboard() {
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getView() != null) {
            imm.showSoftInput(getView(), 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout params, and the fragment
        // manager attaches the returned view.
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Runs after inflation so the subclass's annotated fields exist before onViewCreated. The
        // returned unbinder is not kept.
        ButterKnife.bind(this, view);
        return view;
    }
}
