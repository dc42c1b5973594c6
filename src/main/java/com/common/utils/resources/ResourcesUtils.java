package com.common.utils.resources;

import android.content.Context;

/**
 * Resources 相关工具类
 */
public class ResourcesUtils {
    /**
     * 获取资源的id
     *
     * @param contenxt 上下文, 用于获取包名,name资源类型(比如其中的drawable,string),
     * @param baseName 资源名称的前缀
     * @param name     资源名称的后缀
     * @return 返回资源对应的id
     */
    public static int getDrawableId(Context contenxt, String baseName, String name) {
        // The name is the plain concatenation of both parts, so "icon_" and "home" look up
        // icon_home. getIdentifier returns 0 when no drawable matches.
        int resourceId = contenxt.getResources().getIdentifier(baseName + name, "drawable",
                contenxt.getPackageName());
        return resourceId;
    }

    /**
     * 获取资源的id
     *
     * @param contenxt 上下文, 用于获取包名,name资源类型(比如其中的drawable,string),
     * @param baseName 资源名称的前缀
     * @param name     资源名称的后缀
     * @return 返回资源对应的id
     */
    public static int getDrawableId(Context contenxt, String baseName, int name) {
        // The int is appended as decimal text, so "level_" and 3 look up level_3.
        int resourceId = contenxt.getResources().getIdentifier(baseName + name, "drawable",
                contenxt.getPackageName());
        return resourceId;
    }

    /**
     * 获取 资源的名称
     *
     * @param contenxt 上下文, 用于获取包名,name资源类型(比如其中的drawable,string),
     * @param drawableId 资源的 id
     * @return 返回资源对应的 名称
     */
    public static String getDrawableName(Context contenxt, int drawableId) {
        // An id with no matching resource throws Resources.NotFoundException instead of returning
        // null.
        String name = contenxt.getResources().getResourceEntryName(drawableId);
        return name;
    }
}
