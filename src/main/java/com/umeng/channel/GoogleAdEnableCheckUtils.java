/*
 * Decides per distribution channel whether ads are shown, using remote configuration. Both public
 * checks read UMENG_CHANNEL from the manifest meta-data, pick the remote key for the first
 * matching channel, and ask getOnlineConfig for its value. A channel that is missing or matches
 * none of the names means ads are shown.
 */
package com.umeng.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.umeng.onlineconfig.OnlineConfigAgent;

public class GoogleAdEnableCheckUtils
{
    /**
     * Remote configuration keys for the normal ad checked by isShowAd; the showMiddleAd keys below
     * serve isShowMiddleAd in the same channel order.
     */
    private static final String showAdOfBaidu = "showAdOfBaidu";
    private static final String showAdOf360 = "showAdOf360";
    private static final String showAdOfXiaoMi = "showAdOfXiaoMi";
    private static final String showAdOfJaltevio = "showAdOfJaltevio";
    private static final String showAdOfWandoujia = "showAdOfWandoujia";
    private static final String showAdOfYingyongbao = "showAdOfYingyongbao";

    private static final String showMiddleAdOfBaidu = "showMiddleAdOfBaidu";
    private static final String showMiddleAdOf360 = "showMiddleAdOf360";
    private static final String showMiddleAdOfXiaoMi = "showMiddleAdOfXiaoMi";
    private static final String showMiddleAdOfJaltevio = "showMiddleAdOfJaltevio";
    private static final String showMiddleAdOfWandoujia = "showMiddleAdOfWandoujia";
    private static final String showMiddleAdOfYingyongbao = "showMiddleAdOfYingyongbao";


    /**
     * 获取广告 是否显示
     */
    public static boolean isShowMiddleAd(Context context)
    {
        String channel = "";
        // Any lookup failure, including absent meta-data, is swallowed and leaves channel empty,
        // which falls through to returning true.
        try
        {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            channel = info.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e)
        {

        }

        if (!TextUtils.isEmpty(channel))
        {
            // Matching is by substring on the lowercased name in a fixed order, so a channel such
            // as baidu_360 takes the first branch.
            channel = channel.toLowerCase();

            if (channel.contains("baidu"))
            {
                return getOnlineConfig(context, showMiddleAdOfBaidu);
            } else if (channel.contains("360"))
            {
                return getOnlineConfig(context, showMiddleAdOf360);
            } else if (channel.contains("xiaomi"))
            {
                return getOnlineConfig(context, showMiddleAdOfXiaoMi);
            } else if (channel.contains("jaltevio"))
            {
                return getOnlineConfig(context, showMiddleAdOfJaltevio);
            } else if (channel.contains("wandoujia"))
            {
                return getOnlineConfig(context, showMiddleAdOfWandoujia);
            } else if (channel.contains("yingyongbao"))
            {
                return getOnlineConfig(context, showMiddleAdOfYingyongbao);
            }
        }

        // Default when the channel is empty or matches none of the six names: show the ad.
        return true;
    }


    /**
     * 获取广告 是否显示
     */
    public static boolean isShowAd(Context context)
    {
        // Same channel lookup and fallback as isShowMiddleAd, differing only in the keys it
        // queries.
        String channel = "";
        try
        {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            channel = info.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e)
        {

        }

        if (!TextUtils.isEmpty(channel))
        {
            channel = channel.toLowerCase();

            if (channel.contains("baidu"))
            {
                return getOnlineConfig(context, showAdOfBaidu);
            } else if (channel.contains("360"))
            {
                return getOnlineConfig(context, showAdOf360);
            } else if (channel.contains("xiaomi"))
            {
                return getOnlineConfig(context, showAdOfXiaoMi);
            } else if (channel.contains("jaltevio"))
            {
                return getOnlineConfig(context, showAdOfJaltevio);
            } else if (channel.contains("wandoujia"))
            {
                return getOnlineConfig(context, showAdOfWandoujia);
            } else if (channel.contains("yingyongbao"))
            {
                return getOnlineConfig(context, showAdOfYingyongbao);
            }
        }

        return true;
    }

    //通过友盟测量参数的设置有无决定是否显示广告
    private static boolean getOnlineConfig(Context context, String showAdOf)
    {
        String showStr = OnlineConfigAgent.getInstance().getConfigParams(context, showAdOf);
        // Turns the remote string into a flag: empty or absent gives false, a number gives true
        // unless it is zero, and text that does not parse as an integer keeps true. For example "
        // 0 " trims to 0 and yields false, while "yes" yields true.
        boolean showBoolean = false;

        if (!TextUtils.isEmpty(showStr))
        {
            showStr = showStr.trim();

            showBoolean = true;
            try
            {
                showBoolean = (Integer.parseInt(showStr) != 0);
            } catch (Exception e)
            {
            }
        }

        // Requested after the read, so the value returned by this call was read before this
        // refresh was asked for.
        OnlineConfigAgent.getInstance().updateOnlineConfig(context);

        return showBoolean;
    }
}
