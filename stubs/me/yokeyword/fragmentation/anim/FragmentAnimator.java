/*
 * Stand-in for the Fragmentation library's transition animations (me.yokeyword:fragmentation,
 * not served here): four anim resource ids, 0 for none.
 */
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }

    public FragmentAnimator copy() {
        return new FragmentAnimator(enter, exit, popEnter, popExit);
    }
}
