package com.sdk.address.address.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.sdk.address.R;

/**
 * The backup-server switch. A tap does not flip it: it tells the listener, and the switch shows
 * the state the server confirms (setBackupServerSwitch), so isBackupSwitchOn is the state before.
 */
public class CommonAddressBackupServerLayout extends LinearLayout {
    private final Switch backupSwitch;

    public CommonAddressBackupServerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(24, 20, 24, 20);
        backupSwitch = new Switch(context);
        backupSwitch.setText(R.string.common_address_backup_server);
        backupSwitch.setClickable(false);
        backupSwitch.setFocusable(false);
        addView(backupSwitch, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSwitchClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public boolean isBackupSwitchOn() {
        return backupSwitch.isChecked();
    }

    public void setBackupServerSwitch(boolean on) {
        backupSwitch.setChecked(on);
    }
}
