/*
 * Pairs a city name with its SchoolInfo list; both fields are public yet also have accessors, and
 * the list starts empty rather than null.
 */
package com.daldanor.tutor.teacher.module.login;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AreaInfo implements Serializable {

    public List<SchoolInfo> getList() {
        return list;
    }

    public void setList(List<SchoolInfo> list) {
        this.list = list;
    }

    public List<SchoolInfo> list = new ArrayList<>();

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String city_name;

}
