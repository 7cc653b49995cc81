/*
 * Plain data holder for one message entry: title, summary, content, several URLs, flags and
 * integer codes, each in a private field behind a getter and setter that store and return the
 * value unchanged. The static newsType_ fields give named integer codes that a NewsType value can
 * be compared against; nothing in this class checks or restricts NewsType itself.
 */
package com.jh.qgp.shophome.placer.model;

public class AppMessage {
	/**
	 * The eight codes run from 0 to 7 with no repeats, but declaration order is not numeric order:
	 * linked is 4 and forum is 5. Being static, each code is shared by all AppMessage instances
	 * and is read without an instance.
	 */
	public static int newsType_left=0;
	public static int newsType_right=1;
	public static int newsType_atlas=2;
	public static int newsType_card=3;
	public static int newsType_forum=5;
    public static int newsType_media=6;
	public static int newsType_linked=4;
	public static int newsType_commercia=7;
	private String content,Title,DetailUrl,BizId,Gold;
	private String AuthorityGroup;
	private boolean IsShow;
	private int PublishMethod, appType, childType;
	private String PartId, PartName, summary;
	private int NewsType;
    private String ShareUrl;
	public String getDetailUrl() {
		return DetailUrl;
	}
	public void setDetailUrl(String detailUrl) {
		DetailUrl = detailUrl;
	}

	public String getShareUrl() {
		return ShareUrl;
	}

	public void setShareUrl(String shareUrl) {
		ShareUrl = shareUrl;
	}

	public String getAndroidPackageName() {
		return AndroidPackageName;
	}

	public void setAndroidPackageName(String androidPackageName) {
		AndroidPackageName = androidPackageName;
	}

	public String getDownLoadUrl() {
		return DownLoadUrl;
	}
	public void setDownLoadUrl(String downLoadUrl) {
		DownLoadUrl = downLoadUrl;
	}
	/**
	 * DownLoadUrl and AndroidPackageName are declared after their accessors above; field order in
	 * Java has no effect on those accessors.
	 */
	private String DownLoadUrl,AndroidPackageName;
    private String FirstPartId;
    public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getPublishMethod() {
		return PublishMethod;
	}
	public void setPublishMethod(int publishMethod) {
		PublishMethod = publishMethod;
	}
	public String getAuthorityGroup() {
		return AuthorityGroup;
	}
	public void setAuthorityGroup(String authorityGroup) {
		AuthorityGroup = authorityGroup;
	}
	public String getGold() {
		return Gold;
	}
	public void setGold(String gold) {
		Gold = gold;
	}
	/**
	 * Accessor for the IsShow flag, which is false until setIsShow is called.
	 */
	public boolean isIsShow() {
		return IsShow;
	}
	public void setIsShow(boolean isShow) {
		IsShow = isShow;
	}
	public String getPartId() {
		return PartId;
	}
	public void setPartId(String partId) {
		PartId = partId;
	}
	public String getPartName() {
		return PartName;
	}
	public void setPartName(String partName) {
		PartName = partName;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public int getAppType() {
		return appType;
	}
	public void setAppType(int appType) {
		this.appType = appType;
	}
	public int getChildType() {
		return childType;
	}
	public void setChildType(int childType) {
		this.childType = childType;
	}
	public String getBizId() {
		return BizId;
	}
	public void setBizId(String bizId) {
		BizId = bizId;
	}
	public int getNewsType() {
		return NewsType;
	}
	public void setNewsType(int newsType) {
		NewsType = newsType;
	}
    public String getFirstPartId() {
        return FirstPartId;
    }
    public void setFirstPartId(String firstPartId) {
        FirstPartId = firstPartId;
    }
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
}
