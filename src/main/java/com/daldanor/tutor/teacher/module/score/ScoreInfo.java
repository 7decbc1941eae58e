/*
 * Serializable holder of one score record with plain getters and setters and no logic: each setter
 * stores its argument unchanged and each getter returns the stored field. Because it is
 * Serializable, ScoreTrendActivity.createIntent can put an instance into an Intent extra, and that
 * activity's onCreate casts it back. Its subject name then picks the subject to query.
 */
package com.daldanor.tutor.teacher.module.score;

import java.io.Serializable;

public class ScoreInfo implements Serializable {
    /**
     * Java serialization rejects a stream whose recorded id differs from the class's, so keep this
     * value fixed while the field layout stays compatible.
     */
    private static final long serialVersionUID = -2233657984329548768L;

    /**
     * Numeric fields start at 0 and string fields at null until a setter or deserialization fills
     * them. Nothing here checks ranges, so a ranking of 0 cannot be told apart from one that was
     * never set.
     */
    private double class_avg;
    private int class_id;
    private int class_ranking;
    private int exam_id;
    private double grade_avg;
    /**
     * This ranking and the two range fields are strings rather than ints, so unlike the int
     * rankings they can be null.
     */
    private String grade_group_ranking;
    private String grade_range;
    private int grade_ranking;
    private double score;
    private int student_id;
    private String student_name;
    private String subject_name;
    private String class_range;

    public double getClass_avg() {
        return class_avg;
    }

    public int getClass_id() {
        return class_id;
    }

    public int getClass_ranking() {
        return class_ranking;
    }

    public int getExam_id() {
        return exam_id;
    }

    public double getGrade_avg() {
        return grade_avg;
    }

    public String getGrade_group_ranking() {
        return grade_group_ranking;
    }

    public String getGrade_range() {
        return grade_range;
    }

    public int getGrade_ranking() {
        return grade_ranking;
    }

    public double getScore() {
        return score;
    }

    public int getStudent_id() {
        return student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setClass_avg(double class_avg) {
        this.class_avg = class_avg;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClass_ranking(int class_ranking) {
        this.class_ranking = class_ranking;
    }

    public void setExam_id(int exam_id) {
        this.exam_id = exam_id;
    }

    public void setGrade_avg(double grade_avg) {
        this.grade_avg = grade_avg;
    }

    public void setGrade_group_ranking(String grade_group_ranking) {
        this.grade_group_ranking = grade_group_ranking;
    }

    public void setGrade_range(String grade_range) {
        this.grade_range = grade_range;
    }

    public void setGrade_ranking(int grade_ranking) {
        this.grade_ranking = grade_ranking;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getClass_range() {
        return class_range;
    }

    public void setClass_range(String class_range) {
        this.class_range = class_range;
    }
}
