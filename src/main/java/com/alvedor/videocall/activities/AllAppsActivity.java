/*
 * Hosts a single AllAppsFragment screen whose category comes from a "type" string extra. The same
 * extra also picks the action bar title, and the base class shows an action bar with a back
 * button.
 */
package com.alvedor.videocall.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alvedor.videocall.R;
import com.alvedor.videocall.activities.base.SingleFragmentActivity;
import com.alvedor.videocall.fragments.AllAppsFragment;

public class AllAppsActivity extends SingleFragmentActivity {


    private static final String TYPE = "type";

    @BindView(R.id.txt_app_count)
    TextView appCountTextView;

    /**
     * Builds the launch intent. Callers set type here because createFragment and setActionBarTitle
     * both read it back from this activity's intent.
     */
    public static Intent createInstance (Context context, String type) {
        Intent intent = new Intent(context, AllAppsActivity.class);
        intent.putExtra(TYPE, type);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return AllAppsFragment.newInstance(getIntent().getStringExtra(TYPE));
    }

    @Override
    protected boolean showActionBar() {
        return true;
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected String setActionBarTitle() {
        String type = getIntent().getStringExtra(TYPE);
        // Only "social" and "shopping" get their own titles; any other value, for example "games",
        // falls back to the app name.
        switch (type) {
            case "social":
                return "Social Apps";

            case "shopping":
                return "Shopping Apps";

            default:
                return getString(R.string.app_name);

        }
    }
}
