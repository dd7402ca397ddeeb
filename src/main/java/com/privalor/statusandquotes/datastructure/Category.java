/*
 * Holds one quote category's display name, count, search term and search mode, plus its new and
 * updated flags, which have no setters and are set only by the constructor.
 */
package com.privalor.statusandquotes.datastructure;

import java.io.Serializable;

public class Category implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * CatId is not set by the constructor, so it stays 0 until setCatId is called.
	 */
	private int CatId, catCount;
	private String catName, searchID, searchBy;
	private boolean isNew = false;
	private boolean isUpdated = false;

	public Category(boolean isNew,boolean isUpdated, int catCount, String catName,String searchID, String searchBy) {
		this.catCount = catCount;
		this.catName = catName;
		this.searchID = searchID;
		this.searchBy = searchBy;
		this.isNew = isNew;
		this.isUpdated = isUpdated;
	}

	/**
	 * Read by CategoryListData's last sort to put new categories first.
	 */
	public boolean isNewCategory() {
		return isNew;
	}

	public boolean isUpdated(){
		return isUpdated;
	}

	public int getCatCount() {
		return catCount;
	}

	public void setCatCount(int catCount) {
		this.catCount = catCount;
	}

	public int getCatId() {
		return CatId;
	}

	public void setCatId(int catId) {
		CatId = catId;
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public String getSearchID() {
		return searchID;
	}

	public void setSearchID(String searchID) {
		this.searchID = searchID;
	}

	public String getSearchBy() {
		return searchBy;
	}

	public void setSearchBy(String searchBy) {
		this.searchBy = searchBy;
	}
}
