/*
 * Holds a result string, a message string and a list of DataEntity records, each record optionally
 * linking one AppInstrumentsEntity. Setters store their arguments as given and getters return the
 * stored fields, with no validation or derived state, so fields left unset read back as null, or
 * false for isNewRecord. The two nested classes are static and can be built on their own before
 * being attached with setData and setAppInstruments.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

public class WarrantyCardDetailBean {

	private String result;
	private String msg;
	/**
	 * Null until setData is called; the setter keeps the caller's list object, not a copy, so
	 * later changes to that list show through getData().
	 */
	private List<DataEntity> data;

	public void setResult(String result) {
		this.result = result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public String getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public List<DataEntity> getData() {
		return data;
	}

	public static class DataEntity {

		private String id;
		private boolean isNewRecord;
		private String instrumentsId;
		/**
		 * The date is kept as raw text with no parsing or format check.
		 */
		private String purchaseDate;
		private String serialNumber;
		private String purchaser;
		private String usersId;
		private String activityId;
		/**
		 * Any String is accepted; this class enforces no fixed set of status values.
		 */
		private String status;
		/**
		 * Null until setAppInstruments is called, so reading getAppInstruments().getPm() needs a
		 * null check first.
		 */
		private AppInstrumentsEntity appInstruments;

		public void setId(String id) {
			this.id = id;
		}

		public void setIsNewRecord(boolean isNewRecord) {
			this.isNewRecord = isNewRecord;
		}

		public void setInstrumentsId(String instrumentsId) {
			this.instrumentsId = instrumentsId;
		}

		public void setPurchaseDate(String purchaseDate) {
			this.purchaseDate = purchaseDate;
		}

		public void setSerialNumber(String serialNumber) {
			this.serialNumber = serialNumber;
		}

		public void setPurchaser(String purchaser) {
			this.purchaser = purchaser;
		}

		public void setUsersId(String usersId) {
			this.usersId = usersId;
		}

		public void setActivityId(String activityId) {
			this.activityId = activityId;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setAppInstruments(AppInstrumentsEntity appInstruments) {
			this.appInstruments = appInstruments;
		}

		public String getId() {
			return id;
		}

		public boolean getIsNewRecord() {
			return isNewRecord;
		}

		public String getInstrumentsId() {
			return instrumentsId;
		}

		public String getPurchaseDate() {
			return purchaseDate;
		}

		public String getSerialNumber() {
			return serialNumber;
		}

		public String getPurchaser() {
			return purchaser;
		}

		public String getUsersId() {
			return usersId;
		}

		public String getActivityId() {
			return activityId;
		}

		public String getStatus() {
			return status;
		}

		public AppInstrumentsEntity getAppInstruments() {
			return appInstruments;
		}

		/**
		 * Carries only three fields, an id, the isNewRecord flag and pm, with plain accessors.
		 */
		public static class AppInstrumentsEntity {

			private String id;
			private boolean isNewRecord;
			private String pm;

			public void setId(String id) {
				this.id = id;
			}

			public void setIsNewRecord(boolean isNewRecord) {
				this.isNewRecord = isNewRecord;
			}

			public void setPm(String pm) {
				this.pm = pm;
			}

			public String getId() {
				return id;
			}

			public boolean getIsNewRecord() {
				return isNewRecord;
			}

			public String getPm() {
				return pm;
			}
		}
	}
}
