/*
 * Contract for the download manager screen. The presenter pushes chapter and courseware lists, a
 * download count and select-all or clear-all labels to it. It also triggers prompts for
 * downloading in progress, network errors, repeat downloads and an empty selection.
 */
package com.prinero.xiaofang.phone.view.play.downloadmanager;

import com.yunqing.model.bean.play.CourseChapter;
import com.yunqing.model.bean.play.CourseWare;
import com.yunqing.model.mvp.MvpView;

import java.util.List;

/**
 *    Description : DownLoadManagerView interface
 */

public interface DownLoadManagerView extends MvpView {
    void updateList();

    void setDownloadNum(int num);

    void setCourseWareList(List<CourseWare> courseWarelists);

    void showClearAllText();

    void showSelectAllText();

    void setCourseChapterList(List<CourseChapter> courseChapterList);

    void downloadingHit();

    void showNetWorkErrorHit();

    void showRepeatDownLoadHit();

    void showNoSelectHit();
}
