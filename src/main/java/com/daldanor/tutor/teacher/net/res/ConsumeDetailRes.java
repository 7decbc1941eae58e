/*
 * Response body for the consumption statistics of one account, with all figures in a single nested
 * ConsumeDetailItem under data. The item is read through getters only, so screens take the numbers
 * from it and never write them back.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.io.Serializable;

/**
 * 消费统计
 */
public class ConsumeDetailRes extends BaseRes {

    private ConsumeDetailItem data;

    public ConsumeDetailItem getData() {
        return data;
    }

    public void setData(ConsumeDetailItem data) {
        this.data = data;
    }

    /**
     * Declares getters only, so no method can change these values once the item exists; any field
     * absent from the answer keeps its Java default of 0. Being Serializable lets the whole item
     * be put into an Intent extra or Bundle.
     */
    public static class ConsumeDetailItem implements Serializable {
        private double balance_fee;//余额
        private double cun_kuan;//存款
        private double xiao_fei;//消费
        private double xiao_fei_by_day;//日均消费
        private double quan_cun;//圈存
        private double bu_zhu;//补助
        private double kou_kuan;//扣款
        /**
         * An int with no meaning defined here; it reads 0 when not set.
         */
        private int sex;

        public double getBalance_fee() {
            return balance_fee;
        }

        public double getCun_kuan() {
            return cun_kuan;
        }

        public double getXiao_fei() {
            return xiao_fei;
        }

        public double getXiao_fei_by_day() {
            return xiao_fei_by_day;
        }

        public double getQuan_cun() {
            return quan_cun;
        }

        public double getBu_zhu() {
            return bu_zhu;
        }

        public double getKou_kuan() {
            return kou_kuan;
        }

        public int getSex() {
            return sex;
        }
    }
}
