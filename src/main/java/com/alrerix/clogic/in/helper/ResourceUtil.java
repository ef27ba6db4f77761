/*
 * Resolves resources by name rather than by generated R constant, using Resources.getIdentifier in
 * the context's own package. Each method taking a Context substitutes SWAppDelegate.context for
 * null, so that static field must be set before a null is passed. An unknown name yields id 0, and
 * methods that go on to read or inflate the resource pass that 0 to the framework.
 */
package com.alrerix.clogic.in.helper;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.alrerix.clogic.out.SWAppDelegate;

public class ResourceUtil {

    public static String findColorStringByName(Context context, String name) {
        if (context == null) {
            context = SWAppDelegate.context;
        }

        final int id = ResourceUtil.getColorResource(context, name);

        return context.getResources().getString(id);
    }

    public static String findStringByName(Context context, String name) {
        if (context == null) {
            context = SWAppDelegate.context;
        }

        final int id = ResourceUtil.getStringResource(context, name);
        // For an unknown name the id is 0, and getString then throws Resources.NotFoundException.
        return context.getResources().getString(id);
    }

    public static <T extends View> T findViewByName(View view, String id) {
        // The id is looked up in the package of the view's context, and only the view's subtree is
        // searched; the cast to T is unchecked.
        Context context = view.getContext();
        int idRes = getIdResource(context, id);
        return view.findViewById(idRes);
    }

    public static int getAnimIdentifer(Context context, String name) {
        return getResourceId(context, name, "animator");
    }

    public static int getAttrIdentifer(Context context, String name) {
        return getResourceId(context, name, "attr");
    }

    public static int getColorResource(Context context, String id) {
        return getResource(context, "color", id);
    }

    public static int getDimenId(Context context, String name) {
        return getResourceId(context, name, "dimen");
    }

    public static float getDimension(Context context, String name) {
        if (context == null) {
            context = SWAppDelegate.context;
        }

        int id = getDimenId(context, name);

        // getDimension returns the value already converted to pixels for the current display
        // metrics.
        return context.getResources().getDimension(id);
    }

    public static int getDrawableId(Context context, String id) {
        return getResourceId(context, id, "drawable");
    }

    public static int getId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

    public static int getIdResource(Context context, String id) {
        if (context == null) {
            context = SWAppDelegate.context;
        }

        return getResource(context, "id", id);
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }

    public static int getLayoutResource(Context context, String id) {
        return getResource(context, "layout", id);
    }

    public static int getMipmapIdentifer(Context context, String name) {
        return getResourceId(context, name, "mipmap");
    }

    /**
     * Does the same lookup as getResourceId but takes the type before the name; swapping the two
     * arguments searches for the wrong name.
     */
    public static int getResource(Context context, String resourceType, String caseName) {
        if (context == null) {
            context = SWAppDelegate.context;
        }

        final Resources resources = context.getResources();

        // 0 means no resource of that name and type exists in this package.
        final int id = resources.getIdentifier(caseName, resourceType, context.getPackageName());
        return id;
    }

    /**
     * Takes the name first and the type last, the reverse of getResource.
     */
    public static int getResourceId(Context context, String imageName, String type) {
        if (context == null) {
            context = SWAppDelegate.context;
        }

        String packageName = context.getPackageName();
        Resources resources = context.getResources();
        int resId = resources.getIdentifier(imageName, type, packageName);
        return resId;
    }

    public static int getStringIdentifer(Context context, String name) {
        return getResourceId(context, name, "string");
    }

    public static int getStringResource(Context context, String id) {
        if (context == null) {
            context = SWAppDelegate.context;
        }

        final int resId = getResource(context, "string", id);
        return resId;
    }

    public static int getStyleIdentifer(Context context, String name) {
        return getResourceId(context, name, "style");
    }

    /**
     * Inflates with no parent, so the root view is not attached and its layout_ attributes are not
     * applied; the cast to T is unchecked and fails only where the caller assigns the result.
     */
    public static <T extends View> T inflateById(Context context, int layoutId) {
        if (context == null) {
            context = SWAppDelegate.context;
        }
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return (T) layoutInflater.inflate(layoutId, null);
    }

    /**
     * An unknown layout name gives id 0, which the inflater rejects with a
     * Resources.NotFoundException.
     */
    public static <T extends View> T inflateLayoutByName(Context context, String layoutId) {
        int layout = getLayoutResource(context, layoutId);
        return inflateById(context, layout);
    }

}
