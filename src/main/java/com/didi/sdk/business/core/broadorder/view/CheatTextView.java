/*
 * Records where, how hard and when the driver pressed this button into the model of the bound
 * order, while TextView still handles the touch. bindOrderId or setCheatModel picks the model that
 * later touches write into, and getCheatModel reads it back.
 */
package com.didi.sdk.business.core.broadorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel;

/** A button that records the tap on the order bound to it into a {@link BroadOrderCheatModel}. */
public class CheatTextView extends TextView {
    private BroadOrderCheatModel cheatModel;

    public CheatTextView(Context context) {
        super(context);
    }

    public CheatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts a fresh record for the order; a null id records nothing. */
    public void bindOrderId(String orderId) {
        cheatModel = orderId == null ? null : new BroadOrderCheatModel(orderId);
    }

    public BroadOrderCheatModel getCheatModel() {
        return cheatModel;
    }

    public void setCheatModel(BroadOrderCheatModel model) {
        cheatModel = model;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no model bound, touches go straight to TextView and nothing is recorded.
        if (cheatModel != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Raw coordinates are relative to the screen, not the view, so a scrolled row
                // gives the same values for the same point on the screen.
                cheatModel.x = event.getRawX();
                cheatModel.y = event.getRawY();
                cheatModel.pressure = event.getPressure();
                cheatModel.downTime = event.getEventTime();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                // Only down and up are stored, so a cancelled tap keeps the earlier upTime, which
                // is 0 on a fresh record.
                cheatModel.upTime = event.getEventTime();
            }
        }
        // The fields are written before super handles the event, so a click listener run from this
        // up event already sees this tap's times.
        return super.onTouchEvent(event);
    }
}
