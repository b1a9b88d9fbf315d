package com.prinero.xiaofang.phone.view.download.local.bean;

import java.io.Serializable;

/** One exam year: its name and the label shown for it. */
public class YearInfo implements Serializable {
    public String yearName;
    public String showYear;

    public String getYearName() {
        return yearName;
    }

    public String getShowYear() {
        return showYear;
    }
}
