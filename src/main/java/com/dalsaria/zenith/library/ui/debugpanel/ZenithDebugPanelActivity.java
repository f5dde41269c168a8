/*
 * Shows whether the production environment is selected and lets the tester toggle a check box. On
 * save it writes the choice through the presenter, shows which one was picked and closes the
 * screen.
 */
package com.dalsaria.zenith.library.ui.debugpanel;

import android.os.Bundle;
import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithCheckBox;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;

/**
 * Hidden panel for testers: switches between the production and the test servers.
 */
public class ZenithDebugPanelActivity extends ZenithBaseActivity {

    ZenithDebugPanelPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_debug_panel);
        // Injection must come before bind and isProdEnv, because both go through the injected
        // presenter field.
        getViewerComponent().inject(this);
        presenter.bind(this);

        TextView envTv = findViewById(R.id.activity_debug_panel_env_tv);
        XZenithCheckBox prodCb = findViewById(R.id.activity_debug_panel_prod_cb);
        boolean prodEnv = presenter.isProdEnv();
        envTv.setText(prodEnv ? "prod" : "test");
        prodCb.setChecked(prodEnv);
        prodCb.requestFocus();
        findViewById(R.id.activity_debug_panel_save_btn).setOnClickListener(v -> {
            // The check box is read again at click time, so the saved value and the toast follow
            // the last toggle, not the value read in onCreate.
            presenter.saveProdEnv(prodCb.isChecked());
            showToast(prodCb.isChecked() ? "prod" : "test");
            finish();
        });
    }
}
