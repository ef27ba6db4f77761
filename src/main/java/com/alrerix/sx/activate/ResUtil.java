/*
 * Resolves resource IDs by name and type against the app's own package, using
 * Resources.getIdentifier. Every lookup falls back to the application context when the context is
 * null. The typed getters pass through one of two private helpers, which differ only in the order
 * of their parameters. The inflate and find helpers combine a name lookup with LayoutInflater or
 * findViewById.
 */
package com.alrerix.sx.activate;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.alrerix.clogic.out.SWApplication;

public class ResUtil {

    public static int getMipmapId(Context context, String resourceName) {
        return lookupResIdOfType(context, resourceName, "mipmap");
    }

    public static int getColorId(Context context, String resourceName) {
        return lookupResId(context, "color", resourceName);
    }

    public static int getAttrId(Context context, String resourceName) {
        return lookupResIdOfType(context, resourceName, "attr");
    }

    public static int getStyleId(Context context, String resourceName) {
        return lookupResIdOfType(context, resourceName, "style");
    }

    /**
     * getIdentifier returns 0 for an unknown name, and getDimension then throws
     * Resources.NotFoundException, so the dimen name must exist.
     */
    public static float getDimension2(Context context, String resourceName) {
        if (context == null) {
            context = SWApplication.context;
        }

        Resources res = context.getResources();
        return res.getDimension(getDimenId(context, resourceName));
    }

    public static int getLayoutResId(Context context, String resourceName) {
        return lookupResIdOfType(context, resourceName, "layout");
    }

    public static int getWidgetId(Context context, String resourceName) {
        return lookupResIdOfType(context, resourceName, "id");
    }

    public static int getStringId(Context context, String resourceName) {
        return lookupResId(context, "string", resourceName);
    }

    /**
     * With an unknown name the ID is 0, and getString throws Resources.NotFoundException instead
     * of returning null.
     */
    public static String getStringByName(Context context, String resName) {
        if (context == null) {
            context = SWApplication.context;
        }
        int id = getStringId(context, resName);
        return context.getResources().getString(id);
    }

    public static String getColorString(Context context, String resName) {
        if (context == null) {
            context = SWApplication.context;
        }
        int id = getColorId(context, resName);
        return context.getResources().getString(id);
    }

    public static int getDrawableId(Context context, String resourceName) {
        return lookupResIdOfType(context, resourceName, "drawable");
    }

    /**
     * Gives the same result as getWidgetId; only the helper it calls differs.
     */
    public static int getViewId(Context context, String resourceName) {
        return lookupResId(context, "id", resourceName);
    }

    public static int getLayoutId(Context context, String resourceName) {
        return lookupResId(context, "layout", resourceName);
    }

    public static int getAnimatorId(Context context, String resourceName) {
        return lookupResIdOfType(context, resourceName, "animator");
    }

    public static int getStringResId(Context context, String resourceName) {
        return lookupResIdOfType(context, resourceName, "string");
    }

    public static int getDimenId(Context context, String resourceName) {
        return lookupResIdOfType(context, resourceName, "dimen");
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T inflateLayoutId(Context context, int layoutResId) {
        if (context == null) {
            context = SWApplication.context;
        }
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the layout's own root layout parameters are ignored, so the caller must
        // set sizing when it attaches the view.
        return (T)li.inflate(layoutResId, null);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewByName(View view, String viewResourceName) {
        // The view's own context is used for the lookup, so the ID comes from that context's
        // package.
        int viewId = getViewId(view.getContext(), viewResourceName);
        // An unknown name resolves to ID 0, and findViewById then returns null; the unchecked cast
        // is only checked when the caller uses the result.
        return (T)view.findViewById(viewId);
    }

    public static <T extends View> T inflateLayout(Context context, String layoutResourceName) {
        int layoutId = getLayoutId(context, layoutResourceName);
        return inflateLayoutId(context, layoutId);
    }

    /**
     * The package name comes from the context, so resources of another package resolve only if
     * that context belongs to it.
     */
    private static int lookupResId(Context context, String resType, String resName) {
        if (context == null) {
            context = SWApplication.context;
        }
        Resources res = context.getResources();
        return res.getIdentifier(resName, resType, context.getPackageName());
    }

    private static int lookupResIdOfType(Context context, String resourceName,
            String resourceType) {
        if (context == null) {
            context = SWApplication.context;
        }
        Resources res = context.getResources();

        return res.getIdentifier(resourceName, resourceType, context.getPackageName());
    }
}
