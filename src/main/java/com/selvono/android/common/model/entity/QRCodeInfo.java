/*
 * Describes a product tied to a code: its barcode, name, brand, specification, introduction,
 * country, manufacturer details, supplier, price, image, status and advert data. Each property is
 * a private field with a getter and setter that pass the value through unchanged. The class is not
 * Serializable, so it cannot be written with Java serialization or stored inside an object that
 * is.
 */
package com.selvono.android.common.model.entity;

/**
 * 二维码实体
 */
public class QRCodeInfo {

	private int id;
	private String barcode;
	private String name;
	private String brandname;
	private String specification;
	private String proIntro;
	private String country;
	private String manuShortCode;
	private String manu;
	private String manuAddr;
	/**
	 * The price is text, not a number, so arithmetic or sorting needs parsing first, and its
	 * format is whatever was stored.
	 */
	private String price;
	/**
	 * hasAD and productStatus are int codes; this class gives their values no meaning and checks
	 * none.
	 */
	private int hasAD;
	private String supplier;
	private String img;
	private int productStatus;
	/**
	 * imgMaxH and playTimes are also kept as strings, so any numeric use needs parsing.
	 */
	private String imgMaxH;
	private String playTimes;
	private String[] advertlist;
	private String selfurl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBrandname() {
		return brandname;
	}

	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public String getProIntro() {
		return proIntro;
	}

	public void setProIntro(String proIntro) {
		this.proIntro = proIntro;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getManuShortCode() {
		return manuShortCode;
	}

	public void setManuShortCode(String manuShortCode) {
		this.manuShortCode = manuShortCode;
	}

	public String getManu() {
		return manu;
	}

	public void setManu(String manu) {
		this.manu = manu;
	}

	public String getManuAddr() {
		return manuAddr;
	}

	public void setManuAddr(String manuAddr) {
		this.manuAddr = manuAddr;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getHasAD() {
		return hasAD;
	}

	public void setHasAD(int hasAD) {
		this.hasAD = hasAD;
	}

	public String getSupplier() {
		return supplier;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getProductStatus() {
		return productStatus;
	}

	public void setProductStatus(int productStatus) {
		this.productStatus = productStatus;
	}

	public String getImgMaxH() {
		return imgMaxH;
	}

	public void setImgMaxH(String imgMaxH) {
		this.imgMaxH = imgMaxH;
	}

	public String getPlayTimes() {
		return playTimes;
	}

	public void setPlayTimes(String playTimes) {
		this.playTimes = playTimes;
	}

	/**
	 * Returns the array itself, not a copy, so writing an element changes this object; the result
	 * is null until set.
	 */
	public String[] getAdvertlist() {
		return advertlist;
	}

	/**
	 * Stores the caller's array reference, so the caller's later writes to it show up here.
	 */
	public void setAdvertlist(String[] advertlist) {
		this.advertlist = advertlist;
	}

	public String getSelfurl() {
		return selfurl;
	}

	public void setSelfurl(String selfurl) {
		this.selfurl = selfurl;
	}
}
