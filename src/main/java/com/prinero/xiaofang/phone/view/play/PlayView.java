/*
 * Contract between the course player screen and its presenter. The presenter reads the current
 * courseware, the launch intent and the local-play flag from the screen. It then pushes back
 * courseware lists, course details with a handout URL, a new courseware to play, and login,
 * network or playback errors.
 */
package com.prinero.xiaofang.phone.view.play;

import android.content.Intent;

import com.yunqing.model.bean.play.CourseDetail;
import com.yunqing.model.bean.play.CourseWare;
import com.yunqing.model.mvp.MvpView;

import java.util.List;

public interface PlayView extends MvpView {

    CourseWare getCurrentCourseWare();

    Intent getPLayIntent();

    boolean isPlayLocal();

    void showCwData(List<CourseWare> courseWareList, String tabTitle);

    void loadError();

    void isOldPlay(boolean b);

    void playNew(CourseWare courseWare);

    void showOtherLogin();

    void showNetError();

    void playError(String msg);

    void showData(CourseDetail courseDetail,String handOutUrl);
}
