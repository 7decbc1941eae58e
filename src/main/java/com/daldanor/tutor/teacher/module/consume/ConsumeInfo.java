/*
 * Serializable holder for one consumption record, the element type of the list
 * ConsumeDetailActivity fills page by page. Each of the twelve getters returns its field and each
 * setter stores its argument with no checks. Numbers stay 0 and strings null until set.
 */
package com.daldanor.tutor.teacher.module.consume;

import java.io.Serializable;

public class ConsumeInfo implements Serializable {

	/**
	 * Kept fixed so Java serialization accepts streams written by earlier compatible shapes of
	 * this class. Changing it makes reading old streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 3776326253947581838L;

	private double balance_fee;
	private double consume_fee;
	private String consume_machine;
	private String consume_no;
	private String consume_place;
	private String consume_place_no;
	/**
	 * Timestamps are plain longs; this class fixes no unit or time zone for them.
	 */
	private long consume_time;
	private String consume_type;
	private long create_time;
	/**
	 * id and school_id are ints, while consume_no and consume_place_no are strings kept as
	 * received.
	 */
	private int id;
	private String school_area;
	private int school_id;

	public double getBalance_fee() {
		return balance_fee;
	}

	public double getConsume_fee() {
		return consume_fee;
	}

	public String getConsume_machine() {
		return consume_machine;
	}

	public String getConsume_no() {
		return consume_no;
	}

	public String getConsume_place() {
		return consume_place;
	}

	public String getConsume_place_no() {
		return consume_place_no;
	}

	public long getConsume_time() {
		return consume_time;
	}

	public String getConsume_type() {
		return consume_type;
	}

	public long getCreate_time() {
		return create_time;
	}

	public int getId() {
		return id;
	}

	public String getSchool_area() {
		return school_area;
	}

	public int getSchool_id() {
		return school_id;
	}

	public void setBalance_fee(double balance_fee) {
		this.balance_fee = balance_fee;
	}

	public void setConsume_fee(double consume_fee) {
		this.consume_fee = consume_fee;
	}

	public void setConsume_machine(String consume_machine) {
		this.consume_machine = consume_machine;
	}

	public void setConsume_no(String consume_no) {
		this.consume_no = consume_no;
	}

	public void setConsume_place(String consume_place) {
		this.consume_place = consume_place;
	}

	public void setConsume_place_no(String consume_place_no) {
		this.consume_place_no = consume_place_no;
	}

	public void setConsume_time(long consume_time) {
		this.consume_time = consume_time;
	}

	public void setConsume_type(String consume_type) {
		this.consume_type = consume_type;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSchool_area(String school_area) {
		this.school_area = school_area;
	}

	public void setSchool_id(int school_id) {
		this.school_id = school_id;
	}
}
