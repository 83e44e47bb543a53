/*
 * Connects a ConsentDialog to its layout. The constructor finds the four switches by id and
 * attaches click listeners that call submit and privacyPolicy. It keeps the clicked views so
 * unbind can detach those listeners later. DebouncingOnClickListener ignores a repeat click until
 * the first one has been handled, so a quick double tap does not run submit twice.
 */
package com.alvedor.videocall.fragments;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedor.videocall.R;

public class ConsentDialog_ViewBinding implements Unbinder {
    private ConsentDialog target;
    /**
     * The submit view, kept only so unbind can remove its listener.
     */
    private View view7f0801d5;
    /**
     * The privacy-policy view, kept only so unbind can remove its listener.
     */
    private View view7f08017d;

    public ConsentDialog_ViewBinding(final ConsentDialog consentDialog, View view) {
        this.target = consentDialog;
        consentDialog.adMob = Utils.findRequiredViewAsType(view, R.id.switch_admob, "field 'adMob'", Switch.class);
        consentDialog.fabric = Utils.findRequiredViewAsType(view, R.id.switch_fabric, "field 'fabric'", Switch.class);
        consentDialog.firebase = Utils.findRequiredViewAsType(view, R.id.switch_firebase, "field 'firebase'", Switch.class);
        consentDialog.onesignal = Utils.findRequiredViewAsType(view, R.id.switch_onesignal, "field 'onesignal'", Switch.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.submit, "method 'submit'");
        this.view7f0801d5 = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                consentDialog.submit();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.privacy_policy, "method 'privacyPolicy'");
        this.view7f08017d = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                consentDialog.privacyPolicy();
            }
        });
    }

    public void unbind() {
        ConsentDialog consentDialog = this.target;
        if (consentDialog != null) {
            this.target = null;
            consentDialog.adMob = null;
            consentDialog.fabric = null;
            consentDialog.firebase = null;
            consentDialog.onesignal = null;
            // Listeners are removed before the references are dropped, so the views no longer hold
            // the dialog after unbind.
            this.view7f0801d5.setOnClickListener(null);
            this.view7f0801d5 = null;
            this.view7f08017d.setOnClickListener(null);
            this.view7f08017d = null;
            return;
        }
        // Reached on a second unbind, after target has already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
