/*
 * Dialog that shows a switch per service and records that consent was displayed. On submit, an
 * unchecked ad switch calls SharedPrefs.setPersonalised, the consent-displayed flag is set and the
 * dialog closes. The privacy-policy action opens the policy page in SocialWebViewActivity.
 */
package com.alvedor.videocall.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvedor.videocall.R;
import com.alvedor.videocall.activities.SocialWebViewActivity;
import com.alvedor.videocall.utils.SharedPrefs;

public class ConsentDialog extends DialogFragment {
    @BindView(R.id.switch_admob)
    Switch adMob;
    @BindView(R.id.switch_fabric)
    Switch fabric;
    @BindView(R.id.switch_firebase)
    Switch firebase;
    @BindView(R.id.switch_onesignal)
    Switch onesignal;

    public static ConsentDialog newInstance() {
        return new ConsentDialog();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dialog_user_permission, viewGroup, false);
        // Fills the four switch fields and wires the submit and privacy-policy clicks before the
        // view is returned. Until this runs, the switch fields are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @OnClick
    void privacyPolicy() {
        // Starts the web view activity from the hosting activity, passing the page address and the
        // title it should show.
        startActivity(SocialWebViewActivity.createInstance(getActivity(), "http://privacy-policy.example/", "PRIVACY POLICY", false));
    }

    @OnClick
    void submit() {
        if (!this.adMob.isChecked()) {
            SharedPrefs.setPersonalised();
        }
        if (this.fabric.isChecked()) {
        }
        if (this.firebase.isChecked()) {
        }
        if (this.onesignal.isChecked()) {
        }
        // Set on every submit, whatever the switches say, and before dismiss closes the dialog.
        SharedPrefs.setConsentDisplayed();
        dismiss();
    }
}
