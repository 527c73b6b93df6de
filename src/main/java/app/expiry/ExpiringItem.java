/*
 * Tracks a named value with an expiry time and two atomic flags, ready and busy, which decide when
 * the value must be refreshed. The inner StateMachine moves between numbered modes on each success
 * or failure result and sets the outer item's flags as it goes. needsUpdate reads those flags and
 * the expiry without changing anything.
 */
package app.expiry;

import payment.util.CodeMapper;

import logging.AppContextProvider;
import logging.CutItem;

import auth.RequestListener;

import r8.EnumUnboxingUtility;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ExpiringItem {
    public String name;
    public String code;
    public String description;
    public String value;
    public Calendar expiry;
    public RequestListener owner;
    public AtomicBoolean ready;
    public AtomicBoolean busy;
    public StateMachine state;
    public static final CutItem logger = AppContextProvider.getLogger(ExpiringItem .class);

    /**
     * A new item starts not ready, not busy, with null value and expiry, and with its state
     * machine in mode 1.
     */
    public ExpiringItem(String itemName, String itemCode, String itemDesc) {
        name = itemName;
        code = itemCode;
        description = itemDesc;
        ready = new AtomicBoolean(false);
        busy = new AtomicBoolean(false);
        value = null;
        expiry = null;
        state = new StateMachine();
    }

    public class StateMachine {
        /**
         * Starts at 1; the value is mapped through EnumUnboxingUtility.ordinal before dispatch.
         */
        public int mode = 1;

        /** 根据当前状态序号和结果切换状态，并更新 ready/busy 标志 */
        public void transition(boolean success) {
            // Case labels are compared with the ordinal result, not with mode itself. Any result
            // other than 0, 1 or 3 reaches default and leaves mode and both flags unchanged.
            switch (EnumUnboxingUtility.ordinal(mode)) {
                case 0:
                    if (success) {
                        mode = 2;
                        busy.set(false);
                        return;
                    }
                    // A failure sets busy, so needsUpdate returns false until something clears
                    // busy.
                    mode = 5;
                    busy.set(true);
                    return;
                case 3:
                    if (success) {
                        mode = 5;
                        busy.set(true);
                        return;
                    }
                    mode = 3;
                    busy.set(false);
                    ready.set(true);
                    return;
                // Besides a failed case 3, this success path is the only place that sets ready.
                case 1:
                    if (success) {
                        mode = 3;
                        busy.set(false);
                        ready.set(true);
                        return;
                    }
                    mode = 4;
                    busy.set(true);
                    return;
                default:
            }
        }

        @Override
        public String toString() {
            // Passes the raw mode, not its ordinal, to the name lookup.
            return CodeMapper.authStateName(mode);
        }
    }

    /** 非忙碌时，未就绪或将在一天内过期则需要更新 */
    public Boolean needsUpdate() {
        if (busy.get()) {
            return false;
        }
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // !ready short-circuits, so a new item with null expiry returns true without the date
        // comparison. Example: with expiry 12 hours ahead, tomorrow is after expiry and an update
        // is due; with expiry 2 days ahead, it is not.
        return !ready.get() || tomorrow.after(expiry);
    }
}
