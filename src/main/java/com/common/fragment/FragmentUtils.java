/*
 * Static helpers that put show or hide calls for one or more fragments into a single
 * FragmentTransaction. Each transaction is committed with commitAllowingStateLoss, so a call made
 * after the host saved its state does not throw, but the change can be lost on restore. When
 * needStack is true the transaction goes on the back stack, so Back undoes it. The animated
 * variants reuse the same enter and exit IDs as the pop animations.
 */
package com.common.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

/**
 * @Description:
 *Fragment 管理
 */

public class FragmentUtils {

    /**
     * 显示Fragment
     * @param needStack 需要放入栈
     */
    public static void showFragment(FragmentManager fragmentManager, boolean needStack, Fragment... fragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.show(fragment);
            if (needStack) {
                transaction.addToBackStack(null);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public static void showFragment(FragmentManager fragmentManager, boolean needStack,
                                    Fragment hideFragment, Fragment showfragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hide and show go into one transaction, so the swap appears as a single step and, with
        // needStack, a single back-stack entry.
        transaction.hide(hideFragment);
        transaction.show(showfragments);
        if (needStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏Fragment
     */
    public static void hideFragment(FragmentManager fragmentManager, Fragment... fragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public static void hideFragment(FragmentManager fragmentManager, boolean needStack, int animationIn, int animationOut, Fragment... fragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            // Animations set here apply to the operations added after this call, and the in and
            // out IDs are reused for popping.
            transaction.setCustomAnimations(animationIn, animationOut, animationIn, animationOut);
            transaction.hide(fragment);
            if (needStack) {
                transaction.addToBackStack(null);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public static void showFragment(FragmentManager fragmentManager, boolean needStack,int animationIn, int animationOut, Fragment... fragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.setCustomAnimations(animationIn, animationOut, animationIn, animationOut);
            transaction.show(fragment);
            if (needStack) {
                transaction.addToBackStack(null);
            }
        }
        transaction.commitAllowingStateLoss();
    }


}
