package com.common.fragment.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Static helpers that each build one FragmentTransaction and commit it with
 * commitAllowingStateLoss, so they can be called after the host has saved its state without
 * throwing. A change made then may be lost if that saved state is later restored. The commit is
 * scheduled, not run, before the method returns.
 */
public class FragmentUtils {

    /**
     * Method to show fragments.
     * By default, it just execute the current transactions
     * but not add any transactions into back stack and pop.
     * If addStack is true, the transactions will be added into back stack,
     * so when pressing the back button, it will pop the last transaction.
     *
     * @param fragmentManager The current fragment manager.
     * @param addStack        It will be added into the stack to pop when pressing the back button.
     * @param fragments       The list of fragments to show.
     */
    public static void showFragment(FragmentManager fragmentManager, boolean addStack, Fragment... fragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.show(fragment);
            if (addStack) {
                // addToBackStack marks the whole transaction, so calling it once per fragment
                // still makes a single back stack entry. One back press reverts every show made in
                // this call. With no fragments, an empty transaction is committed and nothing is
                // added to the back stack.
                transaction.addToBackStack(null);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Method to hide one fragment and show another.
     * By default, it just execute the current transactions
     * but not add any transactions into back stack and pop.
     * If addStack is true, the transactions will be added into back stack,
     * so when pressing the back button, it will pop the last transaction.
     *
     * @param fragmentManager The current fragment manager.
     * @param addStack        It will be added into the stack to pop when pressing the back button.
     * @param hideFragment    The fragment to hide.
     * @param showfragments   The fragment to show.
     */
    public static void showFragment(FragmentManager fragmentManager, boolean addStack, Fragment hideFragment, Fragment showfragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hide and show go into the same transaction, so they take effect together. With addStack,
        // one back press reverts both.
        transaction.hide(hideFragment);
        transaction.show(showfragments);
        if (addStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Method to hide fragments quickly.
     *
     * @param fragmentManager The current fragment manager.
     * @param fragments       The fragments to hide.
     */
    public static void hideFragment(FragmentManager fragmentManager, Fragment... fragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Like the animated showFragment, but it hides. The enter and exit animations are reused for
     * the pop direction.
     */
    public static void hideFragment(FragmentManager fragmentManager, boolean addStack, int enterAnimation, int exitAnimation, Fragment... fragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            // Animations apply to operations added after this call, and repeating it on each pass
            // sets the same values, so every hide gets them. Calling addToBackStack per fragment
            // still yields one back stack entry.
            transaction.setCustomAnimations(enterAnimation, exitAnimation, enterAnimation, exitAnimation);
            transaction.hide(fragment);
            if (addStack) {
                transaction.addToBackStack(null);
            }
        }
        transaction.commitAllowingStateLoss();

    }

    /**
     * Animations are set once before the loop, which is enough to cover every hide. This variant
     * never adds to the back stack.
     */
    public static void hideFragment(FragmentManager fragmentManager, int enterAnimation, int exitAnimation, int popEnterAnimation, int popExitAnimation, Fragment... fragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation);
        for (Fragment fragment : fragments) {
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Method to show fragments with animations.
     * By default, it just execute the current transactions
     * but not add any transactions into back stack and pop.
     * If addStack is true, the transactions will be added into back stack,
     * so when pressing the back button, it will pop the last transaction.
     *
     * @param fragmentManager The current fragment manager.
     * @param addStack        It will be added into the stack to pop when pressing the back button.
     * @param enterAnim       Enter transition.
     * @param exitAnim        Exit transition.
     * @param fragments       The list of fragments to show.
     */
    public static void showFragment(FragmentManager fragmentManager, boolean addStack, int enterAnim, int exitAnim, Fragment... fragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            // The pop animations reuse enter and exit, so popping plays the same pair as showing.
            transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
            transaction.show(fragment);
            if (addStack) {
                transaction.addToBackStack(null);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Method to show fragments with animations.
     * By default, it just execute the current transactions
     * but not add any transactions into back stack and pop.
     * If addStack is true, the transactions will be added into back stack,
     * so when pressing the back button, it will pop the last transaction.
     *
     * @param fragmentManager The current fragment manager.
     * @param addStack        It will be added into the stack to pop when pressing the back button.
     * @param enterAnim       Enter transition.
     * @param exitAnim        Exit transition.
     * @param popEnterAnim    Pop enter transition.
     * @param popExitAnim     Pop exit transition.
     * @param fragments       The list of fragments to show.
     */
    public static void showFragment(FragmentManager fragmentManager, boolean addStack, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim, Fragment... fragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
            transaction.show(fragment);
            if (addStack) {
                transaction.addToBackStack(null);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Method to add a fragment.
     * By default, it just execute the current transactions
     * but not add any transactions into back stack and pop.
     *
     * @param fragmentManager The current fragment manager.
     * @param containerViewId Where the fragment to be added.
     * @param fragment        The fragment to be added.
     * @param tag             The tag of the fragment.
     */
    public static void addFragment(FragmentManager fragmentManager, int containerViewId, Fragment fragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A null tag is replaced, so every fragment added without a tag ends up with the same tag
        // for lookups.
        transaction.add(containerViewId, fragment, tag == null ? "" : tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Method to add a fragment.
     * By default, it just execute the current transactions
     * but not add any transactions into back stack and pop.
     * If addStack is true, the transactions will be added into back stack,
     * so when pressing the back button, it will pop the last transaction.
     *
     * @param fragmentManager The current fragment manager.
     * @param containerViewId Where the fragment to be added.
     * @param fragment        The fragment to be added.
     * @param addStack        It will be added into the stack to pop when pressing the back button.
     * @param tag             The tag of the fragment.
     */
    public static void addFragment(FragmentManager fragmentManager, int containerViewId, Fragment fragment, boolean addStack, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only when addStack is true does back remove the added fragment again.
        transaction.add(containerViewId, fragment, tag == null ? "" : tag);
        if (addStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

}
