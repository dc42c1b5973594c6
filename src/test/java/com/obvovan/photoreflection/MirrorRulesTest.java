/*
 * Robolectric tests that pin down several rules: the crop rectangles and reflection matrices of
 * the mirror modes, the shared index order of MirrorModeFactory and MirrorAdapter, the row layout
 * that WaterEffectsUtils.waterEffect produces, and how MirrorView sizes itself. Each test builds
 * its own objects, so the tests share no state.
 */
package com.obvovan.photoreflection;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View.MeasureSpec;

import com.obvovan.photoreflection.adapter.MirrorAdapter;
import com.obvovan.photoreflection.mirrormode.*;
import com.obvovan.photoreflection.util.WaterEffectsUtils;
import com.obvovan.photoreflection.widget.MirrorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MirrorRulesTest {

    @Test
    public void cropCoversHalfCentredAndPanStaysInsideBitmap() {
        BaseMirrorMode lr = new MirrorModeLeftRight(800, 800, 1000, 1000);
        // With a 1000×1000 bitmap the expected crop is 500 columns wide at full height and
        // centred, since (1000 − 500) / 2 = 250.
        assertEquals(new Rect(250, 0, 750, 1000), lr.getRectBitmap());
        // An x pan of −100 moves the crop left by 100 (250 → 150), and the y pan of 300 is
        // expected to have no effect in this mode.
        lr.updateTranslationXY(-100, 300);
        assertEquals(new Rect(150, 0, 650, 1000), lr.getRectBitmap());
        // An oversized pan must clamp the crop at the left edge rather than move it out of the
        // bitmap.
        lr.updateTranslationXY(-1000, 0);
        assertEquals(new Rect(0, 0, 500, 1000), lr.getRectBitmap());
        // This one clamps at the right edge instead, where the left side is 1000 − 500 = 500.
        lr.updateTranslationXY(5000, -5);
        assertEquals(new Rect(500, 0, 1000, 1000), lr.getRectBitmap());

        BaseMirrorMode water = new MirrorModeUpDownWater(800, 800, 200, 400);
        // The expected crop is 100 rows, which matches the 2:1 shape of an 800×400 half of the
        // view at the bitmap's 200 columns, centred in 400 rows at (400 − 100) / 2 = 150.
        assertEquals(new Rect(0, 150, 200, 250), water.getRectBitmap());
        // Here only the y pan counts, and 1000 clamps the crop to the bottom rows 300–400.
        water.updateTranslationXY(50, 1000);
        assertEquals(new Rect(0, 300, 200, 400), water.getRectBitmap());
        water.updateTranslationXY(0, -1000);
        assertEquals(new Rect(0, 0, 200, 100), water.getRectBitmap());
    }

    @Test
    public void secondHalfMirrorsFirst() {
        float[] p = {410, 5};
        new MirrorModeLeftRight(800, 600, 100, 100).getMatrixSecond().mapPoints(p);
        // 410 + 790 = 1200, so the second matrix is expected to flip x about 600, the middle of
        // the right half 400–800, and to leave y as it is.
        assertArrayEquals(new float[]{790, 5}, p, 0);
        p = new float[]{410, 5};
        new MirrorModeCenter(800, 600, 100, 100).getMatrixSecond().mapPoints(p);
        // The centre mode also flips y about 300 (5 + 595 = 600), the middle of the full 600-pixel
        // height.
        assertArrayEquals(new float[]{790, 595}, p, 0);
        BaseMirrorMode water = new MirrorModeUpDownWater(800, 600, 100, 100);
        p = new float[]{5, 310};
        water.getMatrixSecond().mapPoints(p);
        // The water mode flips y about 450 (310 + 590 = 900), the middle of the lower half; the
        // bounds below put the first half at rows 0–300 and the second at 300–600.
        assertArrayEquals(new float[]{5, 590}, p, 0);
        assertEquals(0, water.getRectFFirst().top, 0);
        assertEquals(300, water.getRectFFirst().bottom, 0);
        assertEquals(300, water.getRectFSecond().top, 0);
        assertEquals(600, water.getRectFSecond().bottom, 0);
    }

    @Test
    public void factoryOrderMatchesAdapterThumbnails() {
        // The thumbnail, mode class and overlay resource must all follow one index order, and the
        // plain modes expect overlay 0.
        int[] thumbs = {R.drawable.img_mirror_water, R.drawable.img_mirror_center, R.drawable.img_mirror_updown,
                R.drawable.img_mirror_leftringht, R.drawable.img_mirror_heart, R.drawable.img_mirror_book,
                R.drawable.img_mirror_butterfly, R.drawable.img_mirror_star, R.drawable.img_mirror_android,
                R.drawable.img_mirror_poker};
        int[] overlays = {0, 0, 0, 0, R.drawable.img_heart, R.drawable.img_book, R.drawable.img_butterfly,
                R.drawable.img_star, R.drawable.img_android, R.drawable.img_pork};
        Class<?>[] modes = {MirrorModeUpDownWater.class, MirrorModeCenter.class, MirrorModeUpDown.class,
                MirrorModeLeftRight.class, MirrorModeLeftRightHeart.class, MirrorModeLeftRightBook.class,
                MirrorModeLeftRightButterfly.class, MirrorModeLeftRightStar.class,
                MirrorModeLeftRightAndroid.class, MirrorModeLeftRightPoker.class};
        MirrorAdapter adapter = new MirrorAdapter(RuntimeEnvironment.getApplication());
        assertEquals(10, adapter.getItemCount());
        for (int i = 0; i < 10; i++) {
            BaseMirrorMode mode = MirrorModeFactory.createMirrorMode(i, 800, 800, 100, 100);
            // getItemId is expected to give the thumbnail's drawable id for the same position.
            assertEquals(thumbs[i], adapter.getItemId(i));
            assertEquals(modes[i], mode.getClass());
            assertEquals(overlays[i], mode.getResourceId());
        }
        // An index past the last mode is expected to fall back to the plain left-right mode.
        assertEquals(MirrorModeLeftRight.class, MirrorModeFactory.createMirrorMode(10, 8, 8, 1, 1).getClass());
    }

    @Test
    public void waterEffectFlipsRowsAndPullsRipplesFromBelow() {
        int w = 2, h = 64;
        int[] in = new int[w * h];
        for (int i = 0; i < in.length; i++) {
            // Green holds the row number in its top six bits, with the row's top two bits copied
            // into the low two. The value then survives the 6-bit green of RGB_565 unchanged, and
            // >> 2 gives the row back; row 63, for example, becomes 252 | 3 = 255.
            in[i] = Color.rgb(0, i / w << 2 | i / w >> 4, 0);
        }
        Bitmap out = WaterEffectsUtils.waterEffect(in, w, h, 3, 6);
        assertEquals(Bitmap.Config.RGB_565, out.getConfig());
        assertEquals(w, out.getWidth());
        assertEquals(h, out.getHeight());
        int shifted = 0;
        for (int y = 0; y < h; y++) {
            // Read bottom up, output row h − 1 − y must hold a source row no smaller than y and
            // inside the bitmap: rows are flipped, and a ripple may pull only from rows further
            // down the source.
            int src = Color.green(out.getPixel(1, h - 1 - y)) >> 2;
            // Both columns must come from the same source row, so any displacement applies to a
            // whole row.
            assertEquals(src, Color.green(out.getPixel(0, h - 1 - y)) >> 2);
            assertTrue(src >= y && src < h);
            if (src > y) shifted++;
        }
        // The last output row must be source row 0, which has green 0 and is not shifted.
        assertEquals(0, Color.green(out.getPixel(0, h - 1)));
        // Some rows, but not all of them, must be displaced.
        assertTrue(shifted > 0 && shifted < h);
    }

    @Test
    public void mirrorViewMeasuresSquareOnSmallerNonZeroSide() {
        MirrorView view = new MirrorView(RuntimeEnvironment.getApplication());
        // Each row holds the width mode, width size, height mode, height size and the expected
        // side. The view is square on the smaller non-zero size, so the 0 size that comes with
        // UNSPECIFIED is passed over.
        int[][] specs = {
                {MeasureSpec.EXACTLY, 300, MeasureSpec.EXACTLY, 500, 300},
                {MeasureSpec.AT_MOST, 400, MeasureSpec.EXACTLY, 250, 250},
                {MeasureSpec.AT_MOST, 400, MeasureSpec.UNSPECIFIED, 0, 400},
                {MeasureSpec.UNSPECIFIED, 0, MeasureSpec.EXACTLY, 250, 250}};
        for (int[] s : specs) {
            view.measure(MeasureSpec.makeMeasureSpec(s[1], s[0]), MeasureSpec.makeMeasureSpec(s[3], s[2]));
            assertEquals(s[4], view.getMeasuredWidth());
            assertEquals(s[4], view.getMeasuredHeight());
        }
    }
}
