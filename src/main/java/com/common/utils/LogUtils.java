package com.common.utils;

import android.util.Log;

import com.common.application.BaseApplication;
import com.common.utils.app.AppUtils;

/**
 * 日志封装类
 */
public class LogUtils {
    /**
     * 当前模式
     */
    public static Mode CURRENT_MODE;

    static {
        // isDebuggable returns false for a null context.
        boolean DEBUGGABLE = AppUtils.isDebuggable(BaseApplication.getInstance());
        LogUtils.setCurrentMode(DEBUGGABLE ? Mode.DEBUG : Mode.PUBLISH);
    }

    /**
     * 写入verbose log
     *
     * @param tag tag
     * @param msg 日志内容
     */
    public static void v(final String tag, final String msg) {
        // Each level wraps its Log call in a callback so that log() alone decides whether it runs.
        // The message string is still built by the caller either way.
        log(new CallBack() {
            @Override
            public void log() {
                Log.v(tag, msg);
            }
        });
    }

    /**
     * 写入debug log
     *
     * @param tag tag
     * @param msg 日志内容
     */
    public static void d(final String tag, final String msg) {
        log(new CallBack() {
            @Override
            public void log() {
                Log.d(tag, msg);
            }
        });
    }

    /**
     * 写入info log
     *
     * @param tag tag
     * @param msg 日志内容
     */
    public static void i(final String tag, final String msg) {
        log(new CallBack() {
            @Override
            public void log() {
                Log.i(tag, msg);
            }
        });

    }

    /**
     * 写入警告 log
     *
     * @param tag tag
     * @param msg 日志内容
     */
    public static void w(final String tag, final String msg) {
        log(new CallBack() {
            @Override
            public void log() {
                Log.w(tag, msg);
            }
        });

    }

    /**
     * 写入error log
     *
     * @param tag tag
     * @param msg 日志内容
     */
    public static void e(final String tag, final String msg) {
        log(new CallBack() {
            @Override
            public void log() {
                Log.e(tag, msg);
            }
        });
    }

    /**
     * 真正写日志的地方，仅在调试模式下输出
     *
     * @param callBack 回调
     */
    protected static void log(CallBack callBack) {
        // Only DEBUG writes; PUBLISH drops the message. If setCurrentMode(null) was called, this
        // switch throws NullPointerException on every log call.
        switch (CURRENT_MODE) {
            case DEBUG:
                callBack.log();
                break;
            default:
                break;
        }
    }

    /**
     * 设置当前模式
     *
     * @param mode 模式
     */
    public static void setCurrentMode(Mode mode) {
        CURRENT_MODE = mode;
    }

    /**
     * 日志模式
     */
    public enum Mode {
        /**
         * 调试模式
         */
        DEBUG, PUBLISH
    }

    /**
     * One Log call deferred until the mode check passes.
     */
    protected interface CallBack {
        /**
         * 写log
         */
        void log();
    }
}
