/*
 * Builds four static lookup tables, each indexed by the ordinals of one B3 enum and holding a case
 * number from 1 upward for every listed constant; slots for constants not listed stay 0. The
 * tables are filled once, in the static initializer, when the class is first initialized.
 */
package work;

import B3.A_2;
import B3.H_2;
import B3.J_2;

public abstract class WorkStateMaps {
    public static final int[] $SwitchMap$B3$J_2;
    public static final int[] $SwitchMap$B3$a;
    public static final int[] $SwitchMap$B3$A_2;
    public static final int[] $SwitchMap$B3$H_2;

    static {
        // Sized from values() at run time, so every ordinal of J_2 has a slot, including constants
        // not listed below.
        int[] states = new int[J_2.values().length];
        try {
            // Each store sits in its own try, so a constant missing at run time throws
            // NoSuchFieldError, which is caught, leaving that slot 0 while the remaining constants
            // are still mapped.
            states[J_2.ENQUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[J_2.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            states[J_2.SUCCEEDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            states[J_2.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            states[J_2.BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            states[J_2.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Example: if ENQUEUED has ordinal 0 and CANCELLED ordinal 5, states[0] is 1 and states[5]
        // is 6.
        $SwitchMap$B3$J_2 = states;
        // Same pattern: EXPONENTIAL maps to 1 and LINEAR to 2; any further constant of B3.a keeps
        // 0.
        int[] backoffPolicies = new int[B3.a.values().length];
        try {
            backoffPolicies[B3.a.EXPONENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            backoffPolicies[B3.a.LINEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$B3$a = backoffPolicies;
        // NOT_REQUIRED through METERED map to 1 through 5 in the order listed.
        int[] networkTypes = new int[A_2.values().length];
        try {
            networkTypes[A_2.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            networkTypes[A_2.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            networkTypes[A_2.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            networkTypes[A_2.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            networkTypes[A_2.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$B3$A_2 = networkTypes;
        // RUN_AS_NON_EXPEDITED_WORK_REQUEST maps to 1 and DROP_WORK_REQUEST to 2.
        int[] quotaPolicies = new int[H_2.values().length];
        try {
            quotaPolicies[H_2.RUN_AS_NON_EXPEDITED_WORK_REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            quotaPolicies[H_2.DROP_WORK_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$B3$H_2 = quotaPolicies;
    }
}
