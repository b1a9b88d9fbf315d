/*
 * Contract pairing a numeric id with a display name, for dictionary-style values.
 */
package com.prinero.xiaofang.phone.view.exam.dict;

public interface BaseEnum {
     int getId();
     String getName();
}
