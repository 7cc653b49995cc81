/*
 * Plain holder for one advertisement attached to a category. It keeps two dates, three int codes
 * and several strings, each behind a getter and setter pair with no checks or conversion.
 */
package com.jh.qgp.goodssort.dto;

import java.util.Date;

public class CategoryAdvertise {
	/**
	 * State, spreadEnum and AdvertiseType default to 0 when never set, and nothing in this class
	 * gives particular values a meaning.
	 */
	private int State;
	/**
	 * The Date fields store the references passed to their setters and stay null until set.
	 */
	private Date PushTime;
	private Date PutTime;
	private String AdvertiseName;
	private String FreeUrl;
	private String AdvertiseMedia;
	private String AdvertiseImg;
	private String AdverID;
	private int spreadEnum;
	private String UserService;

	private int AdvertiseType;

	public String getAdvertiseName() {
		return AdvertiseName;
	}

	public void setAdvertiseName(String advertiseName) {
		AdvertiseName = advertiseName;
	}

	public Date getPutTime() {
		return PutTime;
	}

	public void setPutTime(Date putTime) {
		PutTime = putTime;
	}

	public Date getPushTime() {
		return PushTime;
	}

	public void setPushTime(Date pushTime) {
		PushTime = pushTime;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public String getFreeUrl() {
		return FreeUrl;
	}

	public void setFreeUrl(String freeUrl) {
		FreeUrl = freeUrl;
	}

	public String getAdvertiseImg() {
		return AdvertiseImg;
	}

	public void setAdvertiseImg(String advertiseImg) {
		AdvertiseImg = advertiseImg;
	}

	public String getAdvertiseMedia() {
		return AdvertiseMedia;
	}

	public void setAdvertiseMedia(String advertiseMedia) {
		AdvertiseMedia = advertiseMedia;
	}

	public String getAdverID() {
		return AdverID;
	}

	public void setAdverID(String adverID) {
		AdverID = adverID;
	}

	public int getSpreadEnum() {
		return spreadEnum;
	}

	public void setSpreadEnum(int spreadEnum) {
		this.spreadEnum = spreadEnum;
	}

	public String getUserService() {
		return UserService;
	}

	public void setUserService(String userService) {
		UserService = userService;
	}

	public int getAdvertiseType() {
		return AdvertiseType;
	}

	public void setAdvertiseType(int advertiseType) {
		AdvertiseType = advertiseType;
	}
}
