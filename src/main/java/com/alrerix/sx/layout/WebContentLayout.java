/*
 * Fixed-size page holding a title, a close button, two thin dividers and a web view, stacked top
 * to bottom. The constructor reads the page width and height from dimension resources, then builds
 * and adds the children in initViews. onMeasure forces the page size regardless of the parent's
 * specs. onLayout centres each row on the page width and places each one below the previous
 * child's bottom.
 */
package com.alrerix.sx.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alrerix.sx.activate.ResUtil;

/**
 * This class is a simple View that contains a {@link WebView}.
 */
public class WebContentLayout extends BaseLayout {

    private final TextView titleView;
    public final ImageButton closeButton;
    public final WebView webView;

    private final View topDivider;
    private final View bottomDivider;

    private final int pageWidth;
    private final int pageHeight;
    private final int dividerWidth;

    /**
     * pageWidth and dividerWidth must be set before initViews, since addDividers and setupWebView
     * size children from them; BaseLayout's constructor already ran applyBackground before any of
     * these fields were assigned.
     */
    public WebContentLayout(Context context) {
        super(context);
        pageWidth = (int) ResUtil.getDimension2(getContext(), "sw_dimen_p_center_page_width");
        pageHeight = (int) ResUtil.getDimension2(getContext(), "sw_dimen_p_center_page_height");
        titleView = new TextView(getContext());
        closeButton = new ImageButton(getContext());
        webView = new WebView(getContext());
        topDivider = new View(getContext());
        bottomDivider = new View(getContext());
        // The bottom divider is as wide as the web view: both are pageWidth minus 30dp.
        dividerWidth = pageWidth - dpToPixels(30);

        initViews();
    }

    private void addDividers() {
        final SizedLayoutParams topDividerLayoutParams = new SizedLayoutParams(dpToPixels(80), dpToPixels(2));
        topDivider.setLayoutParams(topDividerLayoutParams);
        topDivider.setBackgroundColor(baseColor);
        addView(topDivider);

        final SizedLayoutParams bottomDividerLayoutParams = new SizedLayoutParams(dividerWidth, dpToPixels(2));
        bottomDivider.setLayoutParams(bottomDividerLayoutParams);
        bottomDivider.setBackgroundColor(baseColor);
        addView(bottomDivider);
    }

    private void initViews() {
        styleTitle(titleView, ResUtil.getStringByName(getContext(), "bok_string_p_center_text"));
        setButtonIcon(closeButton, "bok_xml_selector_close_base_color");
        addDividers();
        setupWebView();
    }

    private void setupWebView() {
        // The height leaves 68dp for the 45dp title row, the two 2dp dividers, the 10dp gap above
        // the web view and roughly 9dp below it.
        final SizedLayoutParams webViewLayoutParams = new SizedLayoutParams(pageWidth - dpToPixels(30), pageHeight - dpToPixels(68));
        webView.setLayoutParams(webViewLayoutParams);
        webView.setBackgroundResource(ResUtil.getDrawableId(getContext(), "sw_xml_page_bg"));
        addView(webView);
    }

    @Override
    public void applyBackground() {
        setBackgroundResource(ResUtil.getDrawableId(getContext(), "sw_xml_page_bg")); 
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        layoutAt(titleView, (pageWidth / 2) - (titleView.getMeasuredWidth() / 2), 0);
        // With vCenter true this places the button 15dp in from the right edge, vertically centred
        // on the title; for example pageWidth 900, a 90-pixel button and a 135-pixel title at
        // density 3 give left 900 - 90 - 45 = 765 and top 67 - 45 = 22.
        layoutRightAligned(closeButton, dpToPixels(15), (titleView.getMeasuredHeight() / 2) - (closeButton.getMeasuredHeight() / 2), true);
        // Each row's top reads the previous child's getBottom, which is only current once that
        // child has been laid out just above, so these calls must keep this order.
        layoutAt(topDivider, (pageWidth / 2) - (topDivider.getMeasuredWidth() / 2), titleView.getBottom());
        layoutAt(bottomDivider, (pageWidth / 2) - (bottomDivider.getMeasuredWidth() / 2), topDivider.getBottom());
        layoutAt(webView, (pageWidth / 2) - (webView.getMeasuredWidth() / 2), bottomDivider.getBottom() + dpToPixels(10));
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // super.onMeasure must run first: the title's WRAP_CONTENT width is measured AT_MOST this
        // layout's measured width, which super.onMeasure sets from the incoming spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureChild(titleView);
        measureChild(closeButton);
        measureChild(topDivider);
        measureChild(bottomDivider);
        measureChild(webView);

        setMeasuredDimension(pageWidth, pageHeight);
    }

    /**
     * Same initialisation as the single-argument constructor; keep all three in step.
     */
    public WebContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageWidth = (int) ResUtil.getDimension2(getContext(), "sw_dimen_p_center_page_width");
        pageHeight = (int) ResUtil.getDimension2(getContext(), "sw_dimen_p_center_page_height");
        titleView = new TextView(getContext());
        closeButton = new ImageButton(getContext());
        webView = new WebView(getContext());
        topDivider = new View(getContext());
        bottomDivider = new View(getContext()); 
        dividerWidth = pageWidth - dpToPixels(30);

        initViews();
    }

    public WebContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pageWidth = (int) ResUtil.getDimension2(getContext(), "sw_dimen_p_center_page_width");
        pageHeight = (int) ResUtil.getDimension2(getContext(), "sw_dimen_p_center_page_height");
        titleView = new TextView(getContext());
        closeButton = new ImageButton(getContext());
        webView = new WebView(getContext());
        topDivider = new View(getContext());
        bottomDivider = new View(getContext()); 
        dividerWidth = pageWidth - dpToPixels(30);

        initViews();
    }
}
