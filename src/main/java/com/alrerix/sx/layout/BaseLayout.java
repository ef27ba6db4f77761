package com.alrerix.sx.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.sx.activate.ResUtil;

/**
 * This is the base class for the custom layouts of this SDK; it covers most of the low level
 * functionality for various layout operations, such as positioning and resizing, etc.
 */
public abstract class BaseLayout extends ViewGroup {

    /**
     * Holds 2dp already converted to pixels, as View.setElevation expects.
     */
    private final int elevationDp;

    protected final int baseColor;
    protected final int greyColor;
    protected final int darkGreyColor;

    /**
     * All sizes below are pixels, converted once at construction.
     */
    protected final int controlHeight;
    protected final int largeSpacing;
    protected final int mediumSpacing;
    protected final int smallSpacing;

    private final int buttonSize;
    protected final int textFieldHeight;

    private final int tinyPadding;

    /**
     * Constructor to complete initialization.
     *
     * @param context The {@link Context} to use, passed in to the super class {@link ViewGroup}.
     */
    public BaseLayout(final Context context) {
        // A null context falls back to SWApplication.context.
        super(context == null ? SWApplication.context : context);
        this.elevationDp = dpToPixels(2);
        // Color.parseColor throws IllegalArgumentException if the resource string cannot be
        // parsed.
        baseColor = Color.parseColor(ResUtil.getColorString(getContext(), "sw_color_base"));
        greyColor = Color.parseColor(ResUtil.getColorString(getContext(), "sw_color_grey"));
        darkGreyColor = Color.parseColor(ResUtil.getColorString(getContext(), "sw_color_dark_grey"));

        controlHeight = dpToPixels(35);
        largeSpacing = dpToPixels(30);
        mediumSpacing = dpToPixels(25);
        smallSpacing = dpToPixels(3);

        buttonSize = dpToPixels(30);
        textFieldHeight = dpToPixels(45);
        tinyPadding = dpToPixels(2);

        // These run inside the superclass constructor, while subclass fields still hold default
        // values, so overrides must not depend on them.
        onInit();
        applyBackground();
    }

    /**
     * This method sets the size and background of an {@link ImageButton} and adds it to this layout.
     *
     * @param button         The {@link ImageButton} the icon will be applied to.
     * @param iconResourcePre Drawable resource's name.
     */
    protected void setButtonIcon(ImageButton button, String iconResourcePre) {
        // Sizes the button to a buttonSize (30dp) square and adds it. Adding a view that already
        // has a parent throws IllegalStateException, so call this once per button.
        final SizedLayoutParams imageViewLayoutParams = new SizedLayoutParams(buttonSize, buttonSize);
        button.setLayoutParams(imageViewLayoutParams);
        button.setBackground(getDrawableByName(iconResourcePre));
        addView(button);
    }


    /**
     * Gets the width of a {@link View}, and if it has {@link MarginLayoutParams}, returns the value
     * with the left and right margins applied.
     *
     * @param view The {@link View} to get the width value of.
     * @return The width of the {@link View} with margins applied.
     */
    protected final int getWidthWithMargins(final View view) {
        // Margins count only with MarginLayoutParams; every SizedLayoutParams qualifies.
        if (view.getLayoutParams() instanceof MarginLayoutParams) {
            return view.getMeasuredWidth() + ((MarginLayoutParams) view.getLayoutParams()).leftMargin + ((MarginLayoutParams) view.getLayoutParams()).rightMargin;
        }
        return view.getMeasuredWidth();
    }

    /**
     * This method applies the background of this layout.
     */
    public abstract void applyBackground();

    /**
     * This method returns the offset for the main content.
     *
     * @return The offset; 0 by default.
     */
    public int getDefaultOffset() {
        return 0;
    }
 
    /**
     * Each call creates and adds a new CheckBox rather than returning a shared one.
     */
    protected final CheckBox getCheckbox() {
        CheckBox checkBox = new CheckBox(getContext());
        SizedLayoutParams checkboxLayoutParams =
                new SizedLayoutParams(SizedLayoutParams.WRAP_CONTENT, SizedLayoutParams.WRAP_CONTENT);
        checkBox.setLayoutParams(checkboxLayoutParams);
        addView(checkBox);
        return checkBox;
    }

    /**
     * Each call creates and adds a new 12sp protocol label.
     */
    protected final TextView getProtocolTextView() {
        final TextView textView = new TextView(getContext());
        final SizedLayoutParams sizedLayoutParams = new SizedLayoutParams(SizedLayoutParams.WRAP_CONTENT, SizedLayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(sizedLayoutParams);
        textView.setText(ResUtil.getStringByName(getContext(), "bok_string_user_register_protocol_text"));
        textView.setPadding(0, tinyPadding, 0, tinyPadding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 12);
        textView.setTextColor(baseColor);
        addView(textView);
        return textView;
    }
 
    protected final TextView getReadAndAgreeTextView() {
        final TextView textView = new TextView(getContext());
        final SizedLayoutParams sizedLayoutParams = new SizedLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(sizedLayoutParams);
        textView.setText(ResUtil.getStringByName(getContext(), "bok_string_protocol_agree_text"));
        textView.setPadding(0, tinyPadding, 0, tinyPadding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 12);
        textView.setTextColor(darkGreyColor);
        addView(textView);
        return textView;
    }

    /**
     * This method converts a dp value to pixels, which is needed to calculate dimens based off
     * the devices display metrics, since all views/etc use pixel measurements, even though all
     * assets like text, and dimens are done using dp.
     *
     * @param dp The dp value for conversion to pixels.
     * @return The given dp value converted to pixels.
     */
    protected final int dpToPixels(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 25dp at density 1.5 gives
        // 37.5 + 0.5, which becomes 38. Resources.getSystem() supplies the device metrics, not
        // this view's context configuration.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    /**
     * This method converts a float dp value to pixels, which is needed to calculate dimens based off
     * the devices display metrics, since all views/etc use pixel measurements, even though all
     * assets like text, and dimens are done using dp.
     *
     * @param dp The float dp value for conversion to pixels.
     * @return The given float dp value converted to pixels.
     */
    protected final float dpToPixelsF(float dp) {
        // The added 0.5 stays in the result: 10dp at density 2 returns 20.5f.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().getDisplayMetrics()) + 0.5f;
    }
 
    // Hook called by the constructors before applyBackground().
    protected void onInit() {
    }

    /**
     * The title is WRAP_CONTENT wide and textFieldHeight (45dp) tall with centred text, and it is
     * added to this layout.
     */
    protected void styleTitle(final TextView textView, final String text) {
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 18);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextColor(baseColor);
        SizedLayoutParams l = new SizedLayoutParams(SizedLayoutParams.WRAP_CONTENT, textFieldHeight);
        textView.setLayoutParams(l);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
    }

    /**
     * This method sets the elevation for a view, based on the android
     * build version.
     *
     * @param view The {@link View} to set the elevation on.
     */
    protected void setElevation(final View view) {
        // View elevation exists only from API 21 (Lollipop); on older versions the view stays
        // flat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(elevationDp);
        }
    }

    /**
     * This method sets the size and drawable of an {@link ImageView} and adds it to this layout.
     *
     * @param imageView      The {@link ImageView} the icon will be applied to.
     * @param iconResourcePre Drawable resource's name.
     */
    protected void setImageIcon(ImageView imageView, final String iconResourcePre) {
        final SizedLayoutParams imageViewLayoutParams = new SizedLayoutParams(buttonSize, buttonSize);
        imageView.setLayoutParams(imageViewLayoutParams);
        imageView.setImageDrawable(getDrawableByName(iconResourcePre));
        addView(imageView);
    }

    /**
     * Creates a {@link MeasureSpec} with the mode {@link MeasureSpec#EXACTLY}.
     *
     * @param size The size dimension.
     * @return The integer-encoded {@link MeasureSpec}.
     */
    private int makeExactSpec(final int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    /**
     * Like setImageIcon, but with a caller-given pixel size. A size of 0 makes measureChild throw.
     */
    protected void setImageIconSized(ImageView imageView, int size, String drawableName) {
        final SizedLayoutParams imageViewLayoutParams = new SizedLayoutParams(size, size);
        imageView.setLayoutParams(imageViewLayoutParams);
        imageView.setImageDrawable(getDrawableByName(drawableName));
        addView(imageView);
    }

    /**
     * Gets the height of a {@link View}, and if it has {@link MarginLayoutParams}, returns the value
     * with the top and bottom margins applied.
     *
     * @param view The {@link View} to get the height value of.
     * @return The height of the {@link View} with margins applied.
     */
    protected final int getHeightWithMargins(final View view) {
        if (view.getLayoutParams() instanceof MarginLayoutParams) {
            return view.getMeasuredHeight() + ((MarginLayoutParams) view.getLayoutParams()).topMargin + ((MarginLayoutParams) view.getLayoutParams()).bottomMargin;
        }
        return view.getMeasuredHeight();
    }

    protected void styleLabel(final TextView textView, final String text) {
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 14);
        textView.setTextColor(darkGreyColor);
        textView.setPadding(tinyPadding, tinyPadding, tinyPadding, tinyPadding);
        SizedLayoutParams l = new SizedLayoutParams(SizedLayoutParams.WRAP_CONTENT, SizedLayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(l);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
    }


    /**
     * This method returns a drawable resource, looked up by its name.
     *
     * @param resourceId The name of the drawable resource to get.
     * @return The {@link Drawable} for that resource.
     */
    public final Drawable getDrawableByName(String resourceId) {
        return getResources().getDrawable(ResUtil.getDrawableId(getContext(), resourceId));
    }

    /**
     * This method will measure a child with specific {@link MeasureSpec}s applied.
     *
     * @param view The {@link View} to measure.
     */
    protected final void measureChild(final View view) {
        // The specs come from the child's own layout params, not from this layout's incoming
        // specs. Call this only after this layout's measured size is set, because WRAP_CONTENT
        // children are bounded by it.
        view.measure(measureWidth(view, this), measureHeight(view, this));
    }

    /**
     * This method builds the height {@link MeasureSpec} for a child.
     *
     * @param view The {@link View} to measure.
     * @return The encoded {@link MeasureSpec} for the {@link View} height.
     */
    private int measureHeight(final View view, final ViewGroup viewGroup) {
        // WRAP_CONTENT gets AT_MOST this layout's current measured height, MATCH_PARENT gets
        // EXACTLY that height, 0 throws, and any other value is passed on as an EXACTLY size.
        int height;
        final int layoutHeight = view.getLayoutParams().height;
        switch (layoutHeight) {
            case LayoutParams.WRAP_CONTENT:
                height = makeAtMostSpec(viewGroup.getMeasuredHeight());
                break;

            // Zero is rejected rather than measured as an empty view.
            case 0:
                throw new IllegalArgumentException("height must be not zero");

            case LayoutParams.MATCH_PARENT:
                height = makeExactSpec(viewGroup.getMeasuredHeight());
                break;

            default:
                height = makeExactSpec(view.getLayoutParams().height);
                break;
        }
        return height;
    }
 
    /**
     * The child keeps its measured size, so it must have been measured before this call.
     */
    protected void layoutAt(final View view, final int l, final int t) {
        view.layout(l, t, l + view.getMeasuredWidth(), t + view.getMeasuredHeight());
    }

    /**
     * This method will align a view using the right edge of this layout as a baseline, by
     * subtracting the given margin from the right edge, and the width of the target
     * view.
     *
     * @param view The {@link View} to align to the right edge.
     * @param l    The right margin of the target view.
     * @param t    The top point of the target view.
     */
    protected void layoutRightAligned(final View view, final int l, final int t) {
        // For example, a 400px layout, a 30px view and l = 15 give a left edge of 355.
        layoutAt(view, getMeasuredWidth() - view.getMeasuredWidth() - l, t);
    }

    /**
     * With vCenter true this matches the three-argument form. With false, l becomes the left edge
     * instead of a right margin.
     */
    protected void layoutRightAligned(final View view, final int l, final int t, final boolean vCenter) {
        if (vCenter) {
            layoutAt(view, getMeasuredWidth() - view.getMeasuredWidth() - l, t);
        } else {
            view.layout(l, t, l + view.getMeasuredWidth(), t + view.getMeasuredHeight());
        }
    }

    /**
     * Creates a {@link MeasureSpec} with the mode {@link MeasureSpec#AT_MOST}.
     *
     * @param size The size dimension.
     * @return The integer-encoded {@link MeasureSpec}.
     */
    private int makeAtMostSpec(final int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    /**
     * This mirrors measureHeight for the width.
     */
    private int measureWidth(final View view, final ViewGroup group) {
        int width;
        final int layoutWidth = view.getLayoutParams().width;
        switch (layoutWidth) {
            case LayoutParams.WRAP_CONTENT:
                width = makeAtMostSpec(group.getMeasuredWidth());
                break;

            case 0:
                throw new IllegalArgumentException("width must be not zero");

            case LayoutParams.MATCH_PARENT:
                width = makeExactSpec(group.getMeasuredWidth());
                break;

            default:
                width = makeExactSpec(layoutWidth);
                break;
        }
        return width;
    }

    /**
     * A null field is ignored. Each call adds another watcher, so attach only once per field.
     */
    protected void attachLengthWatcher(EditText textBox) {
        if (textBox == null) {
            return;
        }
        // The watcher takes this layout's context for its toast.
        textBox.addTextChangedListener(new AlphanumericTextWatcher(BaseLayout.this, textBox));
    }

     

    /**
     * Children show their pressed state at once instead of after the delay used in scrolling
     * containers.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // Subclasses position their children here.
    }

    /**
     * Constructor to complete initialization.
     *
     * @param context The {@link Context} to use, passed in to the super class {@link ViewGroup}.
     * @param attrs   The {@link AttributeSet} for this custom view, passed in to the super class
     *                {@link ViewGroup}.
     */
    public BaseLayout(final Context context, final AttributeSet attrs) {
        // This constructor repeats the one-argument initialisation; keep all three constructors in
        // step.
        super(context == null ? SWApplication.context : context, attrs);
        this.elevationDp = dpToPixels(2);
        baseColor = Color.parseColor(ResUtil.getColorString(getContext(),"sw_color_base"));
        greyColor = Color.parseColor(ResUtil.getColorString(getContext(),"sw_color_grey"));
        darkGreyColor = Color.parseColor(ResUtil.getColorString(getContext(),"sw_color_dark_grey"));

        controlHeight = dpToPixels(35);
        largeSpacing = dpToPixels(30);
        mediumSpacing = dpToPixels(25);
        smallSpacing = dpToPixels(3);

        buttonSize = dpToPixels(30);
        textFieldHeight = dpToPixels(45);
        tinyPadding = dpToPixels(2);
        onInit();
        applyBackground();
    }

    /**
     * Constructor to complete initialization.
     *
     * @param context  The {@link Context} to use, passed in to the super class {@link ViewGroup}.
     * @param attrs    The {@link AttributeSet} for this custom view, passed in to the super class
     *                 {@link ViewGroup}.
     * @param defStyle The default style for this custom view, based off of passed in attribute set,
     *                 and passed in to the super class {@link ViewGroup}.
     */
    public BaseLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        // This constructor repeats the one-argument initialisation; keep all three constructors in
        // step.
        super(context == null ? SWApplication.context : context, attrs, defStyle);
        this.elevationDp = dpToPixels(2);
        baseColor = Color.parseColor(ResUtil.getColorString(getContext(),"sw_color_base"));
        greyColor = Color.parseColor(ResUtil.getColorString(getContext(),"sw_color_grey"));
        darkGreyColor = Color.parseColor(ResUtil.getColorString(getContext(),"sw_color_dark_grey"));

        controlHeight = dpToPixels(35);
        largeSpacing = dpToPixels(30);
        mediumSpacing = dpToPixels(25);
        smallSpacing = dpToPixels(3);

        buttonSize = dpToPixels(30);
        textFieldHeight = dpToPixels(45);
        tinyPadding = dpToPixels(2);

        onInit();
        applyBackground();
    }


}
