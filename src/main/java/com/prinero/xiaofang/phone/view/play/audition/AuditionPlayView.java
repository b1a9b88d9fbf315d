/*
 * Contract for the audition player: the presenter reads the courseware, then asks the screen to
 * play it or to show an error message.
 */
package com.prinero.xiaofang.phone.view.play.audition;

import com.yunqing.model.bean.play.CourseWare;
import com.yunqing.model.mvp.MvpView;

/**
 *    Description : play view interface
 */

public interface AuditionPlayView extends MvpView {

    CourseWare getCw();

    void startPlay(CourseWare cw);

    void playError(String errorMsg);
}
