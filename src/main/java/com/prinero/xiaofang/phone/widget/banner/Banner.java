/*
 * A FrameLayout holding a ViewPager of pictures and an "n/total" indicator. setImages installs a
 * fresh adapter over the array. Each page shows the default resource, then loads String.valueOf of
 * its item with Glide; an empty array gives one default page. Autoplay posts a main-thread
 * runnable that advances the pager every 3000 ms, wrapping at the end, and setImages cancels
 * earlier posts. Autoplay is read in setImages and the default image when a page is created, so
 * both should be set before setImages.
 */
package com.prinero.xiaofang.phone.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Pictures in a pager, loaded with Glide, with a page indicator; the default picture shows while
 * there is none.
 */
public class Banner extends FrameLayout {

    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }

    private final ViewPager mPager;
    private final TextView mIndicator;
    /**
     * Bound to the main looper, so autoplay runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Empty rather than null, so the page listener can read its length before setImages.
     */
    private Object[] mImages = {};
    private int mDefaultImage;
    private boolean mAutoPlay = true;
    private OnBannerClickListener mListener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager);
        mIndicator = new TextView(context);
        mIndicator.setTextColor(0xFFFFFFFF);
        mIndicator.setPadding(16, 8, 16, 8);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // One-based: position 2 of 4 images shows "3/4".
                mIndicator.setText((position + 1) + "/" + mImages.length);
            }
        });
    }

    /** The style of the indicator: 0 hides it. */
    public void setBannerStyle(int style) {
        // Any nonzero style shows the indicator.
        mIndicator.setVisibility(style == 0 ? GONE : VISIBLE);
    }

    /** 5 left, 6 centre, 7 right. */
    public void setIndicatorGravity(int gravity) {
        // Values other than 5 and 7 centre it; it always stays at the bottom.
        int horizontal = gravity == 5 ? Gravity.LEFT : gravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) mIndicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
    }

    /**
     * Read only when setImages runs; changing it later neither starts nor stops a running cycle.
     */
    public void isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    /**
     * Used by pages created after this call, both as the first image and as Glide's placeholder.
     */
    public void setDefaultImage(int resId) {
        mDefaultImage = resId;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    public void setImages(Object[] images) {
        mImages = images;
        // Resets the indicator to the first page, or clears it when there are no images.
        mIndicator.setText(images.length == 0 ? "" : "1/" + images.length);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // At least one page, so an empty array still shows a single default picture.
                return Math.max(1, mImages.length);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(mDefaultImage);
                if (mImages.length > 0) {
                    // String.valueOf accepts any element and loads its string form.
                    Glide.with(getContext()).load(String.valueOf(mImages[position])).placeholder(mDefaultImage).into(image);
                }
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page position is captured here; the listener itself is read at tap
                        // time.
                        if (mListener != null) mListener.OnBannerClick(v, position);
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are removed when the pager drops them, so only pages near the current one
                // stay in the container.
                container.removeView((View) object);
            }
        });
        // Clears the previous cycle, so calling setImages again never leaves two timers running.
        mHandler.removeCallbacksAndMessages(null);
        // No timer for one image or none: there is nothing to advance, and mNext would otherwise
        // divide by a zero length.
        if (mAutoPlay && images.length > 1) mHandler.postDelayed(mNext, 3000);
    }

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with 3 images, the step after page 2 goes to page 0.
            mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.length);
            // Reposts itself, so the cycle continues until the next setImages removes it.
            mHandler.postDelayed(this, 3000);
        }
    };
}
