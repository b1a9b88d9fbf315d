/*
 * Contract for a pull-to-zoom widget. It exposes the root, zoom and header views, reports the
 * header-hidden, zooming, parallax and enabled states, and applies styled XML attributes to the
 * widget.
 */
package com.prinero.xiaofang.phone.view.persenal.widget;

import android.content.res.TypedArray;
import android.view.View;

public interface IPullToZoom<T extends View> {
	
	/**获得根布局view，可以替换成自己的View**/
    T getPullRootView();
	
	/**获取缩放布局view**/
	View getZoomView();
	
	/**获取头部布局**/
	View getHeaderView();
	
	/**是否达到隐藏布局**/
	boolean isHideHeader();
	
	/**是否处在缩放状态**/
	boolean isZooming();
	
	/** 作用：获取标记，是否上下滚动 **/
	boolean isParallax();
	
	/**作用：返回是否能缩放**/
	boolean isPullToZoomEnabled();
	
	/**作用：处理布局属性**/
	void handleStyledAttributes(TypedArray a);

}
