/*
 * Serializable record of one exam entry with plain getters and setters. ScoreTimesActivity lists
 * these entries, and ScoreTimesAdapter shows each one's name and exam time and matches the
 * preselected entry by id. The chosen entry goes back to the caller as the "score_times" extra.
 */
package com.daldanor.tutor.teacher.module.score;

import java.io.Serializable;

public class ScoreTimes implements Serializable {

    private static final long serialVersionUID = 143082678031620266L;

    private long create_time;
    private String exam_name;
    private String exam_subject;
    /**
     * Turned into its decimal text by appending to "" before DateUtils.formatTimestamp formats it
     * for the row.
     */
    private long exam_time;
    private int exam_type;
    /**
     * ScoreTimesAdapter compares this id to find the preselected entry. A deserialized copy is a
     * different object, so matching by id rather than by reference is what lets it be found.
     */
    private int id;
    private int school_id;

    public long getCreate_time() {
        return create_time;
    }

    public String getExam_name() {
        return exam_name;
    }

    public String getExam_subject() {
        return exam_subject;
    }

    public long getExam_time() {
        return exam_time;
    }

    public int getExam_type() {
        return exam_type;
    }

    public int getId() {
        return id;
    }

    public int getSchool_id() {
        return school_id;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public void setExam_subject(String exam_subject) {
        this.exam_subject = exam_subject;
    }

    public void setExam_time(long exam_time) {
        this.exam_time = exam_time;
    }

    public void setExam_type(int exam_type) {
        this.exam_type = exam_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }
}
