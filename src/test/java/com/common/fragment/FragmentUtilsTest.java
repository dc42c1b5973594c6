/*
 * Checks the show and hide helpers of the framework FragmentUtils and of the v4 FragmentUtils on
 * real fragment managers, flushing each commit with executePendingTransactions. Back stack counts
 * show which calls add an entry: the calls passed true each add one, the rest none.
 */
package com.common.fragment;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentUtilsTest {
    private static final int ID = android.R.id.content;

    /**
     * The subclass gives the v4 class a short name, since the framework FragmentUtils of this
     * package has the same simple name.
     */
    private static class V4 extends com.common.fragment.v4.FragmentUtils {
    }

    @Test
    public void frameworkShowHideInOneTransaction() {
        FragmentManager fm = Robolectric.buildActivity(Activity.class).setup().get().getFragmentManager();
        Fragment a = new Fragment(), b = new Fragment();
        fm.beginTransaction().add(ID, a).add(ID, b).commit();
        FragmentUtils.hideFragment(fm, a, b);
        fm.executePendingTransactions();
        assertTrue(a.isHidden() && b.isHidden());
        // The explicit array picks the varargs overload, which shows both fragments; a plain
        // two-fragment call resolves to another overload, as the next step shows.
        FragmentUtils.showFragment(fm, true, new Fragment[]{a, b});
        fm.executePendingTransactions();
        assertFalse(a.isHidden() || b.isHidden());
        assertEquals(1, fm.getBackStackEntryCount());
        // This overload leaves b hidden and a shown, and being passed false it adds no back stack
        // entry.
        FragmentUtils.showFragment(fm, false, b, a);
        fm.executePendingTransactions();
        assertTrue(!a.isHidden() && b.isHidden());
        FragmentUtils.hideFragment(fm, true, 0, 0, a);
        FragmentUtils.showFragment(fm, true, 0, 0, b);
        fm.executePendingTransactions();
        assertTrue(a.isHidden() && !b.isHidden());
        // One entry from the array call plus one each from these two calls passed true: 3.
        assertEquals(3, fm.getBackStackEntryCount());
    }

    @Test
    public void v4AddShowHideInOneTransaction() {
        android.support.v4.app.FragmentManager fm =
                Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        android.support.v4.app.Fragment a = new android.support.v4.app.Fragment(), b = new android.support.v4.app.Fragment();
        V4.addFragment(fm, ID, a, null);
        V4.addFragment(fm, ID, b, true, "b");
        fm.executePendingTransactions();
        // The null tag is found under the empty string.
        assertSame(a, fm.findFragmentByTag(""));
        assertSame(b, fm.findFragmentByTag("b"));
        assertEquals(1, fm.getBackStackEntryCount());
        V4.hideFragment(fm, 0, 0, 0, 0, a, b);
        fm.executePendingTransactions();
        assertTrue(a.isHidden() && b.isHidden());
        V4.showFragment(fm, true, new android.support.v4.app.Fragment[]{a, b});
        fm.executePendingTransactions();
        assertFalse(a.isHidden() || b.isHidden());
        // Entries so far: the add of b, then this show.
        assertEquals(2, fm.getBackStackEntryCount());
        V4.showFragment(fm, false, b, a);
        fm.executePendingTransactions();
        assertTrue(!a.isHidden() && b.isHidden());
        V4.hideFragment(fm, a);
        V4.showFragment(fm, true, 0, 0, 0, 0, b);
        fm.executePendingTransactions();
        assertTrue(a.isHidden() && !b.isHidden());
        V4.hideFragment(fm, true, 0, 0, b);
        V4.showFragment(fm, true, 0, 0, a);
        fm.executePendingTransactions();
        assertTrue(!a.isHidden() && b.isHidden());
        // Five: the add of b, the array show, the show with four zeros, and the last hide and
        // show.
        assertEquals(5, fm.getBackStackEntryCount());
    }
}
