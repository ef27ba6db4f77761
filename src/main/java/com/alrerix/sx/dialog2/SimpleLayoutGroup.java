/*
 * An abstract ViewGroup base for screens built entirely in code. Each constructor substitutes
 * SWApplication.context for a null context and ends in the three-argument one. That constructor
 * prepares a white rounded background and contentWidth, then calls initViews so the subclass can
 * create its children through the add helpers. Those helpers give each child SizedLayoutParams
 * with pixel sizes converted from dp. measureChild turns a child's width and height into measure
 * specs, and the layout helpers place children at their measured sizes. onLayout is empty here, so
 * positioning is left to subclasses.
 */
package com.alrerix.sx.dialog2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.sx.activate.ResUtil;
import com.alrerix.sx.layout.SizedLayoutParams;

public abstract class SimpleLayoutGroup extends ViewGroup {

    /**
     * Field initializers run after the ViewGroup constructor and before initBackground, so these
     * values are ready when initViews runs.
     */
    public int screenWidth = getResources().getDisplayMetrics().widthPixels;
    public int screenHeight = getResources().getDisplayMetrics().heightPixels;
    /**
     * Parses the color string resolved through ResUtil; Color.parseColor throws
     * IllegalArgumentException when the string is not a valid color.
     */
    public final int baseColor = Color.parseColor(ResUtil.getColorString(getContext(), "sw_color_base"));

    protected final int spacing20 = dpToPx(20);
    protected final int padding20 = dpToPx(20);

    protected final int spacing10 = dpToPx(10);
    protected final int padding10 = dpToPx(10);

    protected final int rowHeight = dpToPx(35);
    protected final int buttonHeight = dpToPx(35);

    protected final int titleTextSize = 18;
    protected final int textHeight = dpToPx(35);
    protected final int textColor = Color.parseColor("#5A5A5A");

    protected final int iconSize = dpToPx(35);
    /**
     * Set in initBackground before initViews, so subclasses can size children from it.
     */
    protected int contentWidth;

    protected GradientDrawable background;

    public SimpleLayoutGroup(Context context) {
        this(context == null ? SWApplication.context : context, (AttributeSet) null);
    }

    /**
     * contentWidth uses the shorter screen side, so it is the same in both orientations. Example
     * at density 3 on a 1080x1920 screen: 1080 - 60 = 1020 pixels. The corner radius is in pixels,
     * not dp.
     */
    private void initBackground() {
        background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(20);

        // 减去屏幕两侧的间距
        contentWidth = Math.min(screenWidth, screenHeight) - dpToPx(2 * 10);
    }

    public SimpleLayoutGroup(Context context, AttributeSet attrs) {
        this(context == null ? SWApplication.context : context, attrs, -1);
    }

    public SimpleLayoutGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context == null ? SWApplication.context : context, attrs, defStyleAttr);
        initBackground();
        // initViews runs inside this constructor, before any subclass constructor body or subclass
        // field initializer, so subclass fields it reads still hold their defaults.
        initViews();
    }

    protected abstract void initViews();

    /**
     * Returning false lets children show their pressed state at once instead of after the delay
     * used inside scrolling containers.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    /**
     * Left empty, so children are not positioned unless a subclass overrides this and calls the
     * layout helpers.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    private int makeExactSpec(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    private int makeAtMostSpec(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    /**
     * WRAP_CONTENT becomes AT_MOST of this group's measured width, 0 throws
     * IllegalArgumentException, and any other value is used as an exact pixel size. Because the
     * parent's measured width is read, setMeasuredDimension must come before measuring
     * wrap-content children, or their limit is 0.
     */
    private int getWidthMeasureSpec(View child, ViewGroup parent) {
        int childWidth = child.getLayoutParams().width;
        if (childWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return makeAtMostSpec(parent.getMeasuredWidth());
        } else if (childWidth == 0) {
            throw new IllegalArgumentException("width must be not zero");
        } else {
            return makeExactSpec(childWidth);
        }
    }

    /**
     * Same rules as the width version, applied to height.
     */
    private int getHeightMeasureSpec(View child, ViewGroup parent) {
        int childHeight = child.getLayoutParams().height;
        if (childHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return makeAtMostSpec(parent.getMeasuredHeight());
        } else if (childHeight == 0) {
            throw new IllegalArgumentException("height must be not zero");
        } else {
            return makeExactSpec(childHeight);
        }
    }

    protected final void measureChild(View child) {
        int widthSpec = getWidthMeasureSpec(child, this);
        int heightSpec = getHeightMeasureSpec(child, this);
        child.measure(widthSpec, heightSpec);
    }

    /**
     * Margins are added only when the child's params are MarginLayoutParams; otherwise the
     * measured height alone is returned.
     */
    protected final int getHeightWithMargins(View view) {
        if (view.getLayoutParams() instanceof MarginLayoutParams) {
            return view.getMeasuredHeight() + ((MarginLayoutParams) view.getLayoutParams()).topMargin
                    + ((MarginLayoutParams) view.getLayoutParams()).bottomMargin;
        } else {
            return view.getMeasuredHeight();
        }
    }

    /**
     * Width counterpart of getHeightWithMargins.
     */
    protected final int getWidthWithMargins(View view) {
        if (view.getLayoutParams() instanceof MarginLayoutParams) {
            return view.getMeasuredWidth() + ((MarginLayoutParams) view.getLayoutParams()).leftMargin
                    + ((MarginLayoutParams) view.getLayoutParams()).rightMargin;
        } else {
            return view.getMeasuredWidth();
        }
    }

    /**
     * Places the view at its measured size with left and top as its corner, so the child must
     * already be measured.
     */
    protected void layoutView(View view, int left, int top) {
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
    }

    /**
     * With alignRight, offset counts from this group's right edge: group width 1000, child width
     * 200 and offset 40 give x 760. Otherwise offset is the left x.
     */
    protected void layoutViewWithAlign(View view, int offset, int y, boolean alignRight) {
        if (alignRight) {
            layoutView(view, getMeasuredWidth() - view.getMeasuredWidth() - offset, y);
            return;
        }
        view.layout(offset, y, offset + view.getMeasuredWidth(), y + view.getMeasuredHeight());
    }

    protected void layoutAlignRight(View view, int offset, int y) {
        int x = getMeasuredWidth() - view.getMeasuredWidth() - offset;
        layoutView(view, x, y);
    }

    /**
     * Icons are always square, iconSize on each side, and the drawable name is resolved through
     * ResUtil.
     */
    protected void addIcon(ImageView imageView, String drawableName) {
        imageView.setLayoutParams(new SizedLayoutParams(iconSize, iconSize));
        imageView.setImageDrawable(getDrawableByName(drawableName));
        addView(imageView);
    }

    protected void addImage(ImageView imageView, int width, int height, String drawableName) {
        imageView.setLayoutParams(new SizedLayoutParams(width, height));
        imageView.setImageDrawable(getDrawableByName(drawableName));
        addView(imageView);
    }

    /**
     * Every button gets a 100dp by buttonHeight size, white 14sp centered text and a rounded
     * background filled with baseColor. A new drawable is built per button, so buttons do not
     * share backgrounds.
     */
    public void addButton(TextView button, String text) {
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setColor(baseColor);
        buttonBackground.setCornerRadius(10);


        button.setLayoutParams(new SizedLayoutParams(dpToPx(100), buttonHeight));
        button.setText(text);
        button.setPadding(0, dpToPx(2), 0, dpToPx(2));
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setGravity(Gravity.CENTER);
        button.setBackground(buttonBackground);
        addView(button);
    }

    protected void addDivider(View divider) {
        divider.setBackgroundColor(Color.parseColor("#FCB5B4B4"));
        // Width is contentWidth minus 80dp and height about half a dp; at density 3 that is 1020 -
        // 240 = 780 by 2 pixels.
        divider.setLayoutParams(new SizedLayoutParams(contentWidth - 4 * spacing20, (int) dpToPxFloat(0.5f)));
        addView(divider);
    }

    protected void addInput(EditText editText, int width, int height, String hintText) {
        editText.setLayoutParams(new SizedLayoutParams(width, height));
        editText.setBackground(null);// 无边框下划线
        editText.setHint(hintText);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        editText.setPadding(dpToPx(5), dpToPx(2), dpToPx(5), dpToPx(2));
        editText.setGravity(Gravity.CENTER_VERTICAL);
        addView(editText);
    }

    /**
     * A null EditText is ignored; otherwise a new AccountTextWatcher is attached for this group
     * and that field.
     */
    protected void addInputWatcher(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.addTextChangedListener(new AccountTextWatcher(this, editText));
    }

    protected void addTitle(TextView titleView, String title) {
        // Width wraps the text while height is fixed at textHeight.
        titleView.setLayoutParams(new SizedLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, textHeight));
        titleView.setText(title);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(textColor);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
    }

    /**
     * Adds 0.5 but returns a float, so a caller's int cast rounds to nearest: 0.5dp at density 3
     * gives 2.0.
     */
    protected final float dpToPxFloat(float originalValue) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, originalValue,
                Resources.getSystem().getDisplayMetrics()) + 0.5f;
    }

    /**
     * Uses the system display metrics, not this view's, so it works during field initialization.
     * Adding 0.5 before the int cast rounds positive values to nearest: 35dp at density 2.75 is
     * 96.25 + 0.5, giving 96.
     */
    protected final int dpToPx(int originalValue) {
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, originalValue,
                Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Resolves the id by name through ResUtil, then loads the drawable from this view's resources.
     */
    protected final Drawable getDrawableByName(String mipmapName) {
        return getResources().getDrawable(ResUtil.getDrawableId(getContext(), mipmapName));
    }
}
