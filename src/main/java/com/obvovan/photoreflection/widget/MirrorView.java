/*
 * Square custom view that draws a photo and its reflection, using rectangles and a matrix supplied
 * by a BaseMirrorMode. setShowBitmap stores the photo, builds a rippled copy with
 * WaterEffectsUtils, flips it upright and installs a MirrorModeUpDownWater sized to the screen
 * width. onDraw paints the original into the first rectangle. It then switches to the mode's
 * second matrix and paints either the rippled copy or the original into the second rectangle. Drag
 * gestures shift the mode's crop through updateTranslationXY and trigger a redraw.
 */
package com.obvovan.photoreflection.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.obvovan.photoreflection.mirrormode.BaseMirrorMode;
import com.obvovan.photoreflection.mirrormode.MirrorModeUpDownWater;
import com.obvovan.photoreflection.util.WaterEffectsUtils;
import com.common.utils.device.PhoneUtils;

/**
 * @Description:
 * 镜像模式的View
 */
@SuppressLint("NewApi")
public class MirrorView extends View {

    //bitmap相关变量
    //原Bitmap
    private Bitmap originalBitmap;
    //水波处理后的 Bitmap
    private Bitmap waterBitmap;
    /**
     * These hold the size of the current original bitmap; setShowBitmap updates them and the
     * getters expose them.
     */
    private int bitmmapWidth;
    private int bitmapHeight;

    //view相关变量
    private int viewWidth;
    /**
     * Size taken from the last onLayout call.
     */
    private int viewHeight;

    /**
     * Null until setShowBitmap or setMirrorMode runs; while it is null, onDraw paints nothing for
     * a set bitmap and drags are ignored.
     */
    private BaseMirrorMode mirrorMode;

    private GestureDetector detector;

    public MirrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initVriable();
    }

    public MirrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVriable();
    }

    public MirrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVriable();
    }

    public MirrorView(Context context) {
        super(context);
        initVriable();
    }

    /**
    * @desc    
    * 初始化变量
    */
    private void initVriable() {
        //识别拖动事件
        detector = new GestureDetector(getContext(), listener);
        // Every constructor calls this method, so the detector and the software layer are always
        // set up.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
    * @desc    
    * 设置展示的 bitmap
    */
    public void setShowBitmap(Bitmap bitmap) {
        //回收上一个原始bitmap，为加载新Bitmap释放内存
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            // The previous original is recycled, so callers must not keep drawing a bitmap they
            // passed in earlier.
            originalBitmap.recycle();
        }
        originalBitmap = bitmap;

        // A null bitmap throws here, after the old bitmap has already been recycled.
        bitmmapWidth = originalBitmap.getWidth();
        bitmapHeight = originalBitmap.getHeight();

        //处理获取水波效果的bitmap
        //参数3和6是测试得出的效果值
        int[] bitmapData = new int[bitmmapWidth * bitmapHeight];
        originalBitmap.getPixels(bitmapData, 0, bitmmapWidth, 0, 0, bitmmapWidth, bitmapHeight);
        // waterEffect returns its rows in reverse order, and the flip below turns them back to the
        // original's orientation before the mode's matrix mirrors them.
        waterBitmap = WaterEffectsUtils.waterEffect(bitmapData, bitmmapWidth, bitmapHeight, 3, 6);


        //对拿到的bitmap进行翻转
        Matrix matrix = new Matrix();
        matrix.postScale(1, -1, bitmmapWidth / 2, bitmapHeight / 2);
        waterBitmap = Bitmap.createBitmap(waterBitmap, 0, 0, bitmmapWidth, bitmapHeight, matrix, true);

        // Both view dimensions are the screen width, matching the square shape that onMeasure
        // enforces.
        setMirrorMode(new MirrorModeUpDownWater(PhoneUtils.getScreenWidth(),
                PhoneUtils.getScreenWidth(), bitmmapWidth, bitmapHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (originalBitmap == null) {
            super.onDraw(canvas);
        } else {
            //在 view 上绘图
            if (mirrorMode != null) {
                //绘制上面的原始图片
                canvas.drawBitmap(originalBitmap, mirrorMode.getRectBitmap(), mirrorMode.getRectFFirst(), null);
                // Both branches apply the second matrix before drawing into the second rectangle;
                // only the bitmap they draw differs.
                if (mirrorMode instanceof MirrorModeUpDownWater) {
                    //这个分支是水波倒影模式，否则就是其他模式
                    canvas.setMatrix(mirrorMode.getMatrixSecond());
                    canvas.drawBitmap(waterBitmap, mirrorMode.getRectBitmap(), mirrorMode.getRectFSecond(), null);
                } else {
                    canvas.setMatrix(mirrorMode.getMatrixSecond());
                    canvas.drawBitmap(originalBitmap, mirrorMode.getRectBitmap(), mirrorMode.getRectFSecond(), null);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = right - left;
        viewHeight = bottom - top;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 测量后的View的宽和高，如果不调用，view的宽和高都为0
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();
        //使view宽高一样
        int size = 0;
        // Takes the smaller non-zero side, e.g. 1080 by 1500 gives 1080. If one side is zero the
        // other side is used, and then both specs become EXACTLY that size.
        if (childWidthSize != 0 && childHeightSize != 0) {
            size = Math.min(childWidthSize, childHeightSize);
        } else {
            if (childWidthSize == 0) {
                size = childHeightSize;
            } else {
                size = childWidthSize;
            }
        }
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置镜像模式并重绘
     */
    public void setMirrorMode(BaseMirrorMode baseMirrorMode) {
        mirrorMode = baseMirrorMode;
        // postInvalidate schedules the redraw, so this can be called from any thread.
        postInvalidate();
    }

    public int getBitmmapWidth() {
        return bitmmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Always returns true, so the view keeps receiving the rest of each gesture.
        return true;
    }

    //拖动监听
    private GestureDetector.OnGestureListener listener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            //缩小拖动距离，降低灵敏度
            int disX = (int) (distanceX / 3);
            int disY = (int) (distanceY / 3);

            // distanceX/Y are old minus new position, so moving the crop by them moves the image
            // with the finger. Before a mode is set there is nothing to move.
            if (mirrorMode != null) {
                // Each scroll step is first divided by 3 and truncated, e.g. a 30 px step shifts
                // the crop by 10, and steps under 3 px shift nothing.
                mirrorMode.updateTranslationXY(disX, disY);
                postInvalidate();
            }

            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

}
