/*
 * Holds one command and its fragment, fixed at construction, plus four animation values set
 * afterwards.
 */
package fragments;

import K2.e;

public final class FragmentOp {

    public final int command;

    public final e fragment;

    public int enterAnim;

    public int exitAnim;

    public int popEnterAnim;

    public int popExitAnim;

    public FragmentOp(int command, e fragment) {
        this.command = command;
        this.fragment = fragment;
    }
}
