/*
 * Screen that hosts exactly one fragment in the container of a fixed layout. The fragment comes
 * from createFragment. Toolbar handling and layout inflation are inherited from BaseActivity,
 * which uses getLayoutResourceID during its own onCreate.
 */
package com.alvedor.videocall.activities.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvedor.videocall.R;

abstract public class SingleFragmentActivity extends BaseActivity {


    @Override
    protected int getLayoutResourceID() {
        return R.layout.activity_single_fragment;
    }

    protected boolean hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            // Uses the focused view's window token. Returns whatever the input method reports, or
            // false when nothing has focus.
            return imm.hideSoftInputFromWindow((getCurrentFocus().getApplicationWindowToken()),
                    0);
        }
        return false;
    }

    abstract protected Fragment createFragment();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the old fragment into the
        // container, so a new one is only created and added when the container is empty. This
        // avoids stacking duplicates.
        Fragment fragment = fm.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = createFragment();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.commit();
        }
        // The toolbar is configured a second time here, after super.onCreate already did so once.
        handleToolbar();
    }
}
