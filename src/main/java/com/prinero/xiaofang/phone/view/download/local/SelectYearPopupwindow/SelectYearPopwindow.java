/*
 * Shows a list of years in a focusable popup dropped below an anchor view and reports the tapped
 * row to a MainTypeItemClick listener. Each showPop builds a new ListView, adapter and PopupWindow
 * from the list passed in, so the rows reflect that list at the moment of the call. The arrow
 * image is turned to 180 degrees while the popup is open and back to 0 by the dismiss listener,
 * however the popup closes.
 */
package com.prinero.xiaofang.phone.view.download.local.SelectYearPopupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.prinero.xiaofang.phone.view.download.local.bean.YearInfo;
import com.prinero.xiaofang.phone.view.exam.activity.myexam.adapter.PopUpWindowAdapter;

import java.util.List;

/**
 * The year list in a popup under the anchor; its arrow turns while it shows. A tapped row is
 * handed to the listener with its position.
 */
public class SelectYearPopwindow {

    private final Context mContext;
    private final View mAnchor;
    private final ImageView mArrow;
    private final PopUpWindowAdapter.MainTypeItemClick mListener;
    /**
     * Replaced on every showPop and null until the first one, which dissmissPop checks for.
     */
    private PopupWindow mPopupWindow;

    public SelectYearPopwindow(Context context, View anchor, ImageView arrow, PopUpWindowAdapter.MainTypeItemClick listener) {
        mContext = context;
        mAnchor = anchor;
        mArrow = arrow;
        mListener = listener;
    }

    public void showPop(List<YearInfo> years, YearInfo current) {
        ListView listView = new ListView(mContext);
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setAdapter(new PopUpWindowAdapter(mContext, years, current));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the position carries meaning; the three leading arguments are always 0.
                mListener.itemClick(0, 0, 0, position);
                // Dismissing after the callback does nothing extra when the listener has already
                // closed the popup, because dissmissPop checks isShowing.
                dissmissPop();
            }
        });
        // The popup is focusable, so it takes key events such as Back while it is open.
        mPopupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable lets touches outside the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the arrow on every kind of close: a row tap, an outside touch or Back.
                mArrow.setRotation(0);
            }
        });
        mArrow.setRotation(180);
        mPopupWindow.showAsDropDown(mAnchor);
    }

    public void dissmissPop() {
        // Does nothing before the first showPop or when the popup is already closed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
