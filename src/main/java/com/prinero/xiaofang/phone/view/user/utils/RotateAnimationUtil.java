package com.prinero.xiaofang.phone.view.user.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

/**
 * Flips the container between views[0] and views[1] in two 300 ms halves. The views array needs at
 * least two entries, because SwapViews always indexes 0 and 1.
 */
public class RotateAnimationUtil {

	private ViewGroup container;
	private View[] views;
	private AllAnimEnd allAnimEnd;
	

	public RotateAnimationUtil(ViewGroup container, View... views) {
		this.container = container;
		this.views = views;
	}

	public void setOnFinishListener(AllAnimEnd allAnimEnd) {
		this.allAnimEnd = allAnimEnd;
	}

	/**
	 * Setup a new 3D rotation on the container view.
	 *
	 * @param position
	 *            greater than -1 to show the second view, otherwise the
	 *            first view is shown
	 * @param start
	 *            the start angle at which the rotation must begin
	 * @param end
	 *            the end angle of the rotation
	 */
	public void applyRotateAnimation(final int position, final float start,
			final float end) {
		// Find the center of the container
		final float centerX = container.getWidth() / 2.0f;
		// If the container has not been laid out yet, its width and height are 0, so the pivot
		// sits at its top-left corner.
		final float centerY = container.getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final Rotate3DAnimation rotation = new Rotate3DAnimation(start, end,
				centerX, centerY,
				359.0f, true);
		rotation.setDuration(300L);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new DecelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(position));

		// The animation runs on the container rather than on the children, so whichever child is
		// visible turns with it.
		container.startAnimation(rotation);
	}

	/**
	 * This class listens for the end of the first half of the animation. It
	 * then posts a new action that effectively swaps the views when the
	 * container is rotated 90 degrees and thus invisible.
	 */
	private final class DisplayNextView implements Animation.AnimationListener {
		private final int mFlag;

		private DisplayNextView(int flag) {
			super();
			mFlag=flag;
		}

		public void onAnimationStart(Animation animation) {

		}

		public void onAnimationEnd(Animation animation) {
			// The swap is posted instead of run here, so visibility changes and the second
			// animation start outside the callback of the animation that just ended.
			container.post(new SwapViews(mFlag));
		}

		public void onAnimationRepeat(Animation animation) {
		}
	}

	/**
	 * This class is responsible for swapping the views and start the second
	 * half of the animation.
	 */
	private final class SwapViews implements Runnable {
		private final int mFlag;

		public SwapViews(int flag) {
			super();
			this.mFlag=flag;
		}

		public void run() {
			// Recomputed from the current size, which may have changed since the first half began.
			final float centerX = container.getWidth() / 2.0f;
			final float centerY = container.getHeight() / 2.0f;
			Rotate3DAnimation rotation;

			// Any position of 0 or more shows views[1]. Only -1 and below show views[0].
			if (mFlag > -1) {
				views[0].setVisibility(View.GONE);
				views[1].setVisibility(View.VISIBLE);
				views[1].requestFocus();
				// The second half always ends at 360 (forward) or 0 (back), whatever start and end
				// were passed in.
				rotation = new Rotate3DAnimation(270, 360, centerX,
						centerY, 359.0f, false);
			} else {
				views[1].setVisibility(View.GONE);
				views[0].setVisibility(View.VISIBLE);
				views[0].requestFocus();
				rotation = new Rotate3DAnimation(90, 0, centerX,
						centerY, 359.0f, false);
			}

			rotation.setDuration(300L);
			rotation.setAnimationListener(new AnimListener());
			rotation.setFillAfter(false);
			rotation.setInterpolator(new DecelerateInterpolator());

			container.startAnimation(rotation);
		}
	}

	private final class AnimListener implements Animation.AnimationListener{

		@Override
		public void onAnimationStart(Animation animation) {
			
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Read when the second half ends, so a listener set mid-flip is still called. Nothing
			// is called after the first half.
			if(allAnimEnd!=null){
				allAnimEnd.onFinish();
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		
	}
	
	/**
	 * 动画结束后回调
	 *
	 */
	public interface AllAnimEnd {
		void onFinish();
	}
}
