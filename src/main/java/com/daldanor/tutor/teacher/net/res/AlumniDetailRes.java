/*
 * Wraps one alumni-circle post two levels deep: data holds an object whose life_circle is the
 * AlumniItem, so callers read getData().getLife_circle().
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.alumni.AlumniItem;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.io.Serializable;

/**
 * 校友圈明细: 一条帖子。
 */
public class AlumniDetailRes extends BaseRes {

    private AlumniDetailResData data;

    public AlumniDetailResData getData() {
        return data;
    }

    public void setData(AlumniDetailResData data) {
        this.data = data;
    }

    public static class AlumniDetailResData implements Serializable {

        /**
         * The post itself; this wrapper holds no other field.
         */
        private AlumniItem life_circle;

        public AlumniItem getLife_circle() {
            return life_circle;
        }

        public void setLife_circle(AlumniItem life_circle) {
            this.life_circle = life_circle;
        }
    }
}
