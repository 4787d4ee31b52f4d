/*
 * Holds one user's detailed profile as an ORMLite entity: fields marked @DatabaseField map to
 * table columns with UserID as the key, and unannotated fields live only in memory. Two pairs of
 * fields mirror each other so that a list can sit in a single text column: BindAccounts is kept in
 * step with the JSON string BindAccountsStr through Gson, and ImageList with dbImage through
 * BitmapUtils. When a getter finds its side of a pair missing, it fills that side lazily from the
 * other, and each setter pushes a new value across. Every new instance also takes myUserId from
 * the current login in AppModel.
 */
package com.selvono.android.common.model.entity;

import com.devsmart.android.StringUtils;
import com.google.myjson.Gson;
import com.google.myjson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.util.BitmapUtils;

import java.io.Serializable;
import java.util.List;

public class UserDetail implements Serializable {

	public static final int RESULT_UNREG = 0;

	public static final int RESULT_FRIEND = 1;

	public static final int RESULT_NO_FRIEND = 2;

	private static final long serialVersionUID = 5997522973109365951L;

	/**
	 * id = true makes UserID the primary key of the row, so its value must be unique within the
	 * table.
	 */
	@DatabaseField(id = true)
	private String UserID;

	@DatabaseField
	private String Name;

	@DatabaseField
	private String Sex;

	@DatabaseField
	private String Address;

	@DatabaseField
	private String NickName;

	@DatabaseField
	private String RemarkName;

	@DatabaseField
	private String Phone;

	@DatabaseField
	private String Email;

	@DatabaseField
	private String Icon;

	/**
	 * Persisted text form of ImageList; getImageList, setImageList, getDbImage and setDbImage keep
	 * the two in step.
	 */
	@DatabaseField
	private String dbImage;

	@DatabaseField
	private String UserName;

	@DatabaseField
	private String totalsize;

	@DatabaseField
	private String Contact;

	@DatabaseField
	private String Dept;

	@DatabaseField
	private String Post;

	@DatabaseField
	private String BindAccountsStr;

	/**
	 * Not a column; getBindAccounts or setBindAccountsStr rebuilds it from BindAccountsStr.
	 */
	private List<ThirdAccount> BindAccounts;

	@DatabaseField
	private String Area;

	@DatabaseField
	private double Birthday;

	@DatabaseField
	private String PunchInOutDay;

	@DatabaseField
	private String PunchInOutTime;

	/**
	 * Starts at -1 rather than 0, so a record whose status was never set differs from one set to
	 * 0.
	 */
	@DatabaseField
	private int PunchInOutStatus = -1;

	public int getPunchInOutStatus() {
		return PunchInOutStatus;
	}

	public void setPunchInOutStatus(int punchInOutStatus) {
		PunchInOutStatus = punchInOutStatus;
	}

	public String getPunchInOutTime() {
		return PunchInOutTime;
	}

	public void setPunchInOutTime(String punchInOutTime) {
		PunchInOutTime = punchInOutTime;
	}

	public String getPunchInOutDay() {
		return PunchInOutDay;
	}

	public void setPunchInOutDay(String punchInOutDay) {
		PunchInOutDay = punchInOutDay;
	}

	@DatabaseField
	private int UserType;

	public int getUserType() {
		return UserType;
	}

	public void setUserType(int userType) {
		UserType = userType;
	}

	public String getContact() {
		return Contact;
	}

	public void setContact(String contact) {
		Contact = contact;
	}

	public String getDept() {
		return Dept;
	}

	public void setDept(String dept) {
		Dept = dept;
	}

	public String getPost() {
		return Post;
	}

	public void setPost(String post) {
		Post = post;
	}

	public String getBindAccountsStr() {
		return BindAccountsStr;
	}

	public void setBindAccountsStr(String bindAccountsStr) {
		BindAccountsStr = bindAccountsStr;
		// When StringUtils.a(BindAccountsStr) is false, the string is parsed with Gson into a
		// List<ThirdAccount>; otherwise BindAccounts keeps whatever value it already had.
		if (!StringUtils.a(BindAccountsStr)) {
			// The anonymous TypeToken subclass carries the generic element type, so Gson builds
			// ThirdAccount objects rather than untyped maps.
			BindAccounts = new Gson().fromJson(BindAccountsStr,
					new TypeToken<List<ThirdAccount>>() {
					}.getType());
		}
	}

	/**
	 * Reconciles the two forms before returning the list. A null or empty list is refilled by
	 * parsing BindAccountsStr when StringUtils.a(BindAccountsStr) is false. A non-empty list is
	 * written back as JSON when StringUtils.a(BindAccountsStr) holds. The result stays null if
	 * BindAccounts was null and StringUtils.a(BindAccountsStr) is true.
	 */
	public List<ThirdAccount> getBindAccounts() {

		if (BindAccounts == null || BindAccounts.size() == 0) {
			if (!StringUtils.a(BindAccountsStr)) {
				BindAccounts = new Gson().fromJson(BindAccountsStr,
						new TypeToken<List<ThirdAccount>>() {
						}.getType());
			}
		} else if (StringUtils.a(BindAccountsStr)) {
			// Gives a list that was set in memory its JSON form, so the database column has
			// something to store.
			BindAccountsStr = new Gson().toJson(BindAccounts);
		}
		return BindAccounts;
	}

	public void setBindAccounts(List<ThirdAccount> bindAccounts) {

		BindAccounts = bindAccounts;
		// Only a non-empty list is serialized; null or an empty list leaves BindAccountsStr as it
		// was.
		if (BindAccounts != null && BindAccounts.size() > 0) {
			BindAccountsStr = new Gson().toJson(BindAccounts);
		}
	}

	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}

	public String getRemarkName() {
		return RemarkName;
	}

	public void setRemarkName(String remarkName) {
		RemarkName = remarkName;
	}

	public double getBirthday() {
		return Birthday;
	}

	public void setBirthday(double birthday) {
		Birthday = birthday;
	}

	@DatabaseField
	private boolean IsKF;

	public boolean isIsKF() {
		return IsKF;
	}

	public void setIsKF(boolean isKF) {
		IsKF = isKF;
	}

	@DatabaseField
	private String Background;

	public String getBackground() {
		return Background;
	}

	public void setBackground(String background) {
		Background = background;
	}

	@DatabaseField
	private String RongCloudToken;

	public String getRongCloudToken() {
		return RongCloudToken;
	}

	public void setRongCloudToken(String rongCloudToken) {
		RongCloudToken = rongCloudToken;
	}

	private String Type;

	public void setType(String type) {
		Type = type;
	}

	public String getType() {
		return Type;
	}

	@DatabaseField
	private boolean NeedVerify;

	public void setNeedVerify(boolean needVerify) {
		NeedVerify = needVerify;
	}

	public boolean getNeedVerify() {
		return NeedVerify;
	}

	private String OpenId;

	public void setOpenId(String openId) {
		OpenId = openId;
	}

	public String getOpenId() {
		return OpenId;
	}

	@DatabaseField
	private String Qq;

	@DatabaseField
	private String Cover;

	@DatabaseField
	private String Signature;

	@DatabaseField
	private double Lat;

	@DatabaseField
	private double Lng;

	@DatabaseField
	private boolean IsFriends;

	@DatabaseField
	private boolean IsBlacklist;

	@DatabaseField
	private String CommunityDynamic;

	public String getCommunityDynamic() {
		return CommunityDynamic;
	}

	public void setCommunityDynamic(String communityDynamic) {
		CommunityDynamic = communityDynamic;
	}

	@DatabaseField
	private int CityId;

	public int getCityId() {
		return CityId;
	}

	public void setCityId(int cityId) {
		CityId = cityId;
	}

	@DatabaseField
	private String City;

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	@DatabaseField
	private String CommunityId;

	public String getCommunityId() {
		return CommunityId;
	}

	public void setCommunityId(String communityId) {
		CommunityId = communityId;
	}

	@DatabaseField
	private String Community;

	/**
	 * 小区名
	 */
	public String getCommunity() {
		return Community;
	}

	public void setCommunity(String community) {
		Community = community;
	}

	@DatabaseField
	private String CommId;

	public String getCommId() {
		return CommId;
	}

	public void setCommId(String commId) {
		CommId = commId;
	}

	@DatabaseField
	private String CommName;

	public String getCommName() {
		return CommName;
	}

	public void setCommName(String commName) {
		CommName = commName;
	}

	/**
	 * Starts at -1 so that an unset distance can be told apart from a real distance of 0.
	 */
	@DatabaseField
	private double Distance = -1;

	public double getDistance() {
		return Distance;
	}

	public void setDistance(double distance) {
		Distance = distance;
	}

	@DatabaseField
	private int DynamicNums;

	public int getDynamicNums() {
		return DynamicNums;
	}

	public void setDynamicNums(int dynamicNums) {
		DynamicNums = dynamicNums;
	}

	@DatabaseField
	private int AttentionNums;

	@DatabaseField
	private String SpecialTime;

	public int getAttentionNums() {
		return AttentionNums;
	}

	public void setAttentionNums(int attentionNums) {
		AttentionNums = attentionNums;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getQq() {
		return Qq;
	}

	public void setQq(String qq) {
		Qq = qq;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getPostalCode() {
		return PostalCode;
	}

	public void setPostalCode(String postalCode) {
		PostalCode = postalCode;
	}

	@DatabaseField
	private String PostalCode;

	@DatabaseField
	private String Experience;

	/**
	 * 从业经验
	 */
	public String getExperience() {
		return Experience;
	}

	public void setExperience(String experience) {
		Experience = experience;
	}

	@DatabaseField
	private String ConsultingNum;

	/**
	 * 资询人数
	 */
	public String getConsultingNum() {
		return ConsultingNum;
	}

	public void setConsultingNum(String consultingNum) {
		ConsultingNum = consultingNum;
	}

	/**
	 * 封面
	 */
	public String getCover() {
		return Cover;
	}

	public void setCover(String cover) {
		Cover = cover;
	}

	public String getSignature() {
		return Signature;
	}

	public void setSignature(String signature) {
		Signature = signature;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	/**
	 * In-memory array form of dbImage; not a column itself.
	 */
	private String[] ImageList;

	/**
	 * Builds the array from dbImage with BitmapUtils.stringToArray on the first call and caches
	 * it. A null dbImage with no array set gives a null result.
	 */
	public String[] getImageList() {
		if (this.ImageList == null && dbImage != null) {
			this.ImageList = BitmapUtils.stringToArray(dbImage);
		}
		return this.ImageList;
	}

	/**
	 * Stores the array and, when it is non-null, rewrites dbImage from it so the column value
	 * matches; passing null leaves dbImage unchanged.
	 */
	public void setImageList(String[] imageList) {
		ImageList = imageList;
		if (ImageList != null) {
			this.dbImage = BitmapUtils.arrayToString(ImageList);
		}
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getTotalsize() {
		return totalsize;
	}

	public void setTotalsize(String totalsize) {
		this.totalsize = totalsize;
	}

	private char NickNamePinyin;

	public char getNickNamePinyin() {
		return NickNamePinyin;
	}

	public void setNickNamePinyin(char nickNamePinyin) {
		NickNamePinyin = nickNamePinyin;
	}

	public boolean isIsFriends() {
		return IsFriends;
	}

	public void setIsFriends(boolean isFriends) {
		IsFriends = isFriends;
	}

	public double getLat() {
		return Lat;
	}

	public void setLat(double lat) {
		Lat = lat;
	}

	public double getLng() {
		return Lng;
	}

	public void setLng(double lng) {
		Lng = lng;
	}

	/**
	 * Returns the stored string, first deriving it from ImageList with BitmapUtils.arrayToString
	 * when only the array has been set.
	 */
	public String getDbImage() {
		if (dbImage == null && this.ImageList != null) {
			this.dbImage = BitmapUtils.arrayToString(this.ImageList);
		}
		return dbImage;
	}

	/**
	 * Sets the column value and, when it is non-null, reparses ImageList at once so both forms
	 * agree.
	 */
	public void setDbImage(String dbImage) {
		this.dbImage = dbImage;
		if (dbImage != null) {
			this.ImageList = BitmapUtils.stringToArray(dbImage);
		}
	}

	private int Result;

	public int getResult() {
		return Result;
	}

	public void setResult(int result) {
		Result = result;
	}

	/**
	 * Set from the logged-in user's ID each time an instance is constructed, so building a
	 * UserDetail calls into AppModel and its login state. A value loaded from the table, or passed
	 * to setMyUserId, replaces it afterward.
	 */
	@DatabaseField
	private int myUserId = AppModel.getInstance().getUserApi()
			.getLogin().getUserID();

	public int getMyUserId() {
		return myUserId;
	}

	public void setMyUserId(int myUserId) {
		this.myUserId = myUserId;
	}

	public boolean isIsBlacklist() {
		return IsBlacklist;
	}

	public void setIsBlacklist(boolean isBlacklist) {
		IsBlacklist = isBlacklist;
	}

	public String getSpecialTime() {
		return SpecialTime;
	}

	public void setSpecialTime(String specialTime) {
		SpecialTime = specialTime;
	}

	private List<DynamicDetail> Dynamics;

	public List<DynamicDetail> getDynamics() {
		return Dynamics;
	}

	public void setDynamics(List<DynamicDetail> dynamics) {
		Dynamics = dynamics;
	}

}
