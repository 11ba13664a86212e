/*
 * Holds a result string, a message string and a list of DrugEntity records. Every accessor reads
 * or writes one field directly, with no validation, copying or derived values, so fields left
 * unset read back as null, or false for isNewRecord. DrugEntity is a static nested class that can
 * be filled on its own and gathered into a list passed to setDrug.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

public class YaoPinSelectEntity {

	private String result;
	private String msg;
	/**
	 * Null until setDrug is called, not an empty list; the setter keeps the caller's list object,
	 * so changes to it show through getDrug().
	 */
	private List<DrugEntity> drug;

	public void setResult(String result) {
		this.result = result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setDrug(List<DrugEntity> drug) {
		this.drug = drug;
	}

	public String getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public List<DrugEntity> getDrug() {
		return drug;
	}

	/**
	 * Apart from isNewRecord, every field is a String stored exactly as given, so no type or
	 * format conversion happens here.
	 */
	public static class DrugEntity {

		private String id;
		/**
		 * Primitive boolean, so it reads false until set and can never be null.
		 */
		private boolean isNewRecord;
		private String type;
		private String zx;
		private String otcRx;
		private String sopt1;
		private String tym;
		private String jx;
		private String spm;
		private String pm;
		private String cj;
		private String gg;

		public void setId(String id) {
			this.id = id;
		}

		public void setIsNewRecord(boolean isNewRecord) {
			this.isNewRecord = isNewRecord;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setZx(String zx) {
			this.zx = zx;
		}

		public void setOtcRx(String otcRx) {
			this.otcRx = otcRx;
		}

		public void setSopt1(String sopt1) {
			this.sopt1 = sopt1;
		}

		public void setTym(String tym) {
			this.tym = tym;
		}

		public void setJx(String jx) {
			this.jx = jx;
		}

		public void setSpm(String spm) {
			this.spm = spm;
		}

		public void setPm(String pm) {
			this.pm = pm;
		}

		public void setCj(String cj) {
			this.cj = cj;
		}

		public void setGg(String gg) {
			this.gg = gg;
		}

		public String getId() {
			return id;
		}

		public boolean getIsNewRecord() {
			return isNewRecord;
		}

		public String getType() {
			return type;
		}

		public String getZx() {
			return zx;
		}

		public String getOtcRx() {
			return otcRx;
		}

		public String getSopt1() {
			return sopt1;
		}

		public String getTym() {
			return tym;
		}

		public String getJx() {
			return jx;
		}

		public String getSpm() {
			return spm;
		}

		public String getPm() {
			return pm;
		}

		public String getCj() {
			return cj;
		}

		public String getGg() {
			return gg;
		}
	}
}
